/*
 * Extends the shared appeal detail output with a package change: the current package id and
 * summary, and the target package id and summary. Ids and summaries are set separately, so nothing
 * here keeps packageId matching fromPackageSummary or toPackageId matching toPackageSummary.
 */
package com.quavanor.nh.ddxf.option.order;

public class OrderPackageAppealChangeDetailOutput extends OrderAppealBaseDetailOutput {

    /**
     * This class has its own serialization version id, independent of the parent's.
     */
    private static final long serialVersionUID = 2526780212628242808L;

    /**
     * 套餐ID
     */
    private Long packageId;

    /**
     * 套餐详情
     */
    private PackageSummary fromPackageSummary;

    /**
     * 目标套餐ID
     */
    private Long toPackageId;

    /**
     * 目标套餐详情
     */
    private PackageSummary toPackageSummary;

    public Long getPackageId() {
        return packageId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public PackageSummary getFromPackageSummary() {
        return fromPackageSummary;
    }

    public void setFromPackageSummary(PackageSummary fromPackageSummary) {
        this.fromPackageSummary = fromPackageSummary;
    }

    public Long getToPackageId() {
        return toPackageId;
    }

    public void setToPackageId(Long toPackageId) {
        this.toPackageId = toPackageId;
    }

    public PackageSummary getToPackageSummary() {
        return toPackageSummary;
    }

    public void setToPackageSummary(PackageSummary toPackageSummary) {
        this.toPackageSummary = toPackageSummary;
    }
}

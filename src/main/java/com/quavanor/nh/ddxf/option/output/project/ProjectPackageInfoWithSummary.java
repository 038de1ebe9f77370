/*
 * Wraps a single SummaryInfo, which resolves from this same package because it is not imported, in
 * a serializable bean.
 */
package com.quavanor.nh.ddxf.option.output.project;

import java.io.Serializable;

public class ProjectPackageInfoWithSummary implements Serializable {
    private SummaryInfo summary;

    public SummaryInfo getSummary() {
        return summary;
    }

    public void setSummary(SummaryInfo summary) {
        this.summary = summary;
    }
}

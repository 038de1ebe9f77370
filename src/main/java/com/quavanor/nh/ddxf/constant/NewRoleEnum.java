/*
 * Roles that can be held in the organisation tree, each with a numeric id, a display name, a
 * string key and the OrgType of the unit it belongs to. findByRoleId turns a stored id back into a
 * constant. In every shown constant, the id divided by 100 equals the OrgType code. For example,
 * 105 / 100 = 1 (CARRIER) and 2 / 100 = 0 (PLATFORM).
 */
package com.quavanor.nh.ddxf.constant;

public enum NewRoleEnum {

    /**
     * 平台管理员
     */
    SYS_ADMIN(1, "系统管理员", "SysAdmin", OrgType.PLATFORM),
    /**
     * The key "Observer" is shared by PLATFORM_OBSERVER, CARRIER_OBSERVER and BRANCH_OBSERVER, so
     * a key alone does not pick out one role. Only roleId is distinct across constants.
     */
    PLATFORM_OBSERVER(2, "平台观察员", "Observer", OrgType.PLATFORM),

    /**
     * 运营商
     */
    CARRIER_MANAGER(100, "运营商负责人", "CarrierManager", OrgType.CARRIER),
    CARRIER_ORG_MANAGER(101, "运营商组织管理员", "CarrierOrgManager", OrgType.CARRIER),
    CARRIER_OPERATOR(102, "运营商中台运营", "CarrierOperator", OrgType.CARRIER),
    CARRIER_FIN_MANAGER(103, "运营商财务负责人", "CarrierFinManager", OrgType.CARRIER),
    CARRIER_CASH_CONTROLLER(104, "运营商资金风控", "CarrierCashControllor", OrgType.CARRIER),
    CARRIER_FIN_COMMISSION_CONTROLLER(105, "运营商结佣控制", "CarrierFinCommissionControllor", OrgType.CARRIER),
    CARRIER_FIN_ACCOUNTANT(106, "运营商会计", "CarrierFinAccountant", OrgType.CARRIER),
    CARRIER_FIN_CASHIER(107, "运营商出纳", "CarrierFinCashier", OrgType.CARRIER),
    CARRIER_OPERATION_SPECIALIST(108, "运营商运营专员","CarrierOperationSpecialist",OrgType.CARRIER),
    CARRIER_FACTORING_SPECIALIST_AUDIT(109, "运营商闪佣宝运营专员", "CarrierFactoringSpecialist", OrgType.CARRIER),
    CARRIER_FACTORING_MANAGER_AUDIT(110, "运营商闪佣宝运营经理", "CarrierFactoringManager", OrgType.CARRIER),
    CARRIER_OBSERVER(111, "运营商观察员", "Observer", OrgType.CARRIER),
    CARRIER_TRAVEL_OPERATION(112, "运营商旅居运营", "CarrierInvestTravelOperation",OrgType.CARRIER),

    /**
     * 分公司
     */
    BRANCH_MANAGER(200, "分公司负责人", "BranchManager", OrgType.BRANCH),
    BRANCH_ORG_MANAGER(201, "分公司组织管理员", "BranchOrgManager", OrgType.BRANCH),
    BRANCH_DATA_MANAGER(202, "分公司数据专员", "BranchDataManager", OrgType.BRANCH),
    BRANCH_FIN_COMMISSION_CONTROLLER(203, "分公司结佣控制", "BranchFinCommissionControllor", OrgType.BRANCH),
    BRANCH_FIN_ACCOUNTANT(204, "分公司会计", "BranchFinAccountant", OrgType.BRANCH),
    BRANCH_FIN_CASHIER(205, "分公司出纳", "BranchFinCashier", OrgType.BRANCH),
    /**
     * Branch ids skip 206 and 207, so a lookup of either returns null.
     */
    BRANCH_OBSERVER(208, "分公司观察员", "Observer", OrgType.BRANCH),

    /**
     * 军区
     */
    REGION_MANAGER(300, "军区负责人", "RegionManager", OrgType.REGION),

    /**
     * 战区
     */
    FIELD_MANAGER(400, "战区负责人", "FieldManager", OrgType.FIELD),

    /**
     * 项目
     */
    PROJECT_MANAGER(500, "项目经理", "ProjectManager", OrgType.PROJECT),
    CUSTOMER_MANAGER(501, "项目助理", "CustomerManager", OrgType.PROJECT),

    /**
     * 大区
     */
    AREA_MANAGER(600, "大区负责人", "AreaManager", OrgType.AREA);

    /**
     * Boxed Integer, so comparisons must use equals and not ==, as findByRoleId does.
     */
    private Integer roleId;
    private String name;
    private String key;
    private OrgType orgType;

    NewRoleEnum(Integer id, String name, String key, OrgType orgType) {
        this.roleId = id;
        this.name = name;
        this.key = key;
        this.orgType = orgType;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public OrgType getOrgType() {
        return orgType;
    }

    /**
     * Linear scan over values() comparing with Integer.equals, which compares by value. For
     * example, 501 yields CUSTOMER_MANAGER. An unknown id, or null, matches nothing and yields
     * null, so callers must check the result.
     */
    public static NewRoleEnum findByRoleId(Integer roleId) {
        NewRoleEnum[] nres = values();
        for (NewRoleEnum nre : nres) {
            if (nre.getRoleId().equals(roleId)) {
                return nre;
            }
        }
        return null;
    }
}

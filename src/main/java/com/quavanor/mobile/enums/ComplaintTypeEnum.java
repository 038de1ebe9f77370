/*
 * Lists request kinds, each pairing a numeric type code with display text and a page route, and
 * get turns a code back into its constant. Codes are unique but not contiguous: 1, 4, 5, 8 to 10
 * and 18 have no constant, so get returns null for them. Several constants share a route, so a
 * route alone does not identify a single kind.
 */
package com.quavanor.mobile.enums;

public enum  ComplaintTypeEnum {
    CHANGEAGENTBELONG(2, "订单业绩归属变更", "/order/page/change_agent_belong"),
    CHANGECUSTMOBILE(3, "客户手机变更", "/order/page/change_phone_detail"),
    CHANGEPACKAGE(6, "结算规则变更","/order/page/package_detail"),
    CHANGEPOSBIND(7, "交易变更",   "/order/page/server_pay_detail"),
    CHANGE_ORDER_CONTRACT_PRICE(11, "订单合同总价变更","/order/page/change_contract_price"),
    PACKAGE_AUDIT(12, "结算规则","/project/page/review_package"),//结算规则审批
    BOOK_ORDER_REFUND(13, "预约客户退款","/order/page/refound_detail"),//预约需退客退款审批
    PURCHASE_ORDER_REFUND(14, "认购客户退款","/order/page/refound_detail"),//认购后需退客退款审批
    CANCEL_ORDER(15, "取消订单","/order/page/cancel_detail"),//订单取消审批
    FACTORING(16, "闪佣宝项目风控","/process/page/process_factoring"),//闪佣宝项目风控
    FACTORING_COMMISSION(17, "闪佣宝准入","/process/page/process_factoring_commission"),//闪佣宝准入
    BP_ORDER_RECEIVABLE_COMMISSION_CHANGE(19, "调整应收应结","/order/page/adjust_contract_price"),
    BUSINESS_PLAN_COUPON(20, "奖券配置","/project/page/plan_coupon_detail"),//奖券配置
    BUSINESS_PLAN_COUPON_DEAL_DETAIL(21, "奖券兑换","/project/page/plan_coupon_deal_detail"),//奖券兑换
    /**
     * Shares its page route with BUSINESS_PLAN_COUPON_DEAL_DETAIL above.
     */
    BUSINESS_PLAN_GUIDE_DETAIL(22, "带看单", "/project/page/plan_coupon_deal_detail"),//带看单
    BP_PROJECT_GUIDE_COUPON_BUDGET_APPLY(23, "带看券申请预算", "/project/plan/coupon_manager_deal_detail"),//项目策略-带看券申请预算
    BP_PROJECT_PURCHASE_COUPON_BUDGET_APPLY(24, "成交券申请预算", "/project/plan/coupon_manager_deal_detail"),//项目策略-成交券申请预算
    BP_COMMISSION_APPLY(25, "请佣单", "/process/page/apply_commission"),//请佣单
    FULL_MOBILE(26, "查看客户全号","/process/page/view_full_mobile"),
    CHANGEORDERTIME(27, "认购日期修改","/process/page/change_date_detail"),

    ORDER_DEV_REFUND(28, " 回退开发商款","/process/page/dev_refund"),//开发商回退款
    ADVANCE_RECEIPT(29, "预计回款","/process/page/advance_receipt"),//预计回款
    PROJECT_BUDGET(30, "项目预算","/process/page/process_budget"),//项目预算
    PROJECT_COST_REPORT(31, "项目费用报备","/process/page/project_cost_report"),//项目费用报备
    PROJECT_SUPER_BUDGE(32, "超预算","/process/page/project_super_budget"),//超预算
    PROJECT_COST_PAY(33, "项目费用付款","/process/page/project_cost_pay"),//费用申请付款

    BP_PROJECT_SHARE_COUPON_BUDGET_APPLY(34, "分享券申请预算", "/project/plan/coupon_manager_deal_detail"),//项目策略-分享券申请预算
    BP_ESTATE_SIGN(35, "项目签约", "/common/page/webview"),//项目分销-项目签约
    BP_COUPON_COMMISSION(36, "现金券（佣金抵扣）活动审批", "/process/page/coupon_commission");//现金券（佣金抵扣）活动审批

    /**
     * Code matched by get; each constant has a different one, so a lookup has at most one hit.
     */
    private final int type;
    private final String desc;
    /**
     * Route of the page for this kind; BOOK_ORDER_REFUND and PURCHASE_ORDER_REFUND share one, as
     * do the three coupon budget applications.
     */
    private final String pageUrl;

    ComplaintTypeEnum(int type, String desc, String pageUrl) {
        this.type = type;
        this.desc = desc;
        this.pageUrl = pageUrl;
    }

    public int getType() {
        return type;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Linear scan of values(); e.g. get(19) yields BP_ORDER_RECEIVABLE_COMMISSION_CHANGE, while
     * get(18) matches nothing and returns null, so callers must check the result.
     */
    public static ComplaintTypeEnum get(int type) {
        for (ComplaintTypeEnum complaintTypeEnum : values()) {
            if (complaintTypeEnum.type == type) {
                return complaintTypeEnum;
            }
        }
        return null;
    }

    /**
     * Returns true for every constant, since no constant overrides it.
     */
    public boolean isSupportNewWork() {
        return true;
    }
}

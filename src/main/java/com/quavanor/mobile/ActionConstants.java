/*
 * Holds the route path strings that screens are addressed by, most written as a slash followed by
 * a snake_case name, and gathers many of them into seven per-module lists. Each list lives in a
 * private static field that stays null until its public getter is first called. That first call
 * creates an ArrayList, stores it in the field, adds the paths in a fixed order and returns it,
 * and every later call returns that same stored instance. A constant's value is what goes into the
 * lists, so changing a value changes every list that holds it, while a new constant reaches a
 * getter's result only if an add line for it is written there.
 */
package com.quavanor.mobile;

import java.util.ArrayList;

/**
 * 实现各个模块独立必须提供 action,提供在模块内进行action 的跳转，而不用依赖此模块
 *
 */
public class ActionConstants {

    // 获取ActionList
    private static ArrayList<String> COMMON_ACTION_LIST;
    /**
     * Like COMMON_ACTION_LIST above, each of these fields is written only by its own getter below;
     * it starts as null and holds a single list from that getter's first call onward.
     */
    private static ArrayList<String> CUSTOMER_ACTION_LIST;
    private static ArrayList<String> ORDER_ACTION_LIST;
    private static ArrayList<String> PROCESS_ACTION_LIST;
    private static ArrayList<String> PROJECT_ACTION_LIST;
    private static ArrayList<String> SETTING_ACTION_LIST;
    private static ArrayList<String> AGENT_ACTION_LIST;

    /**
     * The list is built on the first call only. The null check is what stops the 27 adds from
     * running again; without it, each call would produce a fresh list. The instance returned is
     * the stored one, not a copy, so an add, remove or clear by any caller changes what every
     * later caller of this method sees.
     */
    public static ArrayList<String> getCommonActionList() {
        if (COMMON_ACTION_LIST == null) {
            COMMON_ACTION_LIST = new ArrayList<>();
            // The constants used here are declared further down the class. That is allowed because
            // they are read inside a method body, which runs only after the class's static fields
            // have been set.
            COMMON_ACTION_LIST.add(BRANCH_LIST_ACTION);
            COMMON_ACTION_LIST.add(PACKAGE_LIST_ACTION);
            COMMON_ACTION_LIST.add(HOUSE_LIST_BY_BRANCH_ACTION);
            COMMON_ACTION_LIST.add(COMMON_WEBVIEW_ACTION);
            COMMON_ACTION_LIST.add(COMMON_TAB_WEBVIEW_ACTION);
            COMMON_ACTION_LIST.add(MORE_MODULE_ACTION);
            COMMON_ACTION_LIST.add(DATA_CENTER_ACTION);
            COMMON_ACTION_LIST.add(DATA_OPERATION_ACTION);
            // DATA_PROJECT_LIST_ACTION and DATA_PROJECT_LIST_FRAGMENT_ACTION have different path
            // strings, so both are kept as separate entries, at indexes 8 and 9.
            COMMON_ACTION_LIST.add(DATA_PROJECT_LIST_ACTION);
            COMMON_ACTION_LIST.add(DATA_PROJECT_LIST_FRAGMENT_ACTION);
            COMMON_ACTION_LIST.add(DATA_PROJECT_ACTION);
            COMMON_ACTION_LIST.add(DATA_ORG_CHART_ACTION);
            COMMON_ACTION_LIST.add(PROJECT_LIST_ACTION);

            // This second group continues the same list. The blank line above only separates the
            // groups in source and leaves no gap or marker in the result, so APP_MAIN_ACTION sits
            // at index 13, right after PROJECT_LIST_ACTION at index 12.
            COMMON_ACTION_LIST.add(APP_MAIN_ACTION);
            COMMON_ACTION_LIST.add(EMPTY_PAGE_ACTION);
            COMMON_ACTION_LIST.add(WEB_LOGIN_ACTION);
            COMMON_ACTION_LIST.add(APP_SERVICE_PUSH_ACTION);
            COMMON_ACTION_LIST.add(HOUSE_NO_DATA_ACTION);
            COMMON_ACTION_LIST.add(PROJECT_PLAN_COUPON_DETAIL_ACTION);
            // Only two IM chat paths go into this list: XF_CHAT_IM here and XF_CHAT_IM_GROUP at
            // its end. The offline and open-file chat paths are added by no getter.
            COMMON_ACTION_LIST.add(XF_CHAT_IM);
            COMMON_ACTION_LIST.add(FUNCTION_UNOPEN_ACTION);
            COMMON_ACTION_LIST.add(COMMON_TITLE_TAB_WEBVIEW_ACTION);
            COMMON_ACTION_LIST.add(SHARE_VR);
            // ADD_USER_FEEDBACK (index 23) and USER_FEEDBACK_DETAIL (index 24) are adjacent in the
            // list even though they are declared far apart; list order follows these add lines,
            // not the declarations.
            COMMON_ACTION_LIST.add(ADD_USER_FEEDBACK);
            COMMON_ACTION_LIST.add(USER_FEEDBACK_DETAIL);
            COMMON_ACTION_LIST.add(GROUP_ASSISTANT_LIST);
            // This is the last entry, at index 26, so the finished list holds 27 paths.
            COMMON_ACTION_LIST.add(XF_CHAT_IM_GROUP);

        }
        // The list is returned as the concrete ArrayList type, so callers can index into it or
        // change it directly. The first call returns it with all 27 entries already added.
        return COMMON_ACTION_LIST;
    }

    /**
     * The customer module uses the same build-once pattern with 17 paths, with the guide list path
     * at index 0 and the guide add path at index 16. PROJECT_JOB_SWITCH_ACTION is placed in this
     * list, not in the project list, even though its name starts with PROJECT.
     */
    public static ArrayList<String> getCustomerActionList() {
        if (CUSTOMER_ACTION_LIST == null) {
            CUSTOMER_ACTION_LIST = new ArrayList<>();
            CUSTOMER_ACTION_LIST.add(CUSTOMER_GUIDE_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_MAIN_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_DETAIL_ACTION);
            CUSTOMER_ACTION_LIST.add(ALL_CUSTOMER_LIST_ACTION);
            CUSTOMER_ACTION_LIST.add(SCAN_GUIDE_ACTION);
            CUSTOMER_ACTION_LIST.add(REPORT_MANAGE_ACTION);
            CUSTOMER_ACTION_LIST.add(BATCH_SHARE_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_FEEDBACK_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_SOJOURN_ACTION);
            // SCAN_QR_ACTION is added before SCAN_MY_QR_ACTION, which is the opposite of their
            // declaration order, so index 9 is "/scan_qr" and index 10 is "/scan_my_qr".
            CUSTOMER_ACTION_LIST.add(SCAN_QR_ACTION);
            CUSTOMER_ACTION_LIST.add(SCAN_MY_QR_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_GUIDE_DETAIL_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_GUIDE_VOUCHER_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_GUIDE_SELF_VOUCHER_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_GUIDE_APPOINTMENT_CODE_ACTION);
            CUSTOMER_ACTION_LIST.add(PROJECT_JOB_SWITCH_ACTION);
            CUSTOMER_ACTION_LIST.add(CUSTOMER_GUIDE_ADD_ACTION);
        }
        return CUSTOMER_ACTION_LIST;
    }

    /**
     * Builds 25 order paths in three runs of 11, 10 and 4 adds. As with the other getters, no copy
     * is made, so a caller that changes the returned list changes it for all later callers.
     */
    public static ArrayList<String> getOrderActionList() {
        if (ORDER_ACTION_LIST == null) {
            ORDER_ACTION_LIST = new ArrayList<>();
            ORDER_ACTION_LIST.add(ORDER_PURCHASE_RESULT_LIST_ACTION);
            ORDER_ACTION_LIST.add(ORDER_BOOK_RESULT_LIST_ACTION);
            ORDER_ACTION_LIST.add(BOOK_ORDER_LIST_ACTION);
            ORDER_ACTION_LIST.add(ORDER_LIST_ACTION);
            ORDER_ACTION_LIST.add(PURCHASE_ORDER_LIST_ACTION);
            ORDER_ACTION_LIST.add(BOOK_ORDER_DETAIL_ACTION);
            ORDER_ACTION_LIST.add(SUBSCRIBE_ORDER_DETAIL_ACTION);
            ORDER_ACTION_LIST.add(ORDER_ENTRY_BOOK_ACTION);
            ORDER_ACTION_LIST.add(ORDER_ENTRY_SUCSCRIBE_ACTION);
            ORDER_ACTION_LIST.add(CHANGE_PRICE_ACTION);
            ORDER_ACTION_LIST.add(ADJUST_PRICE_ACTION);

            // CHANGE_AGENT_BELONG_ACTION starts the second run at index 11. CANCEL_MODULE_ACTION
            // is declared among the workbench paths but is listed here, at index 15.
            ORDER_ACTION_LIST.add(CHANGE_AGENT_BELONG_ACTION);
            ORDER_ACTION_LIST.add(ORDER_REFOUND_DETAIL_ACTION);
            ORDER_ACTION_LIST.add(ORDER_PACKAGE_DETAIL_ACTION);
            ORDER_ACTION_LIST.add(ORDER_SERVER_DETAIL_ACTION);
            ORDER_ACTION_LIST.add(CANCEL_MODULE_ACTION);
            ORDER_ACTION_LIST.add(ORDER_CHANGE_DATE_MODULE_ACTION);
            ORDER_ACTION_LIST.add(ORDER_CHANGE_PHONE_MODULE_ACTION);
            ORDER_ACTION_LIST.add(ORDER_CHOOSE_CITY_ACTION);
            ORDER_ACTION_LIST.add(COMMISSION_CONFIRM_COMPLETE_ACTION);
            ORDER_ACTION_LIST.add(APPLY_QUICK_COMMISSION_ACTION);

            // The four receivable paths are added as payback, reject, advanced, invoice. That
            // differs from their declaration order, and indexes 21 to 24 follow this add sequence.
            ORDER_ACTION_LIST.add(ORDER_PAYBACK_RECEPIT_LIST);
            ORDER_ACTION_LIST.add(ORDER_INCOME_REJECT_LIST);
            ORDER_ACTION_LIST.add(ORDER_ADVANCED_RECEPIT_LIST);
            ORDER_ACTION_LIST.add(ORDER_INVOICE_RECEPIT_LIST);
        }
        return ORDER_ACTION_LIST;
    }

    /**
     * Builds ten process paths. BANK_LIST_ACTION, which is declared among the common pages, is the
     * first entry here, while PROCESS_LIST_ACTION, declared beside the other process paths, is not
     * added.
     */
    public static ArrayList<String> getProcessActionList() {
        if (PROCESS_ACTION_LIST == null) {
            PROCESS_ACTION_LIST = new ArrayList<>();
            PROCESS_ACTION_LIST.add(BANK_LIST_ACTION);
            PROCESS_ACTION_LIST.add(PROCESS_MAIN_ACTION);
            PROCESS_ACTION_LIST.add(MORE_COMPLAINT_ACTION);
            PROCESS_ACTION_LIST.add(MORE_COUPON_ACTION);
            // WORK_BENCH_ACTION sits in this list, whereas MORE_MODULE_ACTION and
            // APP_SERVICE_PUSH_ACTION go into the common list and CANCEL_MODULE_ACTION into the
            // order list.
            PROCESS_ACTION_LIST.add(WORK_BENCH_ACTION);
            PROCESS_ACTION_LIST.add(REVIEW_LIST_ACTION);
            PROCESS_ACTION_LIST.add(MY_PROCESS_LIST_ACTION);
            // The three factoring entries end the list at indexes 7 to 9. The last of them holds
            // "/factoring_list", which has no process_ prefix, unlike the two before it.
            PROCESS_ACTION_LIST.add(FACTORING_ACTION);
            PROCESS_ACTION_LIST.add(FACTORING_COMMISSION_ACTION);
            PROCESS_ACTION_LIST.add(FACTORING_LIST_ACTION);
        }
        return PROCESS_ACTION_LIST;
    }

    /**
     * This is the largest list, with 42 paths, and it is built once behind the same null check.
     * The blank line after the constructor call adds nothing to the list.
     */
    public static ArrayList<String> getProjectActionList() {
        if (PROJECT_ACTION_LIST == null) {
            PROJECT_ACTION_LIST = new ArrayList<>();

            PROJECT_ACTION_LIST.add(ADD_BUILDING_RING_ACTION);
            PROJECT_ACTION_LIST.add(SELECT_VIDEO_ACTION);
            PROJECT_ACTION_LIST.add(VIDEO_PLAY_ACTION);
            PROJECT_ACTION_LIST.add(BUILDING_RING_DETAIL_ACTION);
            PROJECT_ACTION_LIST.add(BUILDING_RING_MESSAGE_ACTION);
            // PROJECT_PLAN_COUPON_DEAL_DETAIL_ACTION belongs to this list, while the similarly
            // named PROJECT_PLAN_COUPON_DETAIL_ACTION is placed in the common list.
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_COUPON_DEAL_DETAIL_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_OPERATION_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PROJECT_WEIXIN_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PROJECT_ADD_WEIXIN_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_LIST_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_MY_MINI_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_MY_MINI_ADD_PROJECT_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_ADD_LIST_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_ADD_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_EDIT_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_DETAIL_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_EXTEMD_CITY_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_COMMION_PACKGE_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_CHIOSE_CITY_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_HOUSE_MANAGE_DETAIL_UPDATE_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_MECHANT_OPERATE_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PLAN_ADD_GOUPON_ACTION);
            PROJECT_ACTION_LIST.add(BUILDING_RING_LIST_ACTION);
            // "/building_ring" and "/building_ring_fragment" are distinct strings, so both entries
            // are kept side by side, at indexes 22 and 23.
            PROJECT_ACTION_LIST.add(FRAGMENT_BUILDING_RING_LIST_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_LIVE_SUCCESS_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_LIVE_LIST_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_BUILDING_RING_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_PACKAGE_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_SALE_JOURNAL_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_HOUSE_VIDEO_LIST_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_HOUSE_VIDEO_DETAIL_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_HOUSE_ADD_VIDEO_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_HOUSE_MANAGE_ACTION);
            PROJECT_ACTION_LIST.add(CITY_BUSINESS_PLAN_ACTION);
            PROJECT_ACTION_LIST.add(REVIEW_PACKAGE_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_SALES_CENTER_COUPON);
            PROJECT_ACTION_LIST.add(PROJECT_VISIT_GIFT);
            PROJECT_ACTION_LIST.add(HOUSE_CHARACTER_ACTION);
            PROJECT_ACTION_LIST.add(PROJECT_ADD_PACKAGE_RULE);
            PROJECT_ACTION_LIST.add(PROJECT_POSTERA_TEMPLATE);
            // INCOME_MANAGE at index 40 and PROJECT_INCOME_HOME at index 41 close the list, in the
            // reverse of their declaration order.
            PROJECT_ACTION_LIST.add(INCOME_MANAGE);
            PROJECT_ACTION_LIST.add(PROJECT_INCOME_HOME);

        }
        return PROJECT_ACTION_LIST;
    }

    /**
     * Worked case: the first call returns ["/report_setting", "/report_robot"]. The report setting
     * path comes first because it is added first, even though ROBOT_SETTING_ACTION is declared
     * earlier. AVATAR_SETTING_ACTION is not in this list.
     */
    public static ArrayList<String> getSettingActionList() {
        if (SETTING_ACTION_LIST == null) {
            SETTING_ACTION_LIST = new ArrayList<>();
            SETTING_ACTION_LIST.add(REPORT_SETTING_ACTION);
            SETTING_ACTION_LIST.add(ROBOT_SETTING_ACTION);
        }
        return SETTING_ACTION_LIST;
    }

    /**
     * The first call returns ["/agent_map", "/agent_project_map", "/shop_map"]. The third entry is
     * SHOP_MAP_ACTION, not AGENT_SHOP_MAP_ACTION with "/new_agent_shop_map", which no getter adds.
     */
    public static ArrayList<String> getAgentActionList() {
        if (AGENT_ACTION_LIST == null) {
            AGENT_ACTION_LIST = new ArrayList<>();
            AGENT_ACTION_LIST.add(AGENT_MAP_ACTION);
            AGENT_ACTION_LIST.add(PROJECT_AGENT_MAP_ACTION);
            AGENT_ACTION_LIST.add(SHOP_MAP_ACTION);
        }
        return AGENT_ACTION_LIST;
    }

    // 搜索action
    public static final String GLOBAL_SEARCH_ACTION = "/global_search";

    // 房源通用选择action
    public static final String HOUSE_LIST_BY_BRANCH_ACTION = "/house_list_by_branch";

    // 新增楼栋页
    public static final String ADD_BUILDING_RING_ACTION = "/update_add_building";

    // 通用webView_action
    public static final String COMMON_WEBVIEW_ACTION = "/webview";

    // 通用收藏
    public static final String COMMON_TAB_WEBVIEW_ACTION = "/combine_webview";

    // 标题栏找房 我要房源
    public static final String COMMON_TITLE_TAB_WEBVIEW_ACTION = "/title_webview";

    // 通用webView-fragment
    public static final String COMMON_WEBVIEW_FRAGMENT_ACTION = "/webview_fragment";

    // 消息首页
    public static final String APP_MAIN_ACTION = "/app_main";

    // 注销页面
    public static final String EMPTY_PAGE_ACTION = "/app_empty";

    // 无数据页面
    public static final String HOUSE_NO_DATA_ACTION = "/app_no_data";

    // 功能未开放页面
    public static final String FUNCTION_UNOPEN_ACTION = "/function_unopen";

    // 门店页面
    public static final String BRANCH_LIST_ACTION = "/app_branch_list";

    // 城市门店页面
    public static final String CITY_BRANCH_LIST_ACTION = "/city_branch";

    // 拓客通页面
    public static final String PACKAGE_LIST_ACTION = "/package_list";

    //我的二维码
    public static final String SCAN_MY_QR_ACTION = "/scan_my_qr";
    //扫码
    public static final String SCAN_QR_ACTION = "/scan_qr";

    // 分期页面
    public static final String BANK_LIST_ACTION = "/refund_bank_list";

    // 报表管理
    public static final String REPORT_MANAGE_ACTION = "/report_mg";

    //意见反馈
    public static final String CUSTOMER_FEEDBACK_ACTION = "/agent_feedback";

    // 经纪人管理
    public static final String CUSTOMER_MAIN_ACTION = "/record_list";
    /**
     * These are compile-time constant Strings, so code in other classes that names them gets the
     * literal value copied in when it is compiled; a changed value takes effect there only after
     * that code is rebuilt. Every customer path from CUSTOMER_MAIN_ACTION through
     * CUSTOMER_GUIDE_ADD_ACTION appears in getCustomerActionList.
     */
    public static final String CUSTOMER_DETAIL_ACTION = "/customer_detail";
    public static final String ALL_CUSTOMER_LIST_ACTION = "/customer_list";
    public static final String BATCH_SHARE_ACTION = "/batch_share";
    public static final String SCAN_GUIDE_ACTION = "/scan_guide";
    public static final String CUSTOMER_SOJOURN_ACTION = "/sojourn";
    public static final String CUSTOMER_GUIDE_ACTION = "/guide_list";
    public static final String CUSTOMER_GUIDE_DETAIL_ACTION = "/guide_detail";
    public static final String CUSTOMER_GUIDE_VOUCHER_ACTION = "/guide_voucher";
    public static final String CUSTOMER_GUIDE_SELF_VOUCHER_ACTION = "/guide_self_voucher";
    public static final String CUSTOMER_GUIDE_APPOINTMENT_CODE_ACTION = "/guide_appointment_code";
    public static final String CUSTOMER_GUIDE_ADD_ACTION = "/guide_add";

    // 进件工单
    public static final String PROCESS_MAIN_ACTION = "/process_main";
    /**
     * PROCESS_LIST_ACTION is the only path in this block that is not added to
     * getProcessActionList.
     */
    public static final String PROCESS_LIST_ACTION = "/process_list";
    public static final String MORE_COUPON_ACTION = "/process_coupon";
    public static final String MORE_COMPLAINT_ACTION = "/process_complaint";
    public static final String WORK_BENCH_ACTION = "/process_work_bench";
    public static final String REVIEW_LIST_ACTION = "/process_review_list";
    public static final String MY_PROCESS_LIST_ACTION = "/process_my_process_list";//我的待办，角色，历史
    public static final String FACTORING_ACTION = "/process_factoring";//商业保理纸质文件签收
    public static final String FACTORING_COMMISSION_ACTION = "/process_factoring_commission";//商业保理纸质文件签收待办转发查看

    public static final String FACTORING_LIST_ACTION = "/factoring_list";//商业保理纸质文件签收待办转发查看


    //开放webLogin的url
    public static final String WEB_LOGIN_ACTION = "/app_web_login";

    //l工作台渐冻模块
    public static final String MORE_MODULE_ACTION = "/module_more";

    //工作台取消模块
    public static final String CANCEL_MODULE_ACTION = "/cancel_detail";

    //工作台推送模块
    public static final String APP_SERVICE_PUSH_ACTION = "/provider_push";

    // 工作台数据中心
    public static final String DATA_CENTER_ACTION = "/app_data_center";

    // 工作台数据中心tab页
    public static final String DATA_CENTER_TAB_ACTION = "/app_data_center_tab";

    // 工作台运营看板
    public static final String DATA_OPERATION_ACTION = "/data_operation";

    // 项目列表分业绩、排名、拓客三个tab
    public static final String DATA_PROJECT_LIST_ACTION = "/data_project_list";

    // 项目拓客、排名、业绩
    public static final String DATA_PROJECT_LIST_FRAGMENT_ACTION = "/data_project_list_fragment";

    // 项目内各项数据
    public static final String DATA_PROJECT_ACTION = "/data_project_detail";

    // 组织架构
    public static final String DATA_ORG_CHART_ACTION = "/app_org";

    // 找房端搜索栏选城市
    public static final String PROJECT_PLAN_CHIOSE_CITY_ACTION = "/plan_chiose_city";

    //通用订单列表
    public static final String ORDER_BOOK_RESULT_LIST_ACTION = "/book_reslut_list";

    //采购单结果列表
    public static final String ORDER_PURCHASE_RESULT_LIST_ACTION = "/purchase_reslut_list";

    // 订单列表与详情
    public static final String ORDER_LIST_ACTION = "/order_list";
    /**
     * Every constant from ORDER_LIST_ACTION to ORDER_CHANGE_PHONE_MODULE_ACTION is in
     * getOrderActionList, except BOOK_TAB_ACTION and PURCHASE_TAB_ACTION.
     */
    public static final String BOOK_ORDER_LIST_ACTION = "/book_list";
    public static final String BOOK_ORDER_DETAIL_ACTION = "/book_detail";
    public static final String BOOK_TAB_ACTION = "/book_tab";
    public static final String PURCHASE_ORDER_LIST_ACTION = "/purchase_list";
    public static final String PURCHASE_TAB_ACTION = "/purchase_book";
    public static final String SUBSCRIBE_ORDER_DETAIL_ACTION = "/subscribe_detail";
    public static final String ORDER_ENTRY_BOOK_ACTION = "/entry_book";
    public static final String ORDER_ENTRY_SUCSCRIBE_ACTION = "/entry_subscribe";
    public static final String ORDER_REFOUND_DETAIL_ACTION = "/refound_detail";
    public static final String ORDER_PACKAGE_DETAIL_ACTION = "/package_detail";
    public static final String ORDER_SERVER_DETAIL_ACTION = "/server_pay_detail";
    public static final String ORDER_CHANGE_DATE_MODULE_ACTION = "/change_date_detail";
    public static final String ORDER_CHANGE_PHONE_MODULE_ACTION = "/change_phone_detail";

    // 佣金确认与快速提佣
    public static final String COMMISSION_CONFIRM_COMPLETE_ACTION = "/commission_confirm_complete";
    /**
     * Both commission paths end the order list's second run, at indexes 19 and 20, just before the
     * receivable paths.
     */
    public static final String APPLY_QUICK_COMMISSION_ACTION = "/apply_quick_commission";

    // 默认城市
    public static final String PROJECT_PLAN_ADD_ACTION = "/plan_add";
    /**
     * PROJECT_PLAN_ADD_ACTION and PROJECT_PLAN_EDIT_ACTION are both in the project list, at
     * indexes 13 and 14, right after PROJECT_PLAN_ADD_LIST_ACTION.
     */
    public static final String PROJECT_PLAN_EDIT_ACTION = "/plan_edit";

    /**
     * DEV_REFUND is added by no getter, so it is absent from all seven lists.
     */
    public static final String DEV_REFUND = "/dev_refund";

    /**
     * HOUSE_CHARACTER_ACTION is the entry at index 37 of the project list.
     */
    public static final String HOUSE_CHARACTER_ACTION = "/house_character";

    /**
     * SHARE_VR goes into the common list at index 22, between the title-tab webview path and the
     * feedback add path.
     */
    public static final String SHARE_VR = "/share_vr";

    /**
     * USER_FEEDBACK is in no list; the common list carries ADD_USER_FEEDBACK and
     * USER_FEEDBACK_DETAIL instead.
     */
    public static final String USER_FEEDBACK = "/user_feedback";

    public static final String USER_FEEDBACK_DETAIL = "/feedback_detail";

    //代客下单-城市选择
    public static final String ORDER_CHOOSE_CITY_ACTION = "/choose_city";

    //c3资金收款确认待办跳转
    public static final String ORDER_PAYBACK_RECEPIT_LIST = "/receivable_developer_payback";
    public static final String ORDER_INVOICE_RECEPIT_LIST = "/receivable_developer_ticket";
    public static final String ORDER_ADVANCED_RECEPIT_LIST = "/receivable_expected_payback";
    /**
     * ORDER_INCOME_REJECT_LIST is declared last of these four but is added second among them, at
     * index 22 of the order list.
     */
    public static final String ORDER_INCOME_REJECT_LIST = "/receivable_confirmation_reject_list";

    // IM聊天相关  跟招商顾问沟通
    public static final String XF_CHAT_IM = "/im_tx_chat";
    // IM聊天相关  跟招商顾问沟通
    public static final String XF_CHAT_OFFLINE = "/im_offline";
    // IM聊天相关  查看文件
    public static final String XF_CHAT_OPENFILE = "/im_tx_openfile";
    // IM常见问题列表  跟招商顾问pc聊天
    public static final String PROJECT_IM_FAQ_LIST = "/im_faq_list";

    // 标题栏找房 房源
    public static final String PROJECT_COUPON = "/project_coupon";

    // 输入手机号查看电子营销方案
    public static final String PROJECT_PLAN_COUPON_DETAIL_ACTION = "/plan_coupon_detail";

    // 电子营销方案成交详情
    public static final String PROJECT_PLAN_COUPON_DEAL_DETAIL_ACTION = "/plan_coupon_deal_detail";

    // 电子营销列表
    public static final String PROJECT_PLAN_LIST_ACTION = "/plan_list";
    // 拓客设置
    public static final String PROJECT_MY_MINI_ACTION = "/my_mini";
    // 添加项目
    public static final String PROJECT_MY_MINI_ADD_PROJECT_ACTION = "/my_mini_add";
    // 项目列表状态
    public static final String PROJECT_LIST_ACTION = "/project_list_status";
    // 电子营销方案延长周期
    public static final String PROJECT_PLAN_EXTEMD_CITY_ACTION = "/plan_extemd_city";
    // 电子营销方案延长周期
    public static final String PROJECT_PLAN_COMMION_PACKGE_ACTION = "/plan_commion_package";
    // 电子营销方案购买页面 新增页面
    public static final String PROJECT_PLAN_ADD_GOUPON_ACTION = "/plan_add_goupon";
    // 增加套餐时输入的内容
    public static final String PROJECT_PLAN_ADD_LIST_ACTION = "/plan_add_list";
    // 电子营销信息保存成功
    public static final String PROJECT_OPERATION_ACTION = "/project_detail";
    // pc微信추가
    public static final String PROJECT_PROJECT_ADD_WEIXIN_ACTION = "/project_weixin_add";
    // 成交客户
    public static final String PROJECT_PROJECT_WEIXIN_ACTION = "/project_weixin";

    // 成交客户
    public static final String PROJECT_HOUSE_MANAGE_ACTION = "/house_manage";

    // 楼栋动态成功
    public static final String PROJECT_LIVE_SUCCESS_ACTION = "/live_success";

    // 楼栋动态详情
    public static final String PROJECT_LIVE_LIST_ACTION = "/live_list";

    // 楼栋动态图片预览
    public static final String PROJECT_LIVE_PIC_PREVIEW_ACTION = "/live_pic_preview";

    // 项目里房圈
    public static final String PROJECT_BUILDING_RING_ACTION = "/house_circle";

    // 项目里套餐
    public static final String PROJECT_PACKAGE_ACTION = "/settlement_rules";

    // 活动页面
    public static final String PROJECT_PLAN_DETAIL_ACTION = "/plan_detail";

    // 楼栋动态
    public static final String FRAGMENT_BUILDING_RING_LIST_ACTION = "/building_ring_fragment";

    // 楼栋列表
    public static final String BUILDING_RING_LIST_ACTION = "/building_ring";

    // 楼栋留言详情
    public static final String BUILDING_RING_DETAIL_ACTION = "/building_ring_detail";

    // 楼栋消息
    public static final String BUILDING_RING_MESSAGE_ACTION = "/message_building_ring";

    // 楼栋新增视频选择帮助
    public static final String SELECT_VIDEO_ACTION = "/select_video";

    // 播放视频
    public static final String VIDEO_PLAY_ACTION = "/video_play";

    // 房源管理编辑，详情，更新
    public static final String PROJECT_HOUSE_MANAGE_DETAIL_UPDATE_ACTION = "/house_detail_update";


    // 成交标记页面
    public static final String PROJECT_MECHANT_OPERATE_ACTION = "/mechant_operate";

    // 我的项目房圈
    public static final String PROJECT_SALE_JOURNAL_ACTION = "/sale_journal";

    // 项目内商家视频信息列表
    public static final String PROJECT_HOUSE_VIDEO_LIST_ACTION = "/house_video_list";

    // 项目内商家视频信息详情
    public static final String PROJECT_HOUSE_VIDEO_DETAIL_ACTION = "/house_video_detail";

    // 项目内商家视频编辑
    public static final String PROJECT_HOUSE_ADD_VIDEO_ACTION = "/video_add";

    // 商务计划，城市负责人设置目标输入页面
    public static final String PROJECT_BUSINESS_PLAN_ACTION = "/project_plan_business";

    // 城市代理商业务计划列表
    public static final String CITY_BUSINESS_PLAN_ACTION = "/plan_business";

    // 城市代理商业务计划详情
    public static final String CITY_BUSINESS_PLAN_DETAIL_ACTION = "/city_plan_business_detail";

    // 合同价格调整
    public static final String CHANGE_PRICE_ACTION = "/change_contract_price";
    // 合同价格确认
    public static final String ADJUST_PRICE_ACTION = "/adjust_contract_price";
    // 转移合同的归属人
    public static final String CHANGE_AGENT_BELONG_ACTION = "/change_agent_belong";

    // 电子营销套餐增值规则选择拓客审核时间
    public static final String REVIEW_PACKAGE_ACTION = "/review_package";
    // 电子营销套餐增值规则选择拓客核销奖励金额
    public static final String PROJECT_SALES_CENTER_COUPON = "/sales_center_coupon";
    // 电子营销套餐对商务赋能/借款账期和租金计算规则界面
    public static final String PROJECT_VISIT_GIFT= "/project_visit_gift";

    // 佣金设置房源时输入房源规则
    public static final String PROJECT_ADD_PACKAGE_RULE = "/add_package_rule";

    // 拓客海报模板映射的数据
    public static final String PROJECT_POSTERA_TEMPLATE = "/templates";
    // 拓客海报模板映射的数据
    public static final String PROJECT_ADD_POSTERA_TEMPLATE = "/add_templates";

    // 分享设置中心首页
    public static final String ROBOT_SETTING_ACTION = "/report_robot";

    // 设置首页>  数字机器人头像，数字机器人二维码
    public static final String AVATAR_SETTING_ACTION = "/user_avatar";

    // 提佣页面
    public static final String APPLY_COMMISSION = "/apply_commission";
    // 商户佣金
    public static final String MERCHANT_COMMISSION = "/merchant_commission";
    // 分享设置中心中的个性化设置
    public static final String REPORT_SETTING_ACTION = "/report_setting";
    // 放客设置首页(商务处内),设置姓名
    public static final String IM_SETTING = "/im_setting";
    // 常见问题列表
    public static final String PROJECT_FAQ_LIST = "/project_faq_list";
    // 业绩数据时间选择
    public static final String PROJECT_MANAGER_MORE_ACTION = "/project_manager_module_more";

    // 放客设置首页
    public static final String PROJECT_SETTING = "/project_setting";

    // 一级账户设置子页，公司/母账号信息填写，商户详情
    public static final String PROJECT_MANAGER_SUB_TABLE = "/manage_sub_table";

    // 一级账户设置子页新增
    public static final String PROJECT_ADD_MANAGER_SUB_TABLE = "/add_manage_sub_table";

    // 常见问题添加
    public static final String PROJECT_FAQ_ADD = "/project_faq_add";

    // 自己更换的电子券
    public static final String PROJECT_ADD_DEAL_COUPON = "/project_add_deal_coupon";

    // 自己更换的电子券
    public static final String PROJECT_SELECT_MAIN_COUPON = "/project_select_main_coupon";

    // 申请补贴驳回申诉子页，放客签单流水，房源信息确认，申请补贴驳回申诉页,暂停服务
    public static final String PROJECT_PAYBACK_WARNING = "/project_payback_warning";

    // 客户管理下扫码收款点击“存在首单，存在非首单但没有购买首月服务费套餐，首月服务套餐到期提醒子页
    public static final String PAYBACK_WARNING = "/payback_warning";

    // 服务费预警 搜索内容回显子页，性能优化，服务费预警选择城市，性能优化，服务费预警选择城市
    public static final String SEARCH_ORDER_PAYBACK_WARNING = "/search_payback_warning_order";

    // 岗位切换
    public static final String PROJECT_JOB_SWITCH_ACTION = "/job_switch";
    // 收入管理
    public static final String PROJECT_INCOME_HOME = "/income_manager";
    // 账户管理
    public static final String INCOME_MANAGE="/income_manage_list";

    /**
     * PROJECT_MANAGER_OPERATE_DATA is added by no list getter, so it appears in none of the
     * returned lists.
     */
    public static final String PROJECT_MANAGER_OPERATE_DATA = "/project_manager_operate_data";

    //地图流转数据模式
    public static final String AGENT_MAP_ACTION="/agent_map";

    //城市代理商流转数据模式
    public static final String PROJECT_AGENT_MAP_ACTION="/agent_project_map";

    //城市代理商流转数据模式
    public static final String AGENT_SHOP_MAP_ACTION="/new_agent_shop_map";

    //门店地图
    public static final String SHOP_MAP_ACTION="/shop_map";

    //中介中心涌过微信扫一扫
    public static final String OPEN_WECHAT="open_wechat";

    //中介中心以档案图形化显示
    public static final String VIEW_FULL_MOBILE="/view_full_mobile";

    /**
     * PROJECT_MANAGER is likewise absent from every list the getters return.
     */
    public static final String PROJECT_MANAGER="/project_manager";

    //意见记录列表
    public static final String ADD_USER_FEEDBACK="/feedback_add";

    // 中介中心组合tab
    public static final String NOTICE_LIST_TAB="/notice_list_tab";

    //班组拓客次数分配的组
    public static final String GROUP_RECEIVER_LIST="/group_receiver_list";

    //班组拓客次数分配的组
    public static final String GROUP_ASSISTANT_LIST="/group_assistant_list";

    //IM相关
    public static final String XF_CHAT_IM_GROUP="/im_tx_chat_group";

}

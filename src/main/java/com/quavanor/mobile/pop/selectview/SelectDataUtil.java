/*
 * Builds the fixed filter groups that list screens offer, and turns the user's picks back into
 * request parameters. Each get...Options method creates new SelectOption objects on every call.
 * Each group has a request key, a title, an ordered list of SelectTagItem label/value pairs and,
 * in most groups, a default value. After the user picks, getSelectMap collapses each key's chosen
 * values into one comma-joined string, and getSelectNum counts how many resulting values are not
 * "0". The class keeps no mutable state. The two constants are its only shared values, reused as
 * the catch-all values of the customer status groups.
 */
package com.quavanor.mobile.pop.selectview;

import com.quavanor.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDataUtil {
    /**
     * Comma-joined list of all three guide codes below (20, 21, 22). Choosing the catch-all item
     * therefore sends the same string that getSelectMap would build if all three codes were picked
     * one by one in that order.
     */
    public final static String ALL_GUIDE = "20,21,22";
    /**
     * Comma-joined list of the three record codes (10, 11, 12), used the same way as ALL_GUIDE for
     * the record group's catch-all item.
     */
    public final static String ALL_RECORD = "10,11,12";

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private SelectDataUtil() {
    }

    /**
     * Returns three groups in this order: record status, guide status, then channel source. None
     * of them sets a default value, unlike the groups built by the later methods.
     */
    public static List<SelectOption> getCustomerSelectOptions() {
        List<SelectOption> options = new ArrayList<>();
        //报备
        SelectOption recordOptions = new SelectOption();
        // The record group and the guide group share the key "statusList". In a map keyed by
        // option key, such as the one getSelectMap reads, the two groups therefore occupy a single
        // entry.
        recordOptions.setKey("statusList");
        recordOptions.setTitle("报备");
        List<SelectTagItem> tagItemRecords = new ArrayList<>();
        // The catch-all item carries every record code instead of an empty value, so picking it
        // yields "10,11,12" rather than a blank.
        tagItemRecords.add(new SelectTagItem("不限", ALL_RECORD));
        tagItemRecords.add(new SelectTagItem("未处理", "10"));
        tagItemRecords.add(new SelectTagItem("已接收", "11"));
        tagItemRecords.add(new SelectTagItem("已拒收", "12"));
        recordOptions.setItems(tagItemRecords);
        //带看
        SelectOption guideOptions = new SelectOption();
        guideOptions.setKey("statusList");
        guideOptions.setTitle("带看");
        List<SelectTagItem> tagItemGuides = new ArrayList<>();
        // Same pattern as the record group, with "20,21,22" standing for every guide code.
        tagItemGuides.add(new SelectTagItem("不限", ALL_GUIDE));
        tagItemGuides.add(new SelectTagItem("未处理", "20"));
        tagItemGuides.add(new SelectTagItem("带看确认", "21"));
        tagItemGuides.add(new SelectTagItem("带看拒绝", "22"));
        guideOptions.setItems(tagItemGuides);
        //渠道来源
        SelectOption sourceOptions = new SelectOption();
        sourceOptions.setKey("source");
        sourceOptions.setTitle("渠道来源");
        List<SelectTagItem> tagItemSources = new ArrayList<>();
        // Here the catch-all value is "0", the one value getSelectNum skips. Leaving the source
        // unrestricted does not raise the selected-filter count, while picking "1" raises it by
        // one.
        tagItemSources.add(new SelectTagItem("不限", "0"));
        tagItemSources.add(new SelectTagItem("经纪人", "1"));
        tagItemSources.add(new SelectTagItem("C端自营", "2"));
        sourceOptions.setItems(tagItemSources);
        options.add(recordOptions);
        options.add(guideOptions);
        options.add(sourceOptions);
        return options;
    }

    /**
     * Joins the chosen values for each key into one comma-separated string; {"source": ["1","2"]}
     * becomes "source" -> "1,2". The input is only read, and the returned map is new on each call.
     * A null choices map throws NullPointerException at entrySet.
     */
    public static HashMap<String, String> getSelectMap(Map<String, List<String>> choices) {
        HashMap<String, String> requestParams = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : choices.entrySet()) {
            List<String> strings = entry.getValue();
            // Keys whose list fails the isNotEmpty check are left out of the result. The check
            // must stay in front of the loop: with zero values the builder is empty, and
            // deleteCharAt(-1) would throw StringIndexOutOfBoundsException.
            if (CollectionUtils.isNotEmpty(strings)) {
                StringBuilder builder = new StringBuilder();
                // Values are joined in list order and duplicates are kept. A null element is
                // appended as the text "null", because that is what StringBuilder.append does with
                // a null String.
                for (String value : strings) {
                    builder.append(value).append(",");
                }
                // Removes the trailing comma left by the last append: "10,11," becomes "10,11". A
                // single value "21" gives "21," and then "21". A list holding only "" gives ","
                // and then an empty string, which is still stored.
                builder.deleteCharAt(builder.length() - 1);
                requestParams.put(entry.getKey(), builder.toString());
            }
        }
        return requestParams;
    }

    /**
     * Counts the values that are anything other than the exact string "0"; keys are ignored. A
     * null map returns 0. For {"source": "0", "statusList": "10,11"} the count is 1.
     */
    public static int getSelectNum(Map<String, String> map) {
        int num = 0;
        if (map != null) {
            for (String value : map.values()) {
                // The constant sits on the left, so a null value compares unequal without throwing
                // and is counted. Values such as "-1" or "0,1" are counted too, since only a full
                // match with "0" is skipped.
                if (!"0".equals(value)) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 获取通过订单过滤项
     */
    public static List<SelectOption> getSubscribeOrderSelectOptions() {
        // Each group opens with a catch-all item valued "-1", and most groups also set "-1" as
        // their default. A group left untouched therefore starts on its catch-all item. Groups
        // reach the result only through the add calls at the end, and those calls set their order
        // in the returned list.
        List<SelectOption> optionsList = new ArrayList<>();

        //收款状态(会员服务费)
        SelectOption receiptCustStatus = new SelectOption();
        receiptCustStatus.setKey("receiptCustStatus");
        receiptCustStatus.setTitle("会员服务费");
        List<SelectTagItem> tagItemByPaymentStatus = new ArrayList<>();
        tagItemByPaymentStatus.add(new SelectTagItem("不限", "-1"));
        // Codes do not follow list order: all received is 2 and partial is 1, both listed ahead of
        // none at 0. Only the add order decides an item's position.
        tagItemByPaymentStatus.add(new SelectTagItem("已收全部", "2"));
        tagItemByPaymentStatus.add(new SelectTagItem("已收部分", "1"));
        tagItemByPaymentStatus.add(new SelectTagItem("未收", "0"));
        receiptCustStatus.setItems(tagItemByPaymentStatus);
        // The default refers to an item's value, not its position, so it keeps pointing at the
        // catch-all item even if items are reordered.
        receiptCustStatus.setDefaultValue("-1");

        //收款状态(开发商佣金)
        SelectOption receiptDevelStatus = new SelectOption();
        receiptDevelStatus.setKey("receiptDevelStatus");
        receiptDevelStatus.setTitle("开发商佣金");
        List<SelectTagItem> tagItemByApplyPermitStatus = new ArrayList<>();
        tagItemByApplyPermitStatus.add(new SelectTagItem("不限", "-1"));
        // Same value scheme as the membership fee group: 2 for all received, 1 for partial, 0 for
        // none.
        tagItemByApplyPermitStatus.add(new SelectTagItem("已收全部", "2"));
        tagItemByApplyPermitStatus.add(new SelectTagItem("已收部分", "1"));
        tagItemByApplyPermitStatus.add(new SelectTagItem("未收", "0"));
        receiptDevelStatus.setItems(tagItemByApplyPermitStatus);
        receiptDevelStatus.setDefaultValue("-1");

        //订单状态
        SelectOption orderStatus = new SelectOption();
        orderStatus.setKey("orderStatus");
        orderStatus.setTitle("订单状态");
        List<SelectTagItem> tagItemByStatus = new ArrayList<>();
        tagItemByStatus.add(new SelectTagItem("不限", "-1"));
        // Valid is 0 and cancelled is 1. The booking-order status group uses the same two codes
        // under the same key.
        tagItemByStatus.add(new SelectTagItem("有效", "0"));
        tagItemByStatus.add(new SelectTagItem("取消", "1"));
        orderStatus.setItems(tagItemByStatus);
        orderStatus.setDefaultValue("-1");

        //签约状态
        SelectOption contractStatus = new SelectOption();
        contractStatus.setKey("contractStatus");
        contractStatus.setTitle("签约状态");
        List<SelectTagItem> tagItemByPermit = new ArrayList<>();
        tagItemByPermit.add(new SelectTagItem("不限", "-1"));
        tagItemByPermit.add(new SelectTagItem("未签约", "0"));
        tagItemByPermit.add(new SelectTagItem("已签约", "1"));
        contractStatus.setItems(tagItemByPermit);
        contractStatus.setDefaultValue("-1");

        //业绩确认状态
        SelectOption contribConfirmStatus = new SelectOption();
        contribConfirmStatus.setKey("contribConfirmStatus");
        contribConfirmStatus.setTitle("业绩确认状态");
        List<SelectTagItem> tagItemByConfirm = new ArrayList<>();
        tagItemByConfirm.add(new SelectTagItem("不限", "-1"));
        tagItemByConfirm.add(new SelectTagItem("未确认", "0"));
        tagItemByConfirm.add(new SelectTagItem("已确认", "1"));
        // In this group 2 is awaiting confirmation and 3 is rejected. The income confirmation
        // group below uses 1, 2 and 3 for awaiting, confirmed and rejected, so the same label maps
        // to different codes depending on the group.
        tagItemByConfirm.add(new SelectTagItem("待确认", "2"));
        tagItemByConfirm.add(new SelectTagItem("驳回", "3"));
        contribConfirmStatus.setItems(tagItemByConfirm);
        contribConfirmStatus.setDefaultValue("-1");

        //退款状态
        SelectOption refundStatus = new SelectOption();
        refundStatus.setKey("refundStatus");
        refundStatus.setTitle("退款状态");
        List<SelectTagItem> tagItemByRefundStatus = new ArrayList<>();
        tagItemByRefundStatus.add(new SelectTagItem("不限", "-1"));
        // Refund codes run from 0 (no refund) to 3 (fully refunded) in list order. The
        // booking-order refund group repeats them exactly.
        tagItemByRefundStatus.add(new SelectTagItem("无退款", "0"));
        tagItemByRefundStatus.add(new SelectTagItem("退款中", "1"));
        tagItemByRefundStatus.add(new SelectTagItem("部分退款", "2"));
        tagItemByRefundStatus.add(new SelectTagItem("已退款", "3"));
        refundStatus.setItems(tagItemByRefundStatus);
        refundStatus.setDefaultValue("-1");

        //客户来源
        SelectOption contributorType = new SelectOption();
        contributorType.setKey("contributorType");
        contributorType.setTitle("客户来源");
        List<SelectTagItem> tagItemContributor = new ArrayList<>();
        tagItemContributor.add(new SelectTagItem("不限", "-1"));
        // The "other" source is coded 0 but placed last, after codes 1 and 2.
        tagItemContributor.add(new SelectTagItem("经纪商户", "1"));
        tagItemContributor.add(new SelectTagItem("买家顾问", "2"));
        tagItemContributor.add(new SelectTagItem("其他", "0"));
        contributorType.setItems(tagItemContributor);
        contributorType.setDefaultValue("-1");

        //收款状态（收入确认状态）
        SelectOption receivableConfirmStatus = new SelectOption();
        receivableConfirmStatus.setKey("receivableConfirmStatus");
        receivableConfirmStatus.setTitle("收入确认状态");
        List<SelectTagItem> tagItemReceiptStatus = new ArrayList<>();
        tagItemReceiptStatus.add(new SelectTagItem("不限", "-1"));
        // No code 0 appears in this group; the values start at 1.
        tagItemReceiptStatus.add(new SelectTagItem("待确认", "1"));
        tagItemReceiptStatus.add(new SelectTagItem("已确认", "2"));
        tagItemReceiptStatus.add(new SelectTagItem("驳回", "3"));
        receivableConfirmStatus.setItems(tagItemReceiptStatus);
        receivableConfirmStatus.setDefaultValue("-1");

        //回款状态
        SelectOption receiptStatus = new SelectOption();
        receiptStatus.setKey("receiptStatus");
        receiptStatus.setTitle("回款状态");
        List<SelectTagItem> tagItemReceptPayment = new ArrayList<>();
        tagItemReceptPayment.add(new SelectTagItem("不限", "-1"));
        tagItemReceptPayment.add(new SelectTagItem("已回款", "2"));
        tagItemReceptPayment.add(new SelectTagItem("部分回款", "1"));
        tagItemReceptPayment.add(new SelectTagItem("未回款", "0"));
        receiptStatus.setItems(tagItemReceptPayment);
        receiptStatus.setDefaultValue("-1");

        //商户优选类型
        SelectOption companyOptimizationGrade = new SelectOption();
        companyOptimizationGrade.setKey("companyOptimizationGrade");
        companyOptimizationGrade.setTitle("商户优选类型");
        List<SelectTagItem> tagItemSelection = new ArrayList<>();
        tagItemSelection.add(new SelectTagItem("不限", "-1"));
        // The higher tier is 1, the lower tier 2, and the non-member tier 0, listed in that order.
        tagItemSelection.add(new SelectTagItem("优选高级版", "1"));
        tagItemSelection.add(new SelectTagItem("优选初级版", "2"));
        tagItemSelection.add(new SelectTagItem("非优选", "0"));
        companyOptimizationGrade.setItems(tagItemSelection);
        companyOptimizationGrade.setDefaultValue("-1");

        //门店等级
        SelectOption storeGrade = new SelectOption();
        storeGrade.setKey("storeGrade");
        storeGrade.setTitle("门店等级");
        List<SelectTagItem> tagItemShopGrade = new ArrayList<>();
        tagItemShopGrade.add(new SelectTagItem("不限", "-1"));
        // Store grades map S to 1 through C to 4, so a smaller code is a higher grade.
        tagItemShopGrade.add(new SelectTagItem("S级", "1"));
        tagItemShopGrade.add(new SelectTagItem("A级", "2"));
        tagItemShopGrade.add(new SelectTagItem("B级", "3"));
        tagItemShopGrade.add(new SelectTagItem("C级", "4"));
        storeGrade.setItems(tagItemShopGrade);
        storeGrade.setDefaultValue("-1");

        //浙商开户状态
        SelectOption zsBankOpenAccountFlag = new SelectOption();
        zsBankOpenAccountFlag.setKey("zsBankOpenAccountFlag");
        zsBankOpenAccountFlag.setTitle("浙商开户状态");
        List<SelectTagItem> tagItemOpenAccount = new ArrayList<>();
        tagItemOpenAccount.add(new SelectTagItem("不限", "-1"));
        // The opened state (1) is listed ahead of the not-opened state (0).
        tagItemOpenAccount.add(new SelectTagItem("已开户", "1"));
        tagItemOpenAccount.add(new SelectTagItem("未开户", "0"));

        zsBankOpenAccountFlag.setItems(tagItemOpenAccount);
        zsBankOpenAccountFlag.setDefaultValue("-2");

        // The sequence of these add calls, not the order of declaration above, gives the order of
        // groups in the returned list.
        optionsList.add(receiptCustStatus);
        optionsList.add(receiptDevelStatus);
        optionsList.add(orderStatus);
        optionsList.add(contractStatus);
        optionsList.add(contribConfirmStatus);
        optionsList.add(refundStatus);
        optionsList.add(contributorType);
        optionsList.add(receivableConfirmStatus);
        optionsList.add(companyOptimizationGrade);
        optionsList.add(storeGrade);
        optionsList.add(zsBankOpenAccountFlag);

        return optionsList;
    }

    /**
     * 获取选择项目Options
     */
    public static List<SelectOption> getChooseProjectOptions() {
        // Builds nine project filter groups, each with a "-1" catch-all item that is also its
        // default. Apart from the leading online-status group, the keys, items, defaults and order
        // match getProjectOptions. A change to a shared group has to be repeated in both methods.
        List<SelectOption> optionList = new ArrayList<>();

        SelectOption inOptionsByGoLine = new SelectOption();
        inOptionsByGoLine.setKey("onlineStatus");
        inOptionsByGoLine.setTitle("在线状态");
        List<SelectTagItem> tagItemByGoLineStatus = new ArrayList<>();
        tagItemByGoLineStatus.add(new SelectTagItem("不限", "-1"));
        tagItemByGoLineStatus.add(new SelectTagItem("在线", "1"));
        // Online is 1, taken offline is 2 and not yet online is 0, so the list order is 1, 2, 0.
        tagItemByGoLineStatus.add(new SelectTagItem("已下线", "2"));
        tagItemByGoLineStatus.add(new SelectTagItem("未上线", "0"));
        inOptionsByGoLine.setItems(tagItemByGoLineStatus);
        inOptionsByGoLine.setDefaultValue("-1");

        SelectOption inOptionsByStatus = new SelectOption();
        inOptionsByStatus.setKey("businessStatus");
        inOptionsByStatus.setTitle("合作状态");
        List<SelectTagItem> tagItemByStatus = new ArrayList<>();
        tagItemByStatus.add(new SelectTagItem("不限", "-1"));
        // Values run 2, 3, 1 in list order: in cooperation, ended, not started.
        tagItemByStatus.add(new SelectTagItem("合作中", "2"));
        tagItemByStatus.add(new SelectTagItem("合作结束", "3"));
        tagItemByStatus.add(new SelectTagItem("未开始", "1"));
        inOptionsByStatus.setItems(tagItemByStatus);
        inOptionsByStatus.setDefaultValue("-1");

        SelectOption inOptionsByControlPlate = new SelectOption();
        inOptionsByControlPlate.setKey("instockType");
        inOptionsByControlPlate.setTitle("控盘方式");
        List<SelectTagItem> tagItemByControlPlate = new ArrayList<>();
        tagItemByControlPlate.add(new SelectTagItem("不限", "-1"));
        tagItemByControlPlate.add(new SelectTagItem("普通", "0"));
        // The two non-plain modes are listed with code 2 ahead of code 1.
        tagItemByControlPlate.add(new SelectTagItem("大房源宝", "2"));
        tagItemByControlPlate.add(new SelectTagItem("小房源宝", "1"));
        inOptionsByControlPlate.setItems(tagItemByControlPlate);
        inOptionsByControlPlate.setDefaultValue("-1");

        SelectOption inOptionsByExclusive = new SelectOption();
        inOptionsByExclusive.setKey("isExclusive");
        inOptionsByExclusive.setTitle("是否独家");
        List<SelectTagItem> tagItemByExclusive = new ArrayList<>();
        tagItemByExclusive.add(new SelectTagItem("不限", "-1"));
        tagItemByExclusive.add(new SelectTagItem("非独家", "0"));
        tagItemByExclusive.add(new SelectTagItem("独家", "1"));
        inOptionsByExclusive.setItems(tagItemByExclusive);
        inOptionsByExclusive.setDefaultValue("-1");

        SelectOption inOptionsByMarketingType = new SelectOption();
        inOptionsByMarketingType.setKey("marketingMode");
        inOptionsByMarketingType.setTitle("销售模式");
        List<SelectTagItem> tagItemByMarketingType = new ArrayList<>();
        tagItemByMarketingType.add(new SelectTagItem("不限", "-1"));
        // Distribution (2) is listed ahead of group buying (1).
        tagItemByMarketingType.add(new SelectTagItem("分销", "2"));
        tagItemByMarketingType.add(new SelectTagItem("团购", "1"));
        inOptionsByMarketingType.setItems(tagItemByMarketingType);
        inOptionsByMarketingType.setDefaultValue("-1");

        SelectOption inOptionsByFactoring = new SelectOption();
        inOptionsByFactoring.setKey("isUseFactoring");
        inOptionsByFactoring.setTitle("闪佣宝");
        List<SelectTagItem> tagItemByFactoring = new ArrayList<>();
        tagItemByFactoring.add(new SelectTagItem("不限", "-1"));
        // Not enabled is 0 and enabled is 1.
        tagItemByFactoring.add(new SelectTagItem("未启用", "0"));
        tagItemByFactoring.add(new SelectTagItem("启用", "1"));
        inOptionsByFactoring.setItems(tagItemByFactoring);
        inOptionsByFactoring.setDefaultValue("-1");

        SelectOption inOptionsBySojourn = new SelectOption();
        inOptionsBySojourn.setKey("isSojourn");
        inOptionsBySojourn.setTitle("旅居");
        List<SelectTagItem> tagItemBySojourn = new ArrayList<>();
        tagItemBySojourn.add(new SelectTagItem("不限", "-1"));
        tagItemBySojourn.add(new SelectTagItem("非旅居", "0"));
        tagItemBySojourn.add(new SelectTagItem("旅居", "1"));
        inOptionsBySojourn.setItems(tagItemBySojourn);
        inOptionsBySojourn.setDefaultValue("-1");

        SelectOption inOptionsByImportProject = new SelectOption();
        inOptionsByImportProject.setKey("isImportProject");
        inOptionsByImportProject.setTitle("是否是重点项目");
        List<SelectTagItem> tagItemByImportProject = new ArrayList<>();
        tagItemByImportProject.add(new SelectTagItem("不限", "-1"));
        // Yes is 1 and no is 0, listed with yes first.
        tagItemByImportProject.add(new SelectTagItem("是", "1"));
        tagItemByImportProject.add(new SelectTagItem("否", "0"));
        inOptionsByImportProject.setItems(tagItemByImportProject);
        inOptionsByImportProject.setDefaultValue("-1");

        SelectOption inOptionsByNewly = new SelectOption();
        inOptionsByNewly.setKey("monthNewly");
        inOptionsByNewly.setTitle("本月新上线");
        List<SelectTagItem> tagItemByNewly = new ArrayList<>();
        tagItemByNewly.add(new SelectTagItem("不限", "-1"));
        // Only a yes item follows the catch-all, so this filter is either off or limited to
        // projects new this month. There is no way to ask for the opposite.
        tagItemByNewly.add(new SelectTagItem("是", "1"));
        inOptionsByNewly.setItems(tagItemByNewly);
        inOptionsByNewly.setDefaultValue("-1");

        // The online-status group is added first. Everything after it repeats the order used in
        // getProjectOptions.
        optionList.add(inOptionsByGoLine);
        optionList.add(inOptionsByStatus);
        optionList.add(inOptionsByControlPlate);
        optionList.add(inOptionsByExclusive);
        optionList.add(inOptionsByMarketingType);
        optionList.add(inOptionsByFactoring);
        optionList.add(inOptionsBySojourn);
        optionList.add(inOptionsByImportProject);
        optionList.add(inOptionsByNewly);

        return optionList;
    }

    /**
     * Returns the same groups as getChooseProjectOptions without the online-status group, eight in
     * total. Every object is created afresh, so the two lists share no instances.
     */
    public static List<SelectOption> getProjectOptions() {
        List<SelectOption> optionList = new ArrayList<>();

        SelectOption inOptionsByStatus = new SelectOption();
        inOptionsByStatus.setKey("businessStatus");
        inOptionsByStatus.setTitle("合作状态");
        List<SelectTagItem> tagItemByStatus = new ArrayList<>();
        tagItemByStatus.add(new SelectTagItem("不限", "-1"));
        tagItemByStatus.add(new SelectTagItem("合作中", "2"));
        tagItemByStatus.add(new SelectTagItem("合作结束", "3"));
        tagItemByStatus.add(new SelectTagItem("未开始", "1"));
        inOptionsByStatus.setItems(tagItemByStatus);
        inOptionsByStatus.setDefaultValue("-1");

        SelectOption inOptionsByControlPlate = new SelectOption();
        inOptionsByControlPlate.setKey("instockType");
        inOptionsByControlPlate.setTitle("控盘方式");
        List<SelectTagItem> tagItemByControlPlate = new ArrayList<>();
        tagItemByControlPlate.add(new SelectTagItem("不限", "-1"));
        tagItemByControlPlate.add(new SelectTagItem("普通", "0"));
        tagItemByControlPlate.add(new SelectTagItem("大房源宝", "2"));
        tagItemByControlPlate.add(new SelectTagItem("小房源宝", "1"));
        inOptionsByControlPlate.setItems(tagItemByControlPlate);
        inOptionsByControlPlate.setDefaultValue("-1");

        SelectOption inOptionsByExclusive = new SelectOption();
        inOptionsByExclusive.setKey("isExclusive");
        inOptionsByExclusive.setTitle("是否独家");
        List<SelectTagItem> tagItemByExclusive = new ArrayList<>();
        tagItemByExclusive.add(new SelectTagItem("不限", "-1"));
        tagItemByExclusive.add(new SelectTagItem("非独家", "0"));
        tagItemByExclusive.add(new SelectTagItem("独家", "1"));
        inOptionsByExclusive.setItems(tagItemByExclusive);
        inOptionsByExclusive.setDefaultValue("-1");

        SelectOption inOptionsByMarketingType = new SelectOption();
        inOptionsByMarketingType.setKey("marketingMode");
        inOptionsByMarketingType.setTitle("销售模式");
        List<SelectTagItem> tagItemByMarketingType = new ArrayList<>();
        tagItemByMarketingType.add(new SelectTagItem("不限", "-1"));
        tagItemByMarketingType.add(new SelectTagItem("分销", "2"));
        tagItemByMarketingType.add(new SelectTagItem("团购", "1"));
        inOptionsByMarketingType.setItems(tagItemByMarketingType);
        inOptionsByMarketingType.setDefaultValue("-1");

        SelectOption inOptionsByFactoring = new SelectOption();
        inOptionsByFactoring.setKey("isUseFactoring");
        inOptionsByFactoring.setTitle("闪佣宝");
        List<SelectTagItem> tagItemByFactoring = new ArrayList<>();
        tagItemByFactoring.add(new SelectTagItem("不限", "-1"));
        tagItemByFactoring.add(new SelectTagItem("未启用", "0"));
        tagItemByFactoring.add(new SelectTagItem("启用", "1"));
        inOptionsByFactoring.setItems(tagItemByFactoring);
        inOptionsByFactoring.setDefaultValue("-1");

        SelectOption inOptionsBySojourn = new SelectOption();
        inOptionsBySojourn.setKey("isSojourn");
        inOptionsBySojourn.setTitle("旅居");
        List<SelectTagItem> tagItemBySojourn = new ArrayList<>();
        tagItemBySojourn.add(new SelectTagItem("不限", "-1"));
        tagItemBySojourn.add(new SelectTagItem("非旅居", "0"));
        tagItemBySojourn.add(new SelectTagItem("旅居", "1"));
        inOptionsBySojourn.setItems(tagItemBySojourn);
        inOptionsBySojourn.setDefaultValue("-1");

        SelectOption inOptionsByImportProject = new SelectOption();
        inOptionsByImportProject.setKey("isImportProject");
        inOptionsByImportProject.setTitle("是否是重点项目");
        List<SelectTagItem> tagItemByImportProject = new ArrayList<>();
        tagItemByImportProject.add(new SelectTagItem("不限", "-1"));
        tagItemByImportProject.add(new SelectTagItem("是", "1"));
        tagItemByImportProject.add(new SelectTagItem("否", "0"));
        inOptionsByImportProject.setItems(tagItemByImportProject);
        inOptionsByImportProject.setDefaultValue("-1");

        SelectOption inOptionsByNewly = new SelectOption();
        inOptionsByNewly.setKey("monthNewly");
        inOptionsByNewly.setTitle("本月新上线");
        List<SelectTagItem> tagItemByNewly = new ArrayList<>();
        tagItemByNewly.add(new SelectTagItem("不限", "-1"));
        tagItemByNewly.add(new SelectTagItem("是", "1"));
        inOptionsByNewly.setItems(tagItemByNewly);
        inOptionsByNewly.setDefaultValue("-1");

        // The order matches getChooseProjectOptions after its first group.
        optionList.add(inOptionsByStatus);
        optionList.add(inOptionsByControlPlate);
        optionList.add(inOptionsByExclusive);
        optionList.add(inOptionsByMarketingType);
        optionList.add(inOptionsByFactoring);
        optionList.add(inOptionsBySojourn);
        optionList.add(inOptionsByImportProject);
        optionList.add(inOptionsByNewly);

        return optionList;
    }

    /**
     * 获取预约单过滤
     */
    public static List<SelectOption> getBookOrderSelectOptions() {
        // Returns four groups for booking orders. The refund and contributor groups repeat the
        // keys and codes of the same-named groups in getSubscribeOrderSelectOptions and default to
        // their "-1" catch-all item.
        List<SelectOption> optionsList = new ArrayList<>();
        //预约单状态
        SelectOption orderStatus = new SelectOption();
        orderStatus.setKey("orderStatus");
        orderStatus.setTitle("预约单状态");
        List<SelectTagItem> order = new ArrayList<>();
        order.add(new SelectTagItem("不限", "-1"));
        // Valid is 0 and cancelled is 1, the same codes the subscription-order status group uses
        // under the key "orderStatus".
        order.add(new SelectTagItem("有效", "0"));
        order.add(new SelectTagItem("取消", "1"));
        orderStatus.setItems(order);
        orderStatus.setDefaultValue("null");

        //认购状态
        SelectOption purchaseStatus = new SelectOption();
        purchaseStatus.setKey("purchaseStatus");
        purchaseStatus.setTitle("认购状态");
        List<SelectTagItem> purchase = new ArrayList<>();
        purchase.add(new SelectTagItem("不限", "-1"));
        // Not purchased is 0 and purchased is 1.
        purchase.add(new SelectTagItem("未认购", "0"));
        purchase.add(new SelectTagItem("已认购", "1"));
        purchaseStatus.setItems(purchase);
        purchaseStatus.setDefaultValue("null");

        //退款状态
        SelectOption refundStatus = new SelectOption();
        refundStatus.setKey("refundStatus");
        refundStatus.setTitle("退款状态");
        List<SelectTagItem> tagItemByRefundStatus = new ArrayList<>();
        tagItemByRefundStatus.add(new SelectTagItem("不限", "-1"));
        tagItemByRefundStatus.add(new SelectTagItem("无退款", "0"));
        tagItemByRefundStatus.add(new SelectTagItem("退款中", "1"));
        tagItemByRefundStatus.add(new SelectTagItem("部分退款", "2"));
        tagItemByRefundStatus.add(new SelectTagItem("已退款", "3"));
        refundStatus.setItems(tagItemByRefundStatus);
        refundStatus.setDefaultValue("-1");

        //客户来源
        SelectOption contributorType = new SelectOption();
        contributorType.setKey("contributorType");
        contributorType.setTitle("客户来源");
        List<SelectTagItem> tagItemContributor = new ArrayList<>();
        tagItemContributor.add(new SelectTagItem("不限", "-1"));
        tagItemContributor.add(new SelectTagItem("经纪商户", "1"));
        tagItemContributor.add(new SelectTagItem("买家顾问", "2"));
        tagItemContributor.add(new SelectTagItem("其他", "0"));
        contributorType.setItems(tagItemContributor);
        contributorType.setDefaultValue("-1");


        // The status groups come first, then refund and contributor source.
        optionsList.add(orderStatus);
        optionsList.add(purchaseStatus);
        optionsList.add(refundStatus);
        optionsList.add(contributorType);

        return optionsList;
    }

    /**
     * 获取协助带客的过滤选项
     */
    public static List<SelectOption> getReportGuideOptions(boolean isGuide) {
        // The creation-time group is always returned. The guide-status group is built on every
        // call but appended only when isGuide is true, so the list has one entry for false and two
        // for true.
        List<SelectOption> optionsList = new ArrayList<>();
        //数据来源
        SelectOption dataSource = new SelectOption();
        // The key is "dataSource" while the title reads as creation time. There is no catch-all
        // item: the recent three-month window is "0" and all time is "1".
        dataSource.setKey("dataSource");
        dataSource.setTitle("创建时间");
        List<SelectTagItem> dataSourceItems = new ArrayList<>();
        dataSourceItems.add(new SelectTagItem("近3个月", "0"));
        dataSourceItems.add(new SelectTagItem("全部时间", "1"));
        dataSource.setItems(dataSourceItems);
        // The default is the first item's value "0". Because getSelectNum skips "0", keeping the
        // three-month window does not count as a chosen filter, while switching to all time ("1")
        // adds one.
        dataSource.setDefaultValue("0");

        //确认状态
        SelectOption confirmStatus = new SelectOption();
        confirmStatus.setKey("confirmStatus");
        confirmStatus.setTitle("带看状态");
        List<SelectTagItem> confirmItems = new ArrayList<>();
        // This group also has no catch-all item. Expired guides are 30 and not-yet-guided are 20,
        // listed with the higher code first.
        confirmItems.add(new SelectTagItem("过期带看", "30"));
        confirmItems.add(new SelectTagItem("未带看", "20"));
        confirmStatus.setItems(confirmItems);
        confirmStatus.setDefaultValue("10");


        optionsList.add(dataSource);
        // Only guide screens get the status group. The dataSource group is added before it, so it
        // stays at index 0 in both cases.
        if (isGuide) {
            optionsList.add(confirmStatus);
        }

        return optionsList;
    }
}

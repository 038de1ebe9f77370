/*
 * Turns plan and market screen actions into model requests and sends each result back to the view,
 * tagged with a request code. Each public request method builds its parameters (a map, an entity
 * or plain ids), calls the matching mModel method and passes the returned Flowable to pubRequest
 * with a code and an optional progress message. pubRequest registers one callback with
 * addNewFlowable that forwards success, failure and completion to mView under that code. The
 * remaining helpers convert phone mask formats between sample strings, indexes and labels. They
 * also merge each package's three rule lists into one display list.
 */
package com.evrivo.project.plan.logic;

import com.evrivo.project.entity.AddMarketCityInfo;
import com.evrivo.project.entity.CustReceivableRulesInfo;
import com.evrivo.project.entity.DeleteMarketCityInfo;
import com.evrivo.project.entity.DevelReceivableRulesInfo;
import com.evrivo.project.entity.HousePlanInfo;
import com.evrivo.project.entity.ManualInfo;
import com.evrivo.project.entity.PlanBaseInfo;
import com.evrivo.project.entity.ProjectPackageInfo;
import com.evrivo.project.entity.RuleGuideInfo;
import com.evrivo.project.entity.RuleReferralInfo;
import com.evrivo.project.entity.RuleSettlementInfo;
import com.evrivo.project.entity.RulesInfo;
import com.evrivo.project.entity.SettlementPayableRuleInfo;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.HintMobileEntity;
import com.quavanor.mobile.event.KeyValue;
import com.quavanor.mobile.iface.FsPayLoad;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanPresenter extends IPlanContract.Presenter{

    /**
     * The view tells results apart only by these codes, so each value must stay distinct. The
     * query codes use 0 to 5 and the rest use 100 and above, with no overlap.
     */
    public static final int REQUEST_MARKET_LIST = 100;
    public static final int REQUEST_MARKET_ADD = 101;
    public static final int REQUEST_PACKAGE_LIST = 102;
    public static final int REQUEST_PACKAGE_BASE_INFO = 0;
    public static final int REQUEST_PACKAGE_BASE_EDIT = 104;
    public static final int REQUEST_PACKAGE_REFERRALRULE_SAVE = 105;
    public static final int REQUEST_PACKAGE_REFERRALRULE_QUERY = 1;
    public static final int REQUEST_PACKAGE_GUIDE_RULE_SAVE = 108;
    public static final int REQUEST_PACKAGE_GUIDE_RULE_QUERY = 2;
    public static final int REQUEST_PACKAGE_SETTLEMENT_RULE_SAVE = 109;
    public static final int REQUEST_PACKAGE_SETTLEMENT_RULE_QUERY = 3;
    public static final int REQUEST_PACKAGE_MANUAL_SAVE = 112;
    public static final int REQUEST_PACKAGE_MANUAL_QUERY = 4;
    public static final int REQUEST_PACKAGE_CITIES = 5;
    public static final int REQUEST_QUERY_CITIE_LIST = 114;
    public static final int REQUEST_QUERY_MAKET_DETAIL = 115;
    public static final int REQUEST_OPERATE = 116;
    public static final int REQUEST_SETDEFAULTMARKET = 117;
    public static final int REQUEST_ADD_MARKET_CITY = 118;
    public static final int REQUEST_DELETE_MARKET_CITY = 119;
    public static final int REQUEST_QUERY_MARKET_CITY_INFO = 120;
    public static final int REQUEST_QUERY_MARKET_CITY_AUDIT = 121;
    public static final int REQUEST_HINT_MOBILE_LIST = 122;
    /**
     * Built once by getFormatMobile() and then reused, so every caller gets the same list
     * instance.
     */
    private List<KeyValue> frmatList;

    @Override
    public void marketList(int projectId) {
        // The model receives the project id under the key "projectId" in a fresh map on each call.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        pubRequest(REQUEST_MARKET_LIST, mModel.marketList(map), "");
    }

    @Override
    public void planAdd(HousePlanInfo params) {
        pubRequest(REQUEST_MARKET_ADD, mModel.planAdd(params), "正在提交...");
    }

    @Override
    public void queryProjectPackages(int projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        pubRequest(REQUEST_PACKAGE_LIST, mModel.queryProjectPackages(map), "");
    }

    @Override
    public void getMarketBaseInfo(long marketId) {
        pubRequest(REQUEST_PACKAGE_BASE_INFO, mModel.getMarketBaseInfo(marketId), "");
    }

    @Override
    public void editMarket(PlanBaseInfo params) {
        pubRequest(REQUEST_PACKAGE_BASE_EDIT, mModel.editMarket(params), "正在保存...");
    }

    @Override
    public void saveReferralRule(RuleReferralInfo params) {
        pubRequest(REQUEST_PACKAGE_REFERRALRULE_SAVE, mModel.saveReferralRule(params), "正在保存...");
    }

    @Override
    public void getReferralRule(long marketId) {
        pubRequest(REQUEST_PACKAGE_REFERRALRULE_QUERY, mModel.getReferralRule(marketId), "");
    }

    @Override
    public void getGuideRule(long marketId) {
        pubRequest(REQUEST_PACKAGE_GUIDE_RULE_QUERY, mModel.getGuideRule(marketId), "");
    }

    @Override
    public void saveGuideRule(RuleGuideInfo params) {
        pubRequest(REQUEST_PACKAGE_GUIDE_RULE_SAVE, mModel.saveGuideRule(params), "正在保存...");
    }

    @Override
    public void saveSettlementRule(RuleSettlementInfo params) {
        pubRequest(REQUEST_PACKAGE_SETTLEMENT_RULE_SAVE, mModel.saveSettlementRule(params), "正在保存...");
    }

    @Override
    public void getSettlementRule(long marketId) {
        pubRequest(REQUEST_PACKAGE_SETTLEMENT_RULE_QUERY, mModel.getSettlementRule(marketId), "");
    }

    @Override
    public void getManual(long marketId) {
        pubRequest(REQUEST_PACKAGE_MANUAL_QUERY, mModel.getManual(marketId), "");
    }

    @Override
    public void saveManual(ManualInfo params) {
        pubRequest(REQUEST_PACKAGE_MANUAL_SAVE, mModel.saveManual(params), "正在保存...");
    }

    @Override
    public void marketCities(long marketId) {
        pubRequest(REQUEST_PACKAGE_CITIES, mModel.marketCities(marketId), "");
    }

    @Override
    public void queryCities(int projectId) {
        Map<String, Object> map = new HashMap<>();
        // The city query always sends ifGetall as false alongside the project id.
        map.put("ifGetall", false);
        map.put("projectId", projectId);
        pubRequest(REQUEST_QUERY_CITIE_LIST, mModel.queryCities(map), "");
    }

    @Override
    public void getMarketDetail(long marketId) {
        pubRequest(REQUEST_QUERY_MAKET_DETAIL, mModel.getMarketDetail(marketId), "正在加载...");
    }

    @Override
    public void operateMarket(long marketId, int operation) {
        pubRequest(REQUEST_OPERATE, mModel.operateMarket(marketId, operation), "正在提交...");
    }

    @Override
    public void setDefaultMarket(long marketId) {
        pubRequest(REQUEST_SETDEFAULTMARKET, mModel.setDefaultMarket(marketId), "正在提交...");
    }

    @Override
    public void setMarketCities(long marketId, List<Long> cityIds) {
        // Market id and city ids are wrapped in one request entity; the cityIds list is passed
        // through as given.
        AddMarketCityInfo addMarketCityInfo = new AddMarketCityInfo();
        addMarketCityInfo.setMarketId(marketId);
        addMarketCityInfo.setCityIds(cityIds);
        pubRequest(REQUEST_ADD_MARKET_CITY, mModel.setMarketCities(addMarketCityInfo), "正在提交...");
    }

    @Override
    public void delMarketCities(long marketId, long targetId) {
        DeleteMarketCityInfo deleteMarketCityInfo = new DeleteMarketCityInfo();
        // A single target id is wrapped in a one-element list because the delete entity takes a
        // list.
        List<Long> targetIds = new ArrayList<>();
        targetIds.add(targetId);
        deleteMarketCityInfo.setMarketId(marketId);
        deleteMarketCityInfo.setTargetIds(targetIds);
        pubRequest(REQUEST_DELETE_MARKET_CITY, mModel.delMarketCities(deleteMarketCityInfo), "正在提交...");
    }

    /**
     * This overload also takes the project id and reports under REQUEST_QUERY_MARKET_CITY_INFO, so
     * the view can tell it apart from marketCities(long), which uses REQUEST_PACKAGE_CITIES.
     */
    @Override
    public void marketCities(long marketId, int projectId) {
        pubRequest(REQUEST_QUERY_MARKET_CITY_INFO, mModel.marketCities(marketId, projectId), "");
    }

    @Override
    public void auditMarketCitie(long marketId, int cityId, int auditType) {
        pubRequest(REQUEST_QUERY_MARKET_CITY_AUDIT, mModel.auditMarketCitie(marketId, cityId, auditType), "正在提交...");
    }

    @Override
    public void getHintMobileList() {
        pubRequest(REQUEST_HINT_MOBILE_LIST, mModel.getHintMobileList(), "正在获取隐号格式...");
    }

    /**
     * Supplies an FsPayLoad as the function that maps a CommonResponse<T> to its T payload.
     */
    @Override
    public <T> Function<CommonResponse<T>, T> initDisposableMap(Flowable<CommonResponse<T>> flowable) {
        return new FsPayLoad<>();
    }

    /**
     * A progress message is shown only when isShowValue passes the StringUtils.isNull check.
     * onComplete applies the same check before closing it, so showing and closing stay paired.
     * Every callback checks mView for null, so results that arrive with no view attached are
     * dropped.
     */
    public <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> flowable, final String isShowValue){
        if (!StringUtils.isNull(isShowValue)
                && mView != null){
            mView.showProgressMsg(isShowValue);
        }
        addNewFlowable(flowable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T result) {
                if (mView != null){
                    // Successful results are passed with an empty message string, and the request
                    // code is the view's only way to tell results apart.
                    mView.onSuccess(requestCode, "", result);
                }
            }

            @Override
            public void onFail(int errorNum, String errorMsg) {
                if (mView != null){
                    mView.onFail(requestCode, errorNum, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null){
                    mView.onComplete(requestCode);
                    if (!StringUtils.isNull(isShowValue)){
                        mView.closeProgressMsg();
                    }
                }

            }
        });
    }

    public static HashMap<String, String> hiddenMobile;

    /**
     * Maps a sample mask string back to its index 0 to 4, the reverse of getFormatMobile(int). For
     * example, "13912****34" gives 2, and any other string gives -1.
     */
    public int getFormatMobileValue(String format) {
        if ("139****1234".equals(format))
            return 0;
        if ("139***12345".equals(format))
            return 1;
        if ("13912****34".equals(format))
            return 2;
        if ("13****12345".equals(format))
            return 3;
        if ("13912345***".equals(format))
            return 4;
        return -1;
    }

    /**
     * Looks up the display name stored in UserSpManager for a format, using mView's context, so
     * mView must be non-null here. If several entries match, the last one wins. The result is
     * empty when the list is null or nothing matches.
     */
    public String getFormatValue(String format) {
        String name = "";
        List<HintMobileEntity> mobileList = UserSpManager.getInstance(mView.getMyContext()).getHintMobileList();
        if (mobileList != null) {
            List<HintMobileEntity> main = UserSpManager.getInstance(mView.getMyContext()).getHintMobileList();
            for (HintMobileEntity o : main)
                if (o.format.equals(format))
                    name = o.name;
        }
        return name;
    }

    public static HashMap<String, String> hiddenMobileToformat;

    /**
     * The list values 0 to 4 use the same indexes as getFormatMobileValue and
     * getFormatMobile(int), and each label repeats the prefix returned by getFormatValue(int).
     */
    public List<KeyValue> getFormatMobile(){
        if (frmatList == null){
            frmatList = new ArrayList<>();
            frmatList.add(new KeyValue("前3后4，如: 139****1234", 0, true));
            frmatList.add(new KeyValue("前3后5，如: 139***12345", 1, true));
            frmatList.add(new KeyValue("前5后2，如: 13912****34", 2, true));
            frmatList.add(new KeyValue("前2后5，如: 13****12345", 3, true));
            frmatList.add(new KeyValue("前8后0，如: 13912345***", 4, true));
        }
        return frmatList;
    }

    /**
     * Replaces each package's mRulesList with the merged customer, developer and settlement rules.
     * A null list is ignored.
     */
    public void initPackges(List<ProjectPackageInfo> data) {
        if (data == null)
            return;
        for (ProjectPackageInfo item : data) {
            item.setmRulesList(initRules(item.getSettlementPayableRules(), item.getCustReceivableRules(), item.getDevelReceivableRules()));
        }
    }

    /**
     * Does the same merge as initPackges, over all three rule lists.
     */
    public void initRulesInfo(List<ProjectPackageInfo> data) {
        if (data == null)
            return;
        for (ProjectPackageInfo item : data) {
            item.setmRulesList(initRules(item.getSettlementPayableRules(), item.getCustReceivableRules(), item.getDevelReceivableRules()));
        }
    }

    /**
     * Builds each package's mRulesList from its settlement payable rules only. Any customer and
     * developer rules are left out.
     */
    public void initRulesDetailInfo(List<ProjectPackageInfo> data) {
        if (data == null)
            return;
        for (ProjectPackageInfo item : data) {
            item.setmRulesList(initRules(item.getSettlementPayableRules(), null, null));
        }
    }

    /**
     * Wraps each rule in its own RulesInfo, with exactly one of the three fields set. The order is
     * all customer receivable rules, then developer receivable rules, then settlement payable
     * rules. For example, 2 customer, null developer and 1 settlement rule give 3 entries, with
     * the settlement one last. Null or empty inputs add nothing, and the result is never null.
     */
    private List<RulesInfo> initRules(List<SettlementPayableRuleInfo> settlementPayableRules, List<CustReceivableRulesInfo> custReceivableRules, List<DevelReceivableRulesInfo> develReceivableRules) {
        List<RulesInfo> rules = new ArrayList<>();
        if (custReceivableRules != null && !custReceivableRules.isEmpty()) {
            for (CustReceivableRulesInfo custReceivableRulesInfo : custReceivableRules) {
                RulesInfo rulesInfo = new RulesInfo();
                rulesInfo.setCustReceivableRulesInfo(custReceivableRulesInfo);
                rules.add(rulesInfo);
            }
        }
        if (develReceivableRules != null && !develReceivableRules.isEmpty()) {
            for (DevelReceivableRulesInfo develReceivableRulesInfo : develReceivableRules) {
                RulesInfo rulesInfo = new RulesInfo();
                rulesInfo.setDevelReceivableRulesInfo(develReceivableRulesInfo);
                rules.add(rulesInfo);
            }
        }
        if (settlementPayableRules != null && !settlementPayableRules.isEmpty()) {
            for (SettlementPayableRuleInfo settlementPayableRuleInfo : settlementPayableRules) {
                RulesInfo rulesInfo = new RulesInfo();
                rulesInfo.setSettlementPayableRules(settlementPayableRuleInfo);
                rules.add(rulesInfo);
            }
        }
        return rules;
    }

    /**
     * Returns the sample mask for an index 0 to 4, or an empty string for any other value.
     */
    public String getFormatMobile(int checkMaskFormat) {
        switch (checkMaskFormat) {
            case 0:
                return "139****1234";
            case 1:
                return "139***12345";
            case 2:
                return "13912****34";
            case 3:
                return "13****12345";
            case 4:
                return "13912345***";
        }
        return "";
    }

    /**
     * Returns the short label (digits kept at the front and back) for an index 0 to 4, or an empty
     * string when the index is out of range.
     */
    public String getFormatValue(int mobileFormating) {
        switch (mobileFormating) {
            case 0:
                return "前3后4";
            case 1:
                return "前3后5";
            case 2:
                return "前5后2";
            case 3:
                return "前2后5";
            case 4:
                return "前8后0";
        }
        return "";
    }
}

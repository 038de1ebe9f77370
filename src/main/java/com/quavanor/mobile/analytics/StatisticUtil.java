/*
 * Wraps the FddAnalysis tracker in static helpers that forward lifecycle calls and build event
 * payloads. init sets up upload gaps, batch size, user id and debug mode. onEvent then merges
 * baseParamMap, a freshly refreshed dynamicParamMap and the caller's map. parseMap keeps names
 * listed in localParams as top-level fields and packs every other key into one JSON string under
 * "type". Page URLs come from a BaseAnalyticsActivity context, and the result goes to
 * FddAnalysis.onEvent with XF_SOURCE_ID. analytics, onEventParams and eventFromUriToJson only
 * build the caller map for onEvent, while onAppEvent sends a session-length event straight to
 * FddAnalysis without parseMap.
 */
package com.quavanor.mobile.analytics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.quavanor.analysis.FddAnalysis;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.AnalyticsConstants;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseAnalyticsActivity;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.utils.StringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class StatisticUtil {

    private final static String TAG = "StatisticUtil";

    /**
     * 当前的UUID
     */
    private static String uuid = null;

    /**
     * Public and mutable, and set when the class loads. onAppEvent reports the seconds elapsed
     * since this value and drops sessions longer than an hour.
     */
    public static Long startTime = System.currentTimeMillis();

    /**
     * Lowest-priority layer in onEvent: dynamic values and caller values put later overwrite equal
     * keys.
     */
    private static HashMap<String, String> baseParamMap = new HashMap<>();

    /**
     * Shared static state refilled by initDynamicParam on every onEvent; keys are overwritten,
     * never cleared, so a value stays until the next refresh.
     */
    private static HashMap<String, String> dynamicParamMap = new HashMap<>();

    /**
     * 直属字段数组
     */
    private static String[] localParams = new String[]{"actionTime", "UUId", "gaId", "deviceType", "deviceName",
            "deviceVersion", "appVersion", "appChannel", "sourceId", "userId", "networkType", "macAddrOrCellID",
            "networkOperator", "screenSize", "ip", "cityId", "longitude", "latitude", "houseId", "targetUrl",
            "event", "prePageName", "idfa", "curPageName", "chosenCityId", "cellName", "title", "position", "template",
            "type", "subTitle", "prePageUrl", "currPageUrl", "OS", "browser", "language", "screenColor", "flashVersion",
            "ifSupportJava", "ifSupportCookie", "browserSize", "utmMedium", "utmCampaign", "utmTerm", "utmSource",
            "utmAdgroup", "module", "userAgent", "utmContent", "filterlist", "fa", "cookies", "groupid", "postid",
            "cellid", "messageid", "requestId", "houseIndex", "bizType", "sessionId", "openTime", "closeTime", "flatId", "agentId"};

    private StatisticUtil() {
    }

    /**
     * 关闭统计
     */
    public static void onDestroy() {
        FddAnalysis.onDestory();
    }

    /**
     * 开启统计
     */
    public static void onCreate() {
        FddAnalysis.onCreate();
    }

    /**
     * 进入activity时调用
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        // The same all-null setData call runs before onPause and before every onEvent.
        setData(null, null, null, null, null);
        FddAnalysis.onResume(activity, AnalyticsConstants.XF_SOURCE_ID);
    }

    /**
     * 退出activity时调用
     *
     * @param activity
     */
    public static void onPause(Activity activity) {
        setData(null, null, null, null, null);
        FddAnalysis.onPause(activity, AnalyticsConstants.XF_SOURCE_ID);
    }

    /**
     * 设置schema name
     */
    public static void setData(String field, String value, String field2, String value2, String sourceId) {
        FddAnalysis.setData(field, value, field2, value2, sourceId);
    }

    /**
     * 初始化统计
     */
    public static void init(Context context, String schemaName, String app_info, String liveTimeInterval) {
        // Only NullPointerException is caught and logged; any other exception from FddAnalysis or
        // UserSpManager reaches the caller.
        try {
            FddAnalysis.init(context, schemaName, app_info, liveTimeInterval);
            //设置上传间隔1min,3min,6min,9min
            FddAnalysis.addUploadTimeGap(1 * 60 * 1000l, 3 * 60 * 1000l, 6 * 60 * 1000L, 9 * 60 * 1000L);
            FddAnalysis.setScheduleNumber(100);
            FddAnalysis.setAppPauseUploadEnable(true);
            // A stored user id above zero is sent as its decimal text, otherwise an empty string:
            // id 42 gives "42", id 0 gives "".
            setData("user_trace", UserSpManager.getInstance(context).getUserId() > 0 ? String.valueOf(UserSpManager.getInstance(context).getUserId()) : "", null, null, null);

            initBaseParam(context);

            // 测试环境地址时打开debug模式
            System.out.println("--------------------" +  CommonConstant.getInstance().getUrl());
            // Plain substring match on the configured URL, so ".net" or ".cn" anywhere, in host or
            // path, turns debug mode on; every other URL turns it off.
            if(CommonConstant.getInstance().getUrl().contains(".net") || CommonConstant.getInstance().getUrl().contains(".cn")) {
                setDebugMode(true);
                System.out.println("-------------------1234-");
            } else {
                setDebugMode(false);
            }

        }catch (NullPointerException e){
            Log.d(TAG, "init: " + e.getMessage());
        }
    }

    /**
     * Resends the stored user id as user_trace with the same rule as init, so it can run on its
     * own after the stored id changes.
     */
    public static void initUserId(Context context) {
        setData("user_trace", UserSpManager.getInstance(context).getUserId() > 0 ? String.valueOf(UserSpManager.getInstance(context).getUserId()) : "", null, null, null);
    }

    /**
     * 上传页面跳转数据
     *
     * @param prePageUrl  上一页面url
     * @param currPageUrl 当前url
     */
    public static void analytics(Context context, String prePageUrl, String currPageUrl) {

        Map<String, String> data = new HashMap<>(16);
        data.put(AnalyticsConstants.CUR_PAGE_URL_PARAM, currPageUrl);
        // Both URL keys are in localParams and stay top-level. In onEvent a BaseAnalyticsActivity
        // context with both pages set keeps this currPageUrl but replaces this prePageUrl.
        data.put(AnalyticsConstants.PRE_PAGE_URL_PARAM, prePageUrl);
        data.put("bizType", "1");
        onEvent(context, AnalyticsConstants.XF_PAGE_TAG, data);
    }

    /**
     * 上传不带参数的事件
     *
     * @param eventId
     */
    public static void onEvent(Context context, String eventId) {
        // A null map still gets the dynamic fields merged in onEvent, so the payload is never only
        // the event name.
        onEvent(context, eventId, null);
    }

    /**
     * 同步上传key=实际代码ID  符合规则，其余labels按键值对成对传入
     *
     * @param eventId
     * @param labels
     */
    public static void onEventParams(Context context, String eventId, String... labels) {
        HashMap<String, String> map = new HashMap<>();
        // Labels must come as key/value pairs; an odd count or no labels sends the event with an
        // empty map. Pairs with a null key or value are skipped and the first value of a key wins:
        // ("a","1","a","2") gives {a=1}.
        if (labels.length % 2 != 0 || labels.length <= 0) {
            //不符合规则，暂时不处理
        } else {
            for (int i = 0; i < labels.length; i+=2) {
                if (labels[i + 1] != null && labels[i] != null) {
                    if (!map.containsKey(labels[i])) {
                        map.put(labels[i], labels[i + 1]);
                    }
                }
            }
        }
        // Exceptions from onEvent are swallowed here, unlike calls made straight to onEvent.
        try {
            onEvent(context, eventId, map);
        } catch (Exception e) {
        }
    }

    /**
     * 同步上传key=实际代码ID  符合规则，其余参数放入map
     *
     * @param eventId
     * @param map
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        // Log.d is handed eventId before the empty check below, so a null id is logged as "null".
        Log.d(TAG, String.valueOf(eventId));
        // Returns before any shared map is touched when StringUtils.hasText rejects the id.
        if (!StringUtils.hasText(eventId)) {
            return;
        }
        setData(null, null, null, null, null);

        // Merge order sets precedence: caller values override dynamic fields, which override base
        // fields.
        Map<String, String> event = new HashMap<>();
        initDynamicParam(context);
        event.putAll(baseParamMap);
        event.putAll(dynamicParamMap);
        if (map != null) {
            event.putAll(map);
        }

        // events always holds "event" equal to eventId, so the read below returns the same
        // non-empty id.
        Map<String, String> events = parseMap(eventId, event);

        eventId = events.get("event");
        // For ids starting with XF_SOURCE_ID that split into more than two parts on "_", the first
        // two parts become currPageUrl, replacing any caller value. For example XF_SOURCE_ID +
        // "_home_click" gives XF_SOURCE_ID + "_home". An id with two or fewer parts is left alone.
        if(eventId.startsWith(AnalyticsConstants.XF_SOURCE_ID)) {
            String[] evens = eventId.split("_");
            if (evens.length > 2) {
                String eventNew = evens[0] + "_" + evens[1];
                events.put(AnalyticsConstants.CUR_PAGE_URL_PARAM, eventNew);
            }
        }

        try {
            // Page history is added only for a BaseAnalyticsActivity context with non-empty
            // current and last pages. An existing currPageUrl is kept, but prePageUrl is replaced.
            if (context instanceof BaseAnalyticsActivity) {
                String current = ((BaseAnalyticsActivity) context).getCurrent();
                String lastPage = ((BaseAnalyticsActivity) context).getLastPage();
                if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(lastPage)) {
                    //每个页面的 当前页面
                    if (!events.containsKey(AnalyticsConstants.CUR_PAGE_URL_PARAM)) {
                        events.put(AnalyticsConstants.CUR_PAGE_URL_PARAM, ((BaseAnalyticsActivity) context).getCurrent());
                    }
                    events.put(AnalyticsConstants.PRE_PAGE_URL_PARAM, ((BaseAnalyticsActivity) context).getLastPage());
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);
        }
        // Put after parseMap, so both keys stay top-level and override any caller value with the
        // same name.
        events.put("bizType", "1");
        events.put("appchannel", " ddxf_android");
        FddAnalysis.onEvent(context, eventId,  events, AnalyticsConstants.XF_SOURCE_ID);
    }

    /**
     * Uri转换成Json后上传
     * @param uriStr
     */
    public static void eventFromUriToJson(Context context, String uriStr) {
        if (!StringUtils.hasText(uriStr)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        try {
            Uri uri = Uri.parse(uriStr);
            if(uri != null && StringUtils.hasText(uri.getPath())) {
                uriStr = uri.getPath();
                Set<String> keys = uri.getQueryParameterNames();
                if (keys != null && !keys.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    for (String key: keys) {
                        // Uri.getQueryParameter returns only the first value, so a repeated
                        // parameter keeps its first occurrence.
                        jsonObject.put(key, uri.getQueryParameter(key));
                    }
                    if(jsonObject.length() > 0) {
                        map.put("type", jsonObject.toString());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        try {
            // A context that is not an Activity throws ClassCastException here; it is caught and
            // logged, and the event is still sent without page URLs.
            Activity activity = (Activity)context;
            if (activity instanceof BaseAnalyticsActivity) {
                String current = ((BaseAnalyticsActivity) activity).getCurrent();
                String lastPage = ((BaseAnalyticsActivity) activity).getLastPage();
                if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(lastPage)) {
                    //每个页面的 当前页面
                    map.put(AnalyticsConstants.CUR_PAGE_URL_PARAM, ((BaseAnalyticsActivity) activity).getCurrent());
                    map.put(AnalyticsConstants.PRE_PAGE_URL_PARAM, ((BaseAnalyticsActivity) activity).getLastPage());
                }
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);
        }
        map.put("bizType", "1");
        map.put("appchannel", " ddxf_android");
        // Because the event also carries keys outside localParams, parseMap packs "type" into a new
        // "type" JSON with them. So the query JSON ends up nested as an escaped string.
        onEvent(context, uriStr, map);
    }

    /**
     * 上传应用使用时长事件，超过一小时不上传
     *
     * @param eventId
     */
    public static void onAppEvent(Context context, String eventId) {
        // Nothing is sent unless the clock is past startTime. The one-hour check comes after the
        // map is built, so a 90-minute session returns without sending.
        if (System.currentTimeMillis() > startTime) {
            Map<String, String> map = new HashMap<>();
            // One sessionId per process: getUUID creates it on first use and reuses it after that.
            map.put("sessionId", getUUID());
            map.put("groupid", ConfigData.getInstance().getEventRoles());
            if (System.currentTimeMillis() - startTime > 1000 * 60 * 60) {
                return;
            }
            // Whole seconds by integer division: 125999 ms gives "125".
            map.put("closeTime", "" + (System.currentTimeMillis() - startTime) / 1000);
            try {
                if (context instanceof BaseAnalyticsActivity) {
                    String current = ((BaseAnalyticsActivity) context).getCurrent();
                    String lastPage = ((BaseAnalyticsActivity) context).getLastPage();
                    if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(lastPage)) {
                        //每个页面的 当前页面
                        map.put(AnalyticsConstants.CUR_PAGE_URL_PARAM, ((BaseAnalyticsActivity) context).getCurrent());
                        map.put(AnalyticsConstants.PRE_PAGE_URL_PARAM, ((BaseAnalyticsActivity) context).getLastPage());
                    }
                }
            } catch (Exception e) {
                Log.e("Exception", e.getMessage(), e);
            }
            map.put("bizType", "1");
            map.put("appchannel", " ddxf_android");
            // Goes straight to FddAnalysis, so neither dynamic fields nor parseMap apply and every
            // key is sent top-level as put.
            FddAnalysis.onEvent(context, eventId, map, AnalyticsConstants.XF_SOURCE_ID);
        }
    }

    public static void onAPPEvent(Context context, String eventId){}

    public static void setDebugMode(boolean openDebugMode){
        System.out.println("-------------------1234-" + openDebugMode);
        FddAnalysis.setDebugMode(openDebugMode);
        // Log printout is the inverse of debug mode: turning debug on turns printout off.
        FddAnalysis.setLogPrintout(!openDebugMode);
    }

    /**
     * Creates the id lazily as a random UUID with its dashes removed (32 hex characters) and
     * returns the same value for the rest of the process.
     */
    private static String getUUID(){
        if(uuid == null){
            uuid = UUID.randomUUID().toString().replace("-", "");
        }
        return uuid;
    }

    private static void initBaseParam(Context context){
    }

    /**
     * Reads city, roles and carrier values on every event so the latest stored values are sent.
     * cityId is in localParams and stays top-level; roleIds, carrierId and carrierType are not, so
     * parseMap moves them into "type".
     */
    private static void initDynamicParam(Context context){
        dynamicParamMap.put("cityId", String.valueOf(UserSpManager.getInstance(context).getAgentCityID()));
        dynamicParamMap.put("roleIds", ConfigData.getInstance().getEventRoles());
        dynamicParamMap.put("carrierId", String.valueOf(UserSpManager.getInstance(context).getCarrierId()));
        dynamicParamMap.put("carrierType", String.valueOf(UserSpManager.getInstance(context).getCarrierType()));
    }

    /**
     * Exact, case-sensitive match against localParams, so "appchannel" does not match
     * "appChannel". A null or empty name returns false.
     */
    private static boolean isLocalParamContain(String param){
        for(String item: localParams){
            if(!TextUtils.isEmpty(param)){
                if(item.equals(param)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keys in localParams stay top-level; all others are serialized by Gson into one JSON string
     * under "type". A top-level "type" that was already there is first folded into that JSON as
     * its own "type" entry. For example {cityId=3, roleIds=r, type=t} gives cityId=3 and
     * type={"roleIds":"r","type":"t"}. When every key is local, "type" stays as given. "event" is
     * set last and overrides any caller value.
     */
    private static Map<String, String> parseMap(String event, Map<String, String> map){
        Map<String, String> local = new HashMap<>();
        Map<String, String> json = new HashMap<>();
        if (map == null) {
            local.put("event", event);
            return local;
        }
        for(String item: map.keySet()){
            if(isLocalParamContain(item)){
                local.put(item, map.get(item));
            } else {
                json.put(item, map.get(item));
            }
        }
        if(json.size() > 0){
            if(local.containsKey("type")){
                json.put("type", local.get("type"));
            }
            local.put("type", new Gson().toJson(json));
        }
        local.put("event", event);
        return local;
    }
}

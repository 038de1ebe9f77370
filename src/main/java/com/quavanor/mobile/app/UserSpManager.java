/*
 * Keeps per-user and app settings in one Android SharedPreferences store, reached through a single
 * shared instance with typed getters and setters that each read or write one key and give a fixed
 * default when it is unset. Strings, numbers and flags are stored directly. House, carrier,
 * project config, conversation map and hint-mobile list values are Java-serialized, Base64-encoded
 * and saved as text by setObjectToShare, and getObjectFromShare turns them back into objects,
 * giving null when the key is missing or unreadable. The house-video entry is a Gson JSON array
 * keyed by user id, so its methods depend on getUserId. clear empties the store but puts three
 * entries back.
 */
package com.quavanor.mobile.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.quavanor.mobile.analytics.StatisticUtil;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.mobile.entities.HintMobileEntity;
import com.quavanor.mobile.entities.HouseVideoTimesVo;
import com.quavanor.mobile.entities.ProjectConfigVo;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSpManager extends BaseSpManager {
    /**
     * Shared instance, rebuilt whenever its stored context is not the same object as the current
     * application context.
     */
    private static UserSpManager instance;

    private UserSpManager(Context context) {
        super(context);
    }

    /**
     * The context argument is never used, because it is replaced at once with the application
     * context. Every caller therefore gets an instance bound to that one context, and a new
     * instance is made only on the first call or if the application context object changes.
     */
    public static UserSpManager getInstance(Context context) {
        context = BaseApplication.getApplication().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new UserSpManager(context);
        }
        return instance;
    }

    @Override
    protected String getSpFileName() {
        // Supplies the preferences file name to BaseSpManager. Every key declared below is read
        // and written within this one file.
        return "assistant_user.xml";
    }

    /**
     * Empties the store but keeps the login user name, the server address from getIP and the
     * main-page splash flag. They must be read before the clear, because afterwards each getter
     * would only give its default. For example, a custom address saved by setIP would come back as
     * the built-in default address.
     */
    public void clear() {
        String userName = getLoginUserName();
        String ip = getIP();
        boolean isMainSplashProvicy = getMainSplashProvicy();
        // apply() empties the in-memory values at once and writes to disk later. The setters below
        // commit after it in order, so the final store holds only the three restored keys.
        getEdit().clear().apply();
        setLoginUserName(userName);
        setMainSplashProvicy(isMainSplashProvicy);
        setIP(ip);
    }

    /**
     * Preference keys, all in one file. Each string must stay distinct, because two accessors
     * sharing a key would overwrite each other. Changing a string also leaves values saved under
     * the old key unread.
     */
    private static final String SPF_DEVICE_ID = "device_id";
    private static final String SPF_USER_ID = "user_id";
    private static final String SPF_OC_USER_ID = "oc_user_id";
    private static final String SPF_IS_GESTURE_ON = "is_gesture_pwd_on";
    private static final String SPF_CARRIER_ID = "carrier_id";
    private static final String SPF_CARRIER_TYPE = "carrier_type";
    private static final String SPF_USER_NAME = "user_name";
    private static final String SPF_LOGIN_TOKEN = "login_token";
    private static final String SPF_LOGIN_USER_NAME = "login_user_name";
    private static final String SPF_VERSION_NEW = "version_new";
    private static final String SPF_VERSION = "version";
    private static final String SPF_USER_MOBILE = "user_mobile";
    private static final String SPF_FEEDBACK_NEW = "feedback_new";
    private static final String SPF_LAST_UPGRADE_CODE = "last_upgrade_code";
    private static final String SPF_PUSH_ID = "push_id";
    private static final String SPF_XIAOMI_PUSH_ID = "xm_push_id";
    private static final String SPF_OS_TYPE = "os_type";
    private static final String SPF_IP = "ip";
    private static final String SPF_PORT = "port_fqd";


    private static final String SPF_IMAGE_URL = "image_url";
    private static final String APK_URL = "apk_url";

    private static final String SPF_CUSTOMER_HOUSE_ID = "customer_list_house_id";
    private static final String SPF_CUSTOMER_CUMPANY_ID = "customer_list_company_id";
    private static final String SPF_CUSTOMER_HOUSE_NAME = "customer_list_house_name";
    private static final String SPF_CUSTOMER_CUMPANY_NAME = "customer_list_company_name";
    private static final String SPF_CUSTOMER_PROJECT_ID = "customer_list_project_id";

    private static final String SPF_BUILDING_CIRCLE_HOUSE_ID = "building_circle_house_id";
    private static final String SPF_BUILDING_CIRCLE_HOUSE_NAME = "building_circle_house_name";

    private static final String SPF_MESSSAGE_UNREAD = "msg_read";
    private static final String SPF_ORDER_HOUSE = "order_list_house";
    private static final String SPF_CARRIER_INFO = "carrier_info";
    private static final String SPF_BOOK_ORDER_HOUSE = "book_order_list_house";
    private static final String SPF_ORDER_ENTRY_HOUSE = "entry_subscribe_house";
    private static final String SPF_ORDER_ENTRY_BOOK_HOUSE = "order_entry_book_house";

    private static final String SPF_DEAL_ORDER_HOUSE = "deal_order_list_house";
    private static final String SPF_RECEIVE_RECORD_PARAM = "receive_record_param";
    private static final String SPF_RECEIVE_GUIDE_PARAM = "receive_guide_param";
    private static final String SPF_RECEIVE_RECORD_NOTICE = "receive_record_notice";
    private static final String SPF_RECEIVE_GUIDE_NOTICE = "receive_guide_notice";
    private static final String SPF_MAIN_SHOP_NAME_PARAM = "main_shop_name_param";
    private static final String SPF_MAIN_SHOP_ID_PARAM = "main_shop_id_param";

    private static final String SPF_E_MAIL = "e-mail";
    private static final String SPF_IS_SHOW_ONE_KEY_BUGS = "is_show_one_key_bugs";
    private static final String SPF_REFERRAL_VALID_TEXT = "referral_valid_text";
    private static final String SPF_REFERRAL_INVALID_TEXT = "referral_invalid_text";
    private static final String SPF_GUIDE_VALID_TEXT = "guide_valid_text";
    private static final String SPF_GUIDE_INVALID_TEXT = "guide_invalid_text";
    private static final String SPF_NEW_INCOME = "new_income";
    private static final String SPF_AGENT_SHOP_LIST_CITY_ID = "agent_shop_city_id";
    private static final String SPF_AGENT_SHOP_BRANCH_ID = "agent_shop_branch_id";
    private static final String SPF_RECEIVE_ORDER_PARAM = "receive_order_param";
    private static final String SPF_AGENT_SHOP_LIST_CITY_NAME = "agent_shop_city_name";
    private static final String SPF_FINANCE_BRANCH_ID = "finance_branch_id";
    private static final String SPF_RECEIVE_BUILDING_MESSAGE_PARAM = "receive_building_message_param";
    private static final String SPF_RECEIVE_NOTICE_MESSAGE_PARAM = "receive_notice_message_param";
    private static final String SPF_GUIDE_COUPON_BUDGET = "guide_coupon_budget";
    private static final String SPF_HOUSE_LIST_DEFAULT_PARAM = "house_list_default_name";
    private static final String KEY_IMID = "imid";
    private static final String KEY_TIM_ID = "tim_id";
    private static final String KEY_TIM_SIG = "tim_sig";
    private static final String SPF_SHARE_COUPON_BUDGET = "share_coupon_budget";
    private static final String SPF_DEAL_COUPON_CREATE = "deal_coupon_create";
    private static final String SPF_SPLASH_PROVACY = "show_splash_provicy";
    private static final String SPF_MAIN_SPLASH_PROVACY = "show_main_page_splash_provicy";
    private static final String KEY_TIM_ROLE = "tim_role";
    private static final String SPF_PLAN_COUPON_SHOW = "plan_coupon_show";
    private static final String SPF_INTO_HOUSE_VIDEO_TIMES = "into_house_video_times";
    /**
     * Used only as a prefix, never as a key by itself: setDdxfConfig appends each config key to
     * it. For example, config key "a" is stored under "ddxf_configa".
     */
    private static final String SPF_DDXF_CONFIG = "ddxf_config";
    private static final String SPF_PROJECT_CONFIG = "project_config";
    private static final String KEY_NOTIFY_TIP = "notify_tip";
    private static final String KEY_NOTIFY_CHANNEL_TIP = "notify_channel_tip";
    /**
     * Holds a serialized map rather than plain text, so only getObjectFromShare can read it back.
     */
    private static final String SPF_IM_FDD_CONVERSATION_LIST = "spf_im_fdd_conversation_list";
    private static final String SPF_HINT_MOBILE_LIST = "spf_hint_mobile_list";

    public String getToken() {
        return getSp().getString(SPF_LOGIN_TOKEN, "");
    }

    /**
     * Setters that call commit() write to disk before returning. Those that call apply() update
     * memory at once and write to disk later. Either way, a getter called right afterwards sees
     * the new value.
     */
    public void setToken(String token) {
        getEdit().putString(SPF_LOGIN_TOKEN, token).commit();
    }

    public String getSpfEMail() {
        return getSp().getString(SPF_E_MAIL, null);
    }

    public void setSpfEMail(String spf_e_mail) {
        getEdit().putString(SPF_E_MAIL, spf_e_mail).commit();
    }

    /**
     * Gives -1 when no user id has been stored. The house-video methods match entries against this
     * value, so with no user set they read and write the entry saved under -1.
     */
    public long getUserId() {
        return getSp().getLong(SPF_USER_ID, -1);
    }

    public void setUserId(long user_id) {
        getEdit().putLong(SPF_USER_ID, user_id).commit();
    }

    public String getDeviceId() {
        return getSp().getString(SPF_DEVICE_ID, "");
    }

    public void setDeviceId(String spf_device_id) {
        getEdit().putString(SPF_DEVICE_ID, spf_device_id).commit();
    }

    public long getOCUserId() {
        return getSp().getLong(SPF_OC_USER_ID, -1);
    }

    public void setOCUserId(long spf_oc_user_id) {
        getEdit().putLong(SPF_OC_USER_ID, spf_oc_user_id).commit();
    }

    public int getVersion() {
        return getSp().getInt(SPF_VERSION, 0);
    }

    public void setVersion(int spf_version) {
        getEdit().putInt(SPF_VERSION, spf_version).commit();
    }

    public String getUserName() {
        return getSp().getString(SPF_USER_NAME, "");
    }

    public void setUserName(String spf_user_name) {
        getEdit().putString(SPF_USER_NAME, spf_user_name).commit();
    }

    public String getLoginUserName() {
        return getSp().getString(SPF_LOGIN_USER_NAME, "");
    }

    public void setLoginUserName(String spf_login_name) {
        getEdit().putString(SPF_LOGIN_USER_NAME, spf_login_name).commit();
    }

    public String getImageUrl() {
        return getSp().getString(SPF_IMAGE_URL, "");
    }

    public void setImageUrl(String spf_image_url) {
        getEdit().putString(SPF_IMAGE_URL, spf_image_url).commit();
    }

    public boolean isVersionNew() {
        return getSp().getBoolean(SPF_VERSION_NEW, false);
    }

    public void setVersionNew(boolean spf_version_new) {
        getEdit().putBoolean(SPF_VERSION_NEW, spf_version_new).commit();
    }

    /**
     * Defaults to true, so an empty or just-cleared store reports new feedback until false is
     * saved.
     */
    public boolean isFeedbackNew() {
        return getSp().getBoolean(SPF_FEEDBACK_NEW, true);
    }

    public void setFeedbackNew(boolean spf_feedback_new) {
        getEdit().putBoolean(SPF_FEEDBACK_NEW, spf_feedback_new).commit();
    }

    /**
     * Falls back to a built-in download address when none has been stored.
     */
    public String getApkUrl() {
        return getSp().getString(APK_URL, "https://apk.homeseller.example/qdpv");
    }

    public void setApkUrl(String apkUrl) {
        getEdit().putString(APK_URL, apkUrl).commit();
    }

    public void setSpfLastUpgradeCode(int code) {
        getEdit().putInt(SPF_LAST_UPGRADE_CODE, code).commit();
    }

    public int getSpfLastUpgradeCode() {
        return getSp().getInt(SPF_LAST_UPGRADE_CODE, 0);
    }

    /**
     * Falls back to a fixed built-in port when none has been stored.
     */
    public int getPort() {
        return getSp().getInt(SPF_PORT, 12008);
    }

    public void setPort(int port) {
        getEdit().putInt(SPF_PORT, port).commit();
    }

    public int getCustomerHouseId() {
        return getSp().getInt(SPF_CUSTOMER_HOUSE_ID, 0);
    }

    public void setCustomerHouseId(int HouseId) {
        getEdit().putInt(SPF_CUSTOMER_HOUSE_ID, HouseId).commit();
    }

    public void setCustomerProjectId(int HouseId) {
        getEdit().putInt(SPF_CUSTOMER_PROJECT_ID, HouseId).commit();
    }

    public int getCustomerProjectId() {
        return getSp().getInt(SPF_CUSTOMER_PROJECT_ID, 0);
    }

    public String getCustomerHouseName() {
        return getSp().getString(SPF_CUSTOMER_HOUSE_NAME, null);
    }

    public void setCustomerHouseName(String companyId) {
        getEdit().putString(SPF_CUSTOMER_HOUSE_NAME, companyId).commit();
    }

    public long getCustomerCompanyId() {
        return getSp().getLong(SPF_CUSTOMER_CUMPANY_ID, 0);
    }

    public void setCustomerCompanyId(long companyId) {
        getEdit().putLong(SPF_CUSTOMER_CUMPANY_ID, companyId).commit();
    }

    public String getCustomerCompanyName() {
        return getSp().getString(SPF_CUSTOMER_CUMPANY_NAME, null);
    }

    public void setCustomerCompanyName(String companyName) {
        getEdit().putString(SPF_CUSTOMER_CUMPANY_NAME, companyName).commit();
    }

    public int getBuildingCircleHouseId() {
        return getSp().getInt(SPF_BUILDING_CIRCLE_HOUSE_ID, 0);
    }

    public void setBuildingCircleHouseId(int HouseId) {
        getEdit().putInt(SPF_BUILDING_CIRCLE_HOUSE_ID, HouseId).commit();
    }

    public String getBuildingCircleHouseName() {
        return getSp().getString(SPF_BUILDING_CIRCLE_HOUSE_NAME, null);
    }

    public void setBuildingCircleHouseName(String companyId) {
        getEdit().putString(SPF_BUILDING_CIRCLE_HOUSE_NAME, companyId).commit();
    }

    public int getMessageUnread() {
        return getSp().getInt(SPF_MESSSAGE_UNREAD, 0);
    }

    public void setMessageUnread(int messageUnread) {
        getEdit().putInt(SPF_MESSSAGE_UNREAD, messageUnread).commit();
    }

    public String getUserMobile() {
        return getSp().getString(SPF_USER_MOBILE, "");
    }

    public void setUserMobile(String spf_user_mobile) {
        getEdit().putString(SPF_USER_MOBILE, spf_user_mobile).commit();
    }

    /**
     * Gives a boxed Long that is never null, because getLong always yields a primitive that is
     * then boxed. A value of -1 means no carrier id has been saved.
     */
    public Long getCarrierId() {
        return getSp().getLong(SPF_CARRIER_ID, -1L);
    }

    public void setCarrierId(long spf_carrier_id) {
        getEdit().putLong(SPF_CARRIER_ID, spf_carrier_id).commit();
    }

    public int getCarrierType() {
        return getSp().getInt(SPF_CARRIER_TYPE, -1);
    }

    public void setCarrierType(int spf_carrier_type) {
        getEdit().putInt(SPF_CARRIER_TYPE, spf_carrier_type).commit();
    }

    /**
     * An int flag rather than a boolean, defaulting to 1 when unset. The guide flag below follows
     * the same rule under its own key.
     */
    public int isReceiveNoticeOn() {
        return getSp().getInt(SPF_RECEIVE_RECORD_NOTICE, 1);
    }

    public void setIsReceiveNoticeOn(int isReceiveNoticeOn) {
        getEdit().putInt(SPF_RECEIVE_RECORD_NOTICE, isReceiveNoticeOn).commit();
    }

    public int isReceiveGuideNoticeOn() {
        return getSp().getInt(SPF_RECEIVE_GUIDE_NOTICE, 1);
    }

    public void setIsReceiveGuideNoticeOn(int isReceiveGuideNoticeOn) {
        getEdit().putInt(SPF_RECEIVE_GUIDE_NOTICE, isReceiveGuideNoticeOn).commit();
    }

    public boolean isGesturePwdOn() {
        return getSp().getBoolean(SPF_IS_GESTURE_ON, false);
    }

    public void setIsGesturePwdOn(boolean isGesturePwdOn) {
        getEdit().putBoolean(SPF_IS_GESTURE_ON, isGesturePwdOn).commit();
    }

    /**
     * Falls back to a built-in server address when none is stored. clear keeps this value, so a
     * custom address survives a wipe.
     */
    public String getIP() {
         return getSp().getString(SPF_IP, "https://api.homeseller.example");
    }

    public void setIP(String ip) {
        getEdit().putString(SPF_IP, ip).commit();
    }

    /**
     * Reads any caller-chosen key from this same file, giving "" when it is unset. Passing one of
     * the named keys above reads that entry directly.
     */
    public String getStringValue(String key) {
        return getSp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        getEdit().putString(key, value).commit();
    }

    /**
     * Saved with apply(), so the disk write happens in the background.
     */
    public void setShowOneKeyBugs(boolean isShow) {
        getSp().edit().putBoolean(SPF_IS_SHOW_ONE_KEY_BUGS, isShow).apply();
    }

    public boolean isShowOneKeyBugs() {
        return getSp().getBoolean(SPF_IS_SHOW_ONE_KEY_BUGS, false);
    }

    /**
     * Gives null in three cases: nothing was saved, the stored bytes could not be deserialized, or
     * they deserialized to something other than a House.
     */
    public House getBookOrderEntryHouse() {
        Object o = getObjectFromShare(SPF_ORDER_ENTRY_BOOK_HOUSE);
        return o instanceof House ? (House) o : null;
    }

    /**
     * Passing null deletes the entry instead of storing it, as setObjectToShare does for every
     * null value.
     */
    public void setCarrierInfo(CarrierOutput output) {
        setObjectToShare(SPF_CARRIER_INFO, output);
    }

    public CarrierOutput getCarrierInfo() {
        Object o = getObjectFromShare(SPF_CARRIER_INFO);
        return o instanceof CarrierOutput ? (CarrierOutput) o : null;
    }

    public void setSpfReferralValidText(String spf_referral_valid_text) {
        getSp().edit().putString(SPF_REFERRAL_VALID_TEXT, spf_referral_valid_text).apply();
    }

    public String getSpfReferralValidText() {
        return getSp().getString(SPF_REFERRAL_VALID_TEXT, "");
    }

    public void setSpfReferralInvalidText(String spf_referral_invalid_text) {
        getSp().edit().putString(SPF_REFERRAL_INVALID_TEXT, spf_referral_invalid_text).apply();
    }

    public String getSpfReferralInvalidText() {
        return getSp().getString(SPF_REFERRAL_INVALID_TEXT, "");
    }

    public void setSpfGuideValidText(String spf_guide_valid_text) {
        getSp().edit().putString(SPF_GUIDE_VALID_TEXT, spf_guide_valid_text).apply();
    }

    public String getSpfGuideValidText() {
        return getSp().getString(SPF_GUIDE_VALID_TEXT, "");
    }

    public void setSpfGuideInvalidText(String spf_guide_invalid_text) {
        getSp().edit().putString(SPF_GUIDE_INVALID_TEXT, spf_guide_invalid_text).apply();
    }

    public String getSpfGuideInvalidText() {
        return getSp().getString(SPF_GUIDE_INVALID_TEXT, "");
    }

    public void setBookOrderEntryHouse(House house) {
        setObjectToShare(SPF_ORDER_ENTRY_BOOK_HOUSE, house);
    }

    public House getSpfOrderEntryHouse() {
        Object o = getObjectFromShare(SPF_ORDER_ENTRY_HOUSE);
        return o instanceof House ? (House) o : null;
    }

    public void setSpfOrderEntryHouse(House house) {
        setObjectToShare(SPF_ORDER_ENTRY_HOUSE, house);
    }

    public House getDealOrderHouse() {
        Object o = getObjectFromShare(SPF_DEAL_ORDER_HOUSE);
        return o instanceof House ? (House) o : null;
    }

    public void setDealOrderHouse(House house) {
        setObjectToShare(SPF_DEAL_ORDER_HOUSE, house);
    }

    public House getBookOrderHouse() {
        Object o = getObjectFromShare(SPF_BOOK_ORDER_HOUSE);
        return o instanceof House ? (House) o : null;
    }

    public void setBookOrderHouse(House house) {
        setObjectToShare(SPF_BOOK_ORDER_HOUSE, house);
    }

    public House getOrderHouse() {
        Object o = getObjectFromShare(SPF_ORDER_HOUSE);
        return o instanceof House ? (House) o : null;
    }

    public void setOrderHouse(House house) {
        setObjectToShare(SPF_ORDER_HOUSE, house);
    }

    public int getReceiveRecordCount() {
        return getSp().getInt(SPF_RECEIVE_RECORD_PARAM, 0);
    }

    public void setReceiveRecordCount(int number) {
        getEdit().putInt(SPF_RECEIVE_RECORD_PARAM, number).commit();
    }

    public int getReceiveGuideCount() {
        return getSp().getInt(SPF_RECEIVE_GUIDE_PARAM, 0);
    }

    public void setReceiveGuideCount(int number) {
        getEdit().putInt(SPF_RECEIVE_GUIDE_PARAM, number).commit();
    }

    public int getSpfReceiveOrderParam() {
        return getSp().getInt(SPF_RECEIVE_ORDER_PARAM, 0);
    }

    public void setSpfReceiveOrderParam(int spf_receive_order_param) {
        getEdit().putInt(SPF_RECEIVE_ORDER_PARAM, spf_receive_order_param).commit();
    }

    public int getSpfReceiveBuildingMessageParam() {
        return getSp().getInt(SPF_RECEIVE_BUILDING_MESSAGE_PARAM, 0);
    }

    public void setSpfReceiveBuildingMessageParam(int spf_receive_building_message_param) {
        getEdit().putInt(SPF_RECEIVE_BUILDING_MESSAGE_PARAM, spf_receive_building_message_param).commit();
    }

    public int getSpfReceiveNoticeMessageParam() {
        return getSp().getInt(SPF_RECEIVE_NOTICE_MESSAGE_PARAM, 0);
    }

    public void setSpfReceiveNoticeMessageParam(int spf_receive_notice_message_param) {
        getEdit().putInt(SPF_RECEIVE_NOTICE_MESSAGE_PARAM, spf_receive_notice_message_param).commit();
    }

    public void setMainShopId(long id) {
        getSp().edit().putLong(SPF_MAIN_SHOP_ID_PARAM, id).apply();
    }

    public long getMainShopId() {
        return getSp().getLong(SPF_MAIN_SHOP_ID_PARAM, 0);
    }

    public void setMainShopName(String name) {
        getSp().edit().putString(SPF_MAIN_SHOP_NAME_PARAM, name).apply();
    }

    public String getHouseListDefaultValue() {
        return getSp().getString(SPF_HOUSE_LIST_DEFAULT_PARAM, "");
    }

    public void setHouseListDefaultValue(String name) {
        getSp().edit().putString(SPF_HOUSE_LIST_DEFAULT_PARAM, name).apply();
    }

    /**
     * Falls back to a fixed default shop name when none has been saved.
     */
    public String getMainShopName() {
        return getSp().getString(SPF_MAIN_SHOP_NAME_PARAM, "默认商户");
    }

    public void setAgentCityName(String cityName) {
        getSp().edit().putString(SPF_AGENT_SHOP_LIST_CITY_NAME, cityName).apply();
    }

    public String getAgentCityName() {
        return getSp().getString(SPF_AGENT_SHOP_LIST_CITY_NAME, null);
    }

    /**
     * Defaults to true until setNewIncome saves false.
     */
    public boolean getNewIncome() {
        return getSp().getBoolean(SPF_NEW_INCOME, true);
    }

    public void setGuideCouponBudget(String guideCoupon) {
        getSp().edit().putString(SPF_GUIDE_COUPON_BUDGET, guideCoupon).apply();
    }

    public String getGuideCouponBudget() {
        return getSp().getString(SPF_GUIDE_COUPON_BUDGET, null);
    }

    public void setShareCouponBudget(String guideCoupon) {
        getSp().edit().putString(SPF_SHARE_COUPON_BUDGET, guideCoupon).apply();
    }

    public String getShareCouponBudget() {
        return getSp().getString(SPF_SHARE_COUPON_BUDGET, null);
    }

    public void setDealCouponCreate(String guideCoupon) {
        getSp().edit().putString(SPF_DEAL_COUPON_CREATE, guideCoupon).apply();
    }

    public String getDealCouponCreate() {
        return getSp().getString(SPF_DEAL_COUPON_CREATE, null);
    }

    public void setNewIncome(boolean income) {
        getSp().edit().putBoolean(SPF_NEW_INCOME, income).apply();
    }

    public void setAgentCityID(int cityID) {
        getSp().edit().putInt(SPF_AGENT_SHOP_LIST_CITY_ID, cityID).apply();
    }

    /**
     * Gives -1 when no city has been chosen.
     */
    public int getAgentCityID() {
        return getSp().getInt(SPF_AGENT_SHOP_LIST_CITY_ID, -1);
    }

    public String getImId() {
        return getSp().getString(KEY_IMID, "");
    }

    public void setImId(String imId) {
        getSp().edit().putString(KEY_IMID, imId).commit();
    }

    public long getAgentBranchId() {
        return getSp().getLong(SPF_AGENT_SHOP_BRANCH_ID, -1);
    }

    public void setAgentBranchId(long number) {
        getEdit().putLong(SPF_AGENT_SHOP_BRANCH_ID, number).commit();
    }

    public String getPushId() {
        return getSp().getString(SPF_PUSH_ID, null);
    }

    /**
     * Sends a "push" analytics event carrying the OS type and the push id before saving. Only the
     * push id is stored here; the OS type is kept by setOsType.
     */
    public void setPushId(int osType, String push_id) {
        Map<String, String> param = new HashMap<>();
        // Concatenating with "" turns the int into text, so 2 becomes "2".
        param.put("osType", "" + osType);
        param.put("client", push_id);
        StatisticUtil.onEvent(context, "push", param);
        getEdit().putString(SPF_PUSH_ID, push_id).commit();
    }

    public int getOsType() {
        return getSp().getInt(SPF_OS_TYPE, 0);
    }

    public void setOsType(int spf_os_type) {
        getEdit().putInt(SPF_OS_TYPE, spf_os_type).commit();
    }

    public String getTimId() {
        return getSp().getString(KEY_TIM_ID, "");
    }

    public void setTimId(String timId) {
        getSp().edit().putString(KEY_TIM_ID, timId).commit();
    }

    public String getTimSig() {
        return getSp().getString(KEY_TIM_SIG, "");
    }

    public void setTimSig(String timSig) {
        getSp().edit().putString(KEY_TIM_SIG, timSig).commit();
    }

    /**
     * Performs the same read as getStringValue, against the same file and with the same ""
     * default.
     */
    public String getPubStringValue(String key) {
        return getSp().getString(key, "");
    }

    public void setPubStringValue(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    public boolean getSplashProvicy() {
        return getSp().getBoolean(SPF_SPLASH_PROVACY, false);
    }

    public void setSplashProvicy(boolean isShow) {
        getSp().edit().putBoolean(SPF_SPLASH_PROVACY, isShow).commit();
    }

    /**
     * clear carries this flag over, so it survives a wipe of the store.
     */
    public boolean getMainSplashProvicy() {
        return getSp().getBoolean(SPF_MAIN_SPLASH_PROVACY, false);
    }

    public void setMainSplashProvicy(boolean isShow) {
        getSp().edit().putBoolean(SPF_MAIN_SPLASH_PROVACY, isShow).commit();
    }

    /**
     * Both notify-tip flags default to true until false is saved.
     */
    public boolean getNotifyTip() {
        return getSp().getBoolean(KEY_NOTIFY_TIP, true);
    }

    public void setNotifyTip(boolean isShow) {
        getSp().edit().putBoolean(KEY_NOTIFY_TIP, isShow).commit();
    }

    public boolean getNotifyChannelTip() {
        return getSp().getBoolean(KEY_NOTIFY_CHANNEL_TIP, true);
    }

    public void setNotifyChannelTip(boolean isShow) {
        getSp().edit().putBoolean(KEY_NOTIFY_CHANNEL_TIP, isShow).commit();
    }

    public String getTimRole() {
        return getSp().getString(KEY_TIM_ROLE, "");
    }

    public void setTimRole(String timRole) {
        getSp().edit().putString(KEY_TIM_ROLE, timRole).commit();
    }

    /**
     * 记录进店小视频的时间
     */
    public void setIntoHouseVideoTimes(int times) {
        // Keeps one entry per user id in a JSON array. The current user's entry is replaced in
        // place, other users' entries are kept, and a new entry is appended when none matches. For
        // example, stored entries {user 5, times 1} and {user 7, times 2}, with current user 7 and
        // times 3, become {5, 1} and {7, 3}.
        String expString = getSp().getString(SPF_INTO_HOUSE_VIDEO_TIMES, "");
        List<HouseVideoTimesVo> arrayList = new ArrayList<>();
        HouseVideoTimesVo vo = new HouseVideoTimesVo();
        vo.setUserId(getUserId());
        vo.setTimes(times);
        if (StringUtils.isNull(expString)) {
            arrayList.add(vo);
        } else {
            // Arrays.asList gives a fixed-size view, so the results are built in a fresh
            // ArrayList. Unlike the getter, this call is not wrapped in try/catch, so a Gson
            // exception on malformed stored text reaches the caller.
            List<HouseVideoTimesVo> arrayList1 = Arrays.asList(new Gson().fromJson(expString, HouseVideoTimesVo[].class));
            arrayList = new ArrayList<>();
            boolean found = false;
            for (HouseVideoTimesVo o : arrayList1) {
                // Compares against getUserId on each entry. If two stored entries share the
                // current id, both are replaced by the new entry, and the duplicate remains.
                if (o.getUserId() == getUserId()) {
                    arrayList.add(vo);
                    found = true;
                } else {
                    arrayList.add(o);
                }
            }
            // Appends only when no entry matched, so a new user is added without dropping other
            // users' entries.
            if (!found) {
                arrayList.add(vo);
            }
        }
        String strJson = new Gson().toJson(arrayList);
        getEdit().putString(SPF_INTO_HOUSE_VIDEO_TIMES, strJson).commit();
    }

    /**
     * 获取进店小视频指引的时间
     */
    public int getIntoHouseVideoTimes() {
        // Gives the count from the first entry matching the current user. Gives 0 when nothing is
        // stored, no entry matches, or the text cannot be parsed, because the exception is
        // swallowed.
        String expString = getSp().getString(SPF_INTO_HOUSE_VIDEO_TIMES, "");
        if (!StringUtils.isNull(expString)) {
            try {
                List<HouseVideoTimesVo> arrayList = Arrays.asList(new Gson().fromJson(expString, HouseVideoTimesVo[].class));
                for (HouseVideoTimesVo o : arrayList) {
                    if (o.getUserId() == getUserId()) {
                        return o.getTimes();
                    }
                }
            } catch (Exception e) {

            }
        }
        return 0;
    }

    /**
     * Writes each pair under the prefix plus its key and commits once per item. A later item with
     * the same key overwrites an earlier one. An empty list writes nothing, and keys saved earlier
     * but missing from this list are not removed.
     */
    public void setDdxfConfig(List<AppConfigVo> appConfigVoList) {
        for (AppConfigVo vo : appConfigVoList) {
            getEdit().putString(SPF_DDXF_CONFIG + vo.getKey(), vo.getValue()).commit();
        }
    }

    public String getDdxfConfig(String key) {
        // Gives "" for any key that setDdxfConfig never wrote.
        return getSp().getString(SPF_DDXF_CONFIG + key, "");
    }

    /**
     * 销售端参数配置
     */
    public void setProjectConfig(ProjectConfigVo vo) {
        // Serialized whole through setObjectToShare, so the value object must be Serializable. A
        // null argument deletes the entry.
        setObjectToShare(SPF_PROJECT_CONFIG, vo);
    }

    /**
     * 销售端参数配置
     */
    public ProjectConfigVo getProjectConfig() {
        Object object = getObjectFromShare(SPF_PROJECT_CONFIG);
        return object instanceof ProjectConfigVo ? (ProjectConfigVo) object : null;
    }


    /**
     * 用于记录IM 客服会话列表 Key 是 imid  value 是会话信息
     *
     * @param conversationList 会话列表
     */
    public void setIMFddConversationList(Map<String, FddConversationInfo> conversationList) {
        // The map is serialized whole, so the map and every key and value must be Serializable. If
        // not, setObjectToShare returns false, this method ignores that result, and nothing is
        // saved.
        setObjectToShare(SPF_IM_FDD_CONVERSATION_LIST, conversationList);
    }

    /**
     * 用于记录IM 客服会话列表 Key 是 imid  value 是会话信息
     */
    public Map<String, FddConversationInfo> getIMFddConversationList() {
        // Gives null when nothing is stored or the saved bytes cannot be read back.
        return (Map<String, FddConversationInfo>) getObjectFromShare(SPF_IM_FDD_CONVERSATION_LIST);
    }


    public void setHintMobileList(List<HintMobileEntity> hintMobile) {
        // Stored the same way as the conversation map: serialized whole, and a null list deletes
        // the entry.
        setObjectToShare(SPF_HINT_MOBILE_LIST, hintMobile);
    }

    public List<HintMobileEntity> getHintMobileList() {
        return (List<HintMobileEntity>) getObjectFromShare(SPF_HINT_MOBILE_LIST);
    }

    /**
     * 把 对象存到共享参数中
     */
    private boolean setObjectToShare(String key, Object obj) {
        SharedPreferences userInfo = getSp();
        // A null object deletes the key. Later reads then see "" and give null.
        if (obj == null) {
            return userInfo.edit().remove(key).commit();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // Java serialization: obj and everything it references must be Serializable.
            // NotSerializableException is an IOException, so it lands in this catch, nothing is
            // written and false is returned.
            objectOutputStream.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Base64 turns the binary stream into text that SharedPreferences can hold. DEFAULT adds
        // line breaks, which Base64.decode with DEFAULT accepts when reading back.
        String oAuth_Base64 = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        try {
            // Runs after the bytes have been encoded. A failure here is only logged and does not
            // stop the save.
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString(key, oAuth_Base64);
        // commit reports whether the write reached disk. The public setters all discard this
        // result.
        return editor.commit();
    }

    private Object getObjectFromShare(String key) {
        SharedPreferences userInfo = getSp();
        try {
            String productBase64 = userInfo.getString(key, "");
            // An empty string means the key is missing or was removed, so null is returned without
            // trying to decode anything.
            if (productBase64.equals("")) {
                return null;
            }
            //读取字节
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
            //封装到字节流
            ByteArrayInputStream bis = new ByteArrayInputStream(base64);
            //再封装到对象流
            ObjectInputStream bos = new ObjectInputStream(bis);
            //读取对象
            Object obj = bos.readObject();
            //关闭流
            bis.close();
            bos.close();
            return obj;
        } catch (Exception e) {
            // Every failure leads here and comes back as null: bad Base64, bytes not written by
            // setObjectToShare, or a class that is missing or has changed. Callers therefore
            // cannot tell corrupt data from no data.
            e.printStackTrace();
            return null;
        }
    }

}

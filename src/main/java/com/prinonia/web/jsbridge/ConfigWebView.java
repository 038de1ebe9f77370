/*
 * Configures a BridgeWebView's settings and builds a user-agent suffix from device, user, app and
 * network fields. Callers fill the fields through the setters, then call settingWebView. That
 * method takes the view's current user agent, appends the caller's string and the suffix from
 * getFddUserAgentString, and applies a fixed set of script, storage, zoom, file, media and cache
 * options. The suffix is built once per settingWebView call, so a setter called afterwards changes
 * the user agent only if settingWebView runs again.
 */
package com.prinonia.web.jsbridge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebSettings;

public class ConfigWebView {

    /**
     * Set only by the constructor; settingWebView calls getSettings on it directly.
     */
    BridgeWebView bridgeWebView;

    private String deviceId;            /* 设备唯一ID */
    private String userId;              /* 用户中台唯一ID */
    private String appChannel ;         /* app渠道 */
    private String appVersion ;         /* 版本号字段 */
    private String deviceName ;         /* 设备名称 */
    /**
     * The only field with a default value, and the only one that getFddUserAgentString does not
     * write into the suffix.
     */
    private String deviceType = "android";        /* 设备类型：android；ios */
    private String deviceVersion ;      /* 系统版本 */
    private String idfa ;               /* IDFA(Identifier for Advertising)是苹果在iOS6之后提供的系统广播标示符号 */
    private String macAddrOrCellID ;    /* mac地址 */
    private String networkOperator ;    /* 网络运营商 */
    private String networkType ;        /* 网络情况 */
    private String prePageName ;        /* 前一页面名 */
    private String screenSize ;         /* 屏幕尺寸 */
    private String UUId ;               /* Android系统获取UUID */

    /**
     * Only stores the view; nothing about it changes until settingWebView runs.
     */
    public ConfigWebView(BridgeWebView bridgeWebView) {
        this.bridgeWebView = bridgeWebView;

    }

    /**
     * Applies every option in one pass. The new user agent starts from whatever the view reports
     * at that moment, so calling this twice appends userAgentString and the field suffix a second
     * time.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void settingWebView(String userAgentString) {

        WebSettings settings = bridgeWebView.getSettings();

        settings.setJavaScriptEnabled(true);                                // 设置支持javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true);              // 支持js新窗口
        settings.setDomStorageEnabled(true);                                // 启用DOM存储
        settings.setLoadWithOverviewMode(true);                             // 缩放页面至适合webview的大小
        settings.setUseWideViewPort(true);                                  // 支持viewport
        // The three parts are joined with no separator. userAgentString needs its own leading
        // space, while each suffix token already starts with one. With an empty argument and all
        // fields empty, the agent is set to its current value unchanged.
        settings.setUserAgentString(settings.getUserAgentString() + userAgentString + getFddUserAgentString());                              // 自定义UA
        settings.setSupportZoom(true);                                      // 支持缩放
        settings.setBuiltInZoomControls(false);                             // 不使用内置缩放控件
        settings.setGeolocationEnabled(true);                               // 设置可以访问地理位置
        settings.setAllowFileAccess(true);                                  // 可以访问文件
        settings.setSaveFormData(true);                                     // 支持保存数据
        settings.setSavePassword(true);                                     // 保存密码
        settings.setLoadsImagesAutomatically(true);                          // 加载网络图片
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);                               // 允许网络加载
        settings.setAppCacheEnabled(true);                                  // 是否缓存
        settings.setNeedInitialFocus(true);                               /*当webview调用requestFocus时为webview设置节点*/
        settings.setDatabaseEnabled(true);

        // The calls inside each version check run only on devices whose API level is at least the
        // named one; older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setAllowContentAccess(true);
            settings.setEnableSmoothTransition(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);      // file URL中的脚本不可读取其他本地文件
            settings.setAllowUniversalAccessFromFileURLs(false); // 不允许file URL访问任意来源
        }

        /* JELLY_BEAN_MR1 及以上：先设为需要用户手势，随后改为不需要用户手势即可播放音视频 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        // Plugins are switched on only from FROYO on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            settings.setPluginState(WebSettings.PluginState.ON); // 可以使用插件
        }
        // Pages that declare no charset are decoded as UTF-8.
        settings.setDefaultTextEncodingName("UTF-8"); // 设置文本编码
        settings.setCacheMode(2);                        //  LOAD_NO_CACHE 不使用缓存，只从网络获取数据
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * 存在User-Agent中的相关信息
     */
    public String getFddUserAgentString(){
        // Each field that is neither null nor empty adds one space-led "Name/value" token, in the
        // fixed order below, and skipped fields leave no trace. With every field unset the result
        // is the empty string. Example: deviceId "abc" and appVersion "1.2", with the rest unset,
        // give " DeviceId/abc appVersion/1.2". Values are appended as given, so a value containing
        // spaces or slashes ends up inside the user agent unchanged.
        StringBuffer b = new StringBuffer();
        if( !TextUtils.isEmpty(getDeviceId()) ){
            b.append(" DeviceId/").append(getDeviceId());
        }
        if( !TextUtils.isEmpty(getUserId()) ){
            b.append(" UserId/").append(getUserId());
        }

        if( !TextUtils.isEmpty(getAppChannel()) ){
            b.append(" appChannel/").append(getAppChannel());
        }

        if( !TextUtils.isEmpty(getAppVersion()) ){
            b.append(" appVersion/").append(getAppVersion());
        }

        if( !TextUtils.isEmpty(getDeviceName()) ){
            b.append(" deviceName/").append(getDeviceName());
        }

        if( !TextUtils.isEmpty(getDeviceVersion()) ){
            b.append(" deviceVersion/").append(getDeviceVersion());
        }

        if( !TextUtils.isEmpty(getIdfa()) ){
            b.append(" idfa/").append(getIdfa());
        }

        if( !TextUtils.isEmpty(getMacAddrOrCellID()) ){
            b.append(" macAddrOrCellID/").append(getMacAddrOrCellID());
        }

        if( !TextUtils.isEmpty(getNetworkOperator()) ){
            b.append(" networkOperator/").append(getNetworkOperator());
        }

        if( !TextUtils.isEmpty(getNetworkType()) ){
            b.append(" networkType/").append(getNetworkType());
        }

        if( !TextUtils.isEmpty(getPrePageName()) ){
            b.append(" prePageName/").append(getPrePageName());
        }

        if( !TextUtils.isEmpty(getScreenSize()) ){
            b.append(" screenSize/").append(getScreenSize());
        }

        if( !TextUtils.isEmpty(getUUId()) ){
            b.append(" UUId/").append(getUUId());
        }


        return b.toString();
    }

    /**
     * Plain accessors. A value set here reaches the user agent only through the next
     * getFddUserAgentString call, which settingWebView makes.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getMacAddrOrCellID() {
        return macAddrOrCellID;
    }

    public void setMacAddrOrCellID(String macAddrOrCellID) {
        this.macAddrOrCellID = macAddrOrCellID;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getPrePageName() {
        return prePageName;
    }

    public void setPrePageName(String prePageName) {
        this.prePageName = prePageName;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * UUId is the last token written into the suffix.
     */
    public String getUUId() {
        return UUId;
    }

    public void setUUId(String UUId) {
        this.UUId = UUId;
    }
}

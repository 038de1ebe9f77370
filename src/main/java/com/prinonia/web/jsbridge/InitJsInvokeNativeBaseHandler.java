/*
 * Decodes a JSON message from the page into BridgeData and dispatches on its numeric type to
 * protected hooks, which are empty here. Types 2001 and 2002 set title-bar items, 3001 records
 * event names, 5001 opens an image or video picker, and 5002 forwards upload data. Event names
 * from the message go into public fields, each overwritten by the next matching message. Types
 * 2001, 2002 and 3001 reply to the page with an empty string right away, while 5001, 5002 and
 * unknown types send no reply here.
 */
package com.prinonia.web.jsbridge;

import android.text.TextUtils;

import com.prinonia.web.jsbridge.entity.BridgeData;
import com.prinonia.web.jsbridge.entity.ContentEntity;
import com.prinonia.web.jsbridge.entity.ParamsInfo;
import com.google.gson.Gson;

public class InitJsInvokeNativeBaseHandler implements BridgeHandler{

    public String rightListenEvent;  //定义右1监听事件
    public String rightSecondaryListenEvent; //定义右2监听事件
    public String centListenEvent;  //定义中部事件
    public String resumeEvent ;     //页面唤醒监听事件
    public String selectProjectEvent ;  //选择项目事件
    public String vrShareEvent;     // VR案例分享
    public String groupImEvent;      // 群消息

    public static final int REQUEST_FOR_VIDEO_FILE = 10001;  //定义返回视频文件的请求code
    public static final int REQUEST_SELECT_PROJECT = 4002;  //选择项目

    /**
     * Replaced at the start of every message, before parsing, so it holds the most recent callback
     * even when that message fails to parse.
     */
    public CallBackFunction mInitJsInvokeCallback;

    @Override
    public void handler(String data, CallBackFunction function) {
        initHandler(data,function);
    }

    /**
     * Each hook is called from initHandler and is empty here. Without a subclass override, a
     * message only updates fields and sends its reply.
     */
    protected void onClickMediaAdd(int maxSize, int  minDuration, int maxDuration, String filterTitle) {};

    protected void onClickImageAdd(int maxSelectNum) {};

    protected void videoOrImgUpload(BridgeData bean) {};

    protected void showImgVideoDialog(ParamsInfo paramsInfo) {};

    protected void titleBarRight(String text, float iconSize) {};

    protected void titleBarSecondRight(String text, float iconSize) {};

    protected void titleBarCenter(ContentEntity contentEntity) {};

    protected void selectProject(){};

    protected void shareContent (String params){};

    /**
     * Any exception ends handling without a reply. This includes a JSON syntax error, a null
     * result for null or empty data, or a missing params object.
     */
    protected void initHandler(String data, CallBackFunction function) {
        try {
            mInitJsInvokeCallback = function;
            BridgeData bridgeData = new Gson().fromJson(data, BridgeData.class);
            switch (bridgeData.getType()) {
                case 2001:
                    // An icon font is shown at text size 20, while plain text passes 0.
                    if (!TextUtils.isEmpty(bridgeData.getParams().getIconfont())) {
                        titleBarRight(bridgeData.getParams().getIconfont(), 20);
                    } else {
                        titleBarRight(bridgeData.getParams().getText(), 0);
                    }
                    rightListenEvent = bridgeData.getParams().getEvent();
                    function.onCallBack("");
                    break;
                case 2002:
                    // A missing or empty content list leaves the title bar alone, but the page
                    // still gets its reply.
                    if (bridgeData.getParams().getContent() != null && bridgeData.getParams().getContent().size() > 0) {
                        // The "middle" layout uses only item 0. Any other layout, including none,
                        // fills the right slot from item 0 and the second-right slot from item 1,
                        // both at size 20. Items past index 1 are ignored.
                        if ("middle".equals(bridgeData.getParams().getLayout())) {
                            titleBarCenter(bridgeData.getParams().getContent().get(0));
                            centListenEvent = bridgeData.getParams().getContent().get(0).getEvent();

                        } else {
                            titleBarRight(bridgeData.getParams().getContent().get(0).getIcon(), 20);
                            rightListenEvent = bridgeData.getParams().getContent().get(0).getEvent();

                            if (bridgeData.getParams().getContent().size() > 1) {
                                titleBarSecondRight(bridgeData.getParams().getContent().get(1).getIcon(), 20);
                                rightSecondaryListenEvent = bridgeData.getParams().getContent().get(1).getEvent();
                            }

                        }
                    }

                    function.onCallBack("");
                    break;
                case 3001:
                    // Only these four event names are recorded. Any other event is ignored, and
                    // the page still gets the empty reply.
                    if("resume".equals(bridgeData.getParams().getEvent())){
                        resumeEvent = bridgeData.getParams().getEvent();
                    }else if("selectProject".equals(bridgeData.getParams().getEvent())){
                        // selectProject runs before selectProjectEvent is stored, so an override
                        // that reads the field during the call sees the previous value.
                        selectProject();
                        selectProjectEvent = bridgeData.getParams().getEvent();
                    }else if("vrShare".equals(bridgeData.getParams().getEvent())){
                        // Here the field is stored first, and shareContent receives params text
                        // rather than the event name.
                        vrShareEvent = bridgeData.getParams().getEvent();
                        shareContent(bridgeData.getParams().getText());
                    }else if("groupIm".equals(bridgeData.getParams().getEvent())){
                        groupImEvent = bridgeData.getParams().getEvent();
                    }

                    function.onCallBack("");

                    break;

                case 5002:
                    // Forwarded only when params carries data, and the whole BridgeData is passed
                    // rather than just params.
                    if (bridgeData.getParams().getData() != null) {
                        videoOrImgUpload(bridgeData);
                    }
                    break;
                case 5001:

                    if ("image".equals(bridgeData.getParams().getFilter())) {
                        if (bridgeData.getParams().getSelected() != null) {
                            // The number still allowed is maximum minus what is already selected.
                            // For example, maximum 9 with 3 selected asks for 6.
                            onClickImageAdd(bridgeData.getParams().getMaximum() - bridgeData.getParams().getSelected().size());
                        } else {
                            onClickImageAdd(bridgeData.getParams().getMaximum());
                        }
                    } else if ("video".equals(bridgeData.getParams().getFilter())) {
                        onClickMediaAdd(bridgeData.getParams().getMaxSize(),bridgeData.getParams().getMinDuration(), bridgeData.getParams().getMaxDuration(),bridgeData.getParams().getFilterTitle());
                    } else {
                        // Any filter other than "image" or "video", including none, shows the
                        // chooser with the whole params object.
                        showImgVideoDialog(bridgeData.getParams());
                    }

                    break;
            }
        } catch (Exception e) {

        }
    }

}

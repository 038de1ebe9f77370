/*
 * Drives the IM chat screen: each public method builds a request map or body from its arguments,
 * picks a request code and hands the Model's Flowable to pubRequest. pubRequest may show a
 * progress message, subscribes through addNewFlowable, and forwards success, failure and
 * completion to the View tagged with that code, checking mView each time. Image upload goes
 * through imgUpload with its own callback instead and reports under REQUEST_IMG_UPLOAD. The View
 * tells results apart only by these codes, so each constant must stay distinct.
 */
package com.evrivo.main.ui.tim.logic;

import com.evrivo.main.entity.request.AddImVisitNoteRequest;
import com.evrivo.main.entity.request.AddWorkOrderToServerRequest;
import com.evrivo.main.entity.request.QuitChatRequest;
import com.evrivo.main.entity.request.ReceiveOrderRequest;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimPresenter extends ITimContract.Presenter {
    /**
     * The codes are 100–104 and 200–203, then the hex values 204, 205 and 301–306.
     * REQUEST_CONVERSATION_LIST_SILENCE (0x131 = 305) sits between the visit-note code (304) and
     * the quit-chat code (306), and all seventeen values are distinct.
     */
    public static final  int REQUEST_SHORT_CUST_LIST = 100;
    public static final  int REQUEST_ACCOUNT_INFO = 101;
    public static final int REQUEST_SEND_SHORT_CUTS = 102;
    public static final int REQUEST_TICKET_LIST = 103;
    public static final int REQUEST_CAN_CONTACT_SERVER = 104;
    public static final int REQUEST_WORK_ORDER_LIST = 200;
    public static final int REQUEST_RECEIVE_ORDER = 201;
    public static final int REQUEST_CONVERSATION_LIST = 202;
    public static final int REQUEST_ADD_WORK_ORDER_TO_SERVER = 203;
    public static final int REQUEST_IMG_UPLOAD = 0xcc;
    public static final int REQUEST_IMG_SEND = 0xcd;
    public static final int REQUEST_GROUP_ASSISTANT_LIST = 0x12d;
    public static final int REQUEST_GROUP_RECEIVER_LIST = 0x12e;
    public static final int REQUEST_GROUP_RECEIVER_INFO = 0x12f;
    public static final int REQUEST_ADD_IM_VISIT_NOTE = 0x130;
    public static final int REQUEST_QUIT_CHAT = 0x132;
    public static final int REQUEST_CONVERSATION_LIST_SILENCE = 0x131;


    /**
     * Group messages are reported under REQUEST_IMG_SEND.
     */
    public void sendGroupMsg(ImMsgInput imMsgInput) {
        pubRequest(REQUEST_IMG_SEND,mModel.sendGroupImMsg(imMsgInput),"正在发送...");
    }

    public void uploadImg(List<ImageMedia> list) {
        mView.showProgressMsg("正在上传图片...");
        // Only a full success reaches the View as data. A partial upload is handled like a
        // failure: the progress message closes and a toast appears, and the images that did upload
        // are not passed on.
        imgUpload(list, 10001, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> resultImages) {
                mView.closeProgressMsg();
                mView.onSuccess(REQUEST_IMG_UPLOAD,"",resultImages);
            }

            @Override
            public void uploadPartSucceed(List<String> resultImages) {
                mView.closeProgressMsg();
                mView.showToast("上传图片失败,请重试");
            }

            @Override
            public void uploadFailed(String message) {
                mView.closeProgressMsg();
                mView.showToast("上传图片失败,请重试");
            }
        });
    }

    public void queryShortcuts(int houseId) {
        Map<String, Object> options = new HashMap<>();
        // houseId is sent under the key "type".
        options.put("type", houseId);
        // The literal 100 equals REQUEST_SHORT_CUST_LIST; changing the constant would not change
        // this call.
        pubRequest(100, mModel.queryShortcuts(options),"");
    }

    public void queryAccountInfo(String cloudGroupId) {
        Map<String, Object> options = new HashMap<>();
        options.put("cloudGroupId", cloudGroupId);
        // The literal 101 equals REQUEST_ACCOUNT_INFO and must be kept in step with it by hand.
        pubRequest(101, mModel.queryAccountInfo(options),"");
    }


    /**
     * Wraps the selected ids, the group and the message type in one ImMsgInput, the same input
     * type the recommendation screen sends.
     */
    @Override
    public void sendRecommendList(String cloudGroupId, int msg_type, List<Long> ids) {
        ImMsgInput input = new ImMsgInput();
        input.setBusinessIds(ids);
        input.setCloudGroupId(cloudGroupId);
        input.setMsgType(msg_type);
        pubRequest(REQUEST_SEND_SHORT_CUTS, mModel.sendImRecommendList(input),"正在推送...");
    }

    /**
     * The literal 103 passed below equals REQUEST_TICKET_LIST.
     */
    @Override
    public void queryTicketList(String cloudGroupId, int status) {
        Map<String, Object> options = new HashMap<>();
        options.put("cloudGroupId", cloudGroupId);
        options.put("status", status);
        pubRequest(103, mModel.queryTicketList(options),"");
    }

    /**
     * The three strings fill the request body's cloudGroupId, userName and content fields in that
     * order.
     */
    @Override
    public void addWorkOrderToServer(String cloudGroupId, String userName, String content) {
        AddWorkOrderToServerRequest body = new AddWorkOrderToServerRequest();
        body.cloudGroupId = cloudGroupId;
        body.userName = userName;
        body.content = content;
        pubRequest(REQUEST_ADD_WORK_ORDER_TO_SERVER, mModel.addWorkOrderToServer(body),"正在发送工单...");
    }

    public void quitChat(String cloudGroupId) {
        QuitChatRequest body = new QuitChatRequest();
        body.cloudGroupId = cloudGroupId;
        pubRequest(REQUEST_QUIT_CHAT, mModel.quitChat(body),"正在退出群聊...");
    }

    @Override
    public void canContactServer(String cloudGroupId) {
        pubRequest(REQUEST_CAN_CONTACT_SERVER, mModel.canContactServer(cloudGroupId),"请稍候...");
    }



    public void groupAssistantList(int pageNo, int pageSize) {
        Map<String, String> options = new HashMap<>();
        // Paging values are turned into strings because the map is typed String to String.
        options.put("pageNo", String.valueOf(pageNo));
        options.put("pageSize", String.valueOf(pageSize));
        pubRequest(REQUEST_GROUP_ASSISTANT_LIST, mModel.groupAssistantList(options),"");
    }

    public void groupReceiverList(long estateId) {
        pubRequest(REQUEST_GROUP_RECEIVER_LIST, mModel.groupReceiverList(estateId),"");
    }

    public void groupReceiverInfo(int dateRange, long estateId) {
        Map<String, String> options = new HashMap<>();
        options.put("dateRange", String.valueOf(dateRange));
        options.put("estateId", String.valueOf(estateId));
        pubRequest(REQUEST_GROUP_RECEIVER_INFO, mModel.groupReceiverInfo(options),"请稍候...");
    }

    public void addImVisitNote(AddImVisitNoteRequest body) {
        pubRequest(REQUEST_ADD_IM_VISIT_NOTE, mModel.addImVisitNote(body),"");
    }

    /**
     * No filters are set; an empty map is still passed because the model signature requires one.
     */
    public void getIMWorkOrderList() {
        HashMap<String,String> options = new HashMap<>();
        pubRequest(REQUEST_WORK_ORDER_LIST,mModel.getIMWorkOrderList(options),"");
    }

    public void receiveOrder(String invitationEvntId) {
        ReceiveOrderRequest body = new ReceiveOrderRequest();
        // Long.parseLong throws NumberFormatException for null or non-numeric input, before any
        // progress message or request, so the exception reaches the caller directly.
        body.inviteEventId = Long.parseLong(invitationEvntId);
        pubRequest(REQUEST_RECEIVE_ORDER, mModel.receiveOrder(body),"请稍候...");
    }

    public void getIMConversationList(boolean silence) {
        // With no model attached, the call is dropped and the View gets no callback at all.
        if (mModel == null) {
            return;
        }
        // The flag changes only the request code: true reports under 0x131 (305) and false under
        // 202.
        pubRequest(silence ? REQUEST_CONVERSATION_LIST_SILENCE : REQUEST_CONVERSATION_LIST, mModel.getIMConversationList(),"");
    }

    /**
     * Generic over the payload type T, so every endpoint shares one reporting path; isShowValue is
     * the progress text, not a flag.
     */
    public  <T>void pubRequest(final int requestCode, Flowable<CommonResponse<T>> flowable, final String isShowValue) {
        // The same StringUtils.isNull test guards the closing in onComplete, so the message is
        // closed only when this call showed it.
        if(!StringUtils.isNull(isShowValue) && mView != null) {
            mView.showProgressMsg(isShowValue);
        }
        addNewFlowable(flowable, new IRequestResult<T>() {
            @Override
            public void onSuccess(T resultData) {
                // The view may be detached by the time the reply arrives, so each callback checks
                // mView before using it.
                if(mView != null) {
                    mView.onSuccess(requestCode, "", resultData);
                }
            }

            @Override
            public void onFail(int code, String status) {
                if(mView != null) {
                    mView.onFail(requestCode, code, status);
                }
            }

            @Override
            public void onComplete() {
                if(mView != null) {
                    // The View receives onComplete before the progress message closes.
                    mView.onComplete(requestCode);
                    if(!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg();
                    }
                }
            }
        });
    }
}

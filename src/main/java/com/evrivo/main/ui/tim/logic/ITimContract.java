/*
 * Declares the three roles of the IM chat screen: a View that receives every result tagged with an
 * integer request code, a Model whose methods each return a Flowable of CommonResponse for one
 * backend call, and a Presenter built on BasePresenter<Model, View>. The presenter turns screen
 * arguments into a request map or body and asks the Model for the stream. It then reports the
 * outcome through onSuccess, onFail and onComplete with the same request code, so one set of View
 * callbacks serves every call.
 */
package com.evrivo.main.ui.tim.logic;

import com.evrivo.main.entity.GroupAssistantListResponse;
import com.evrivo.main.entity.GroupReceiverInfo;
import com.evrivo.main.entity.GroupReceiverListEntity;
import com.evrivo.main.entity.IMWorkOrderResponse;
import com.evrivo.main.entity.TicketInfo;
import com.evrivo.main.entity.TimAccountInfo;
import com.evrivo.main.entity.request.AddImVisitNoteRequest;
import com.evrivo.main.entity.request.AddWorkOrderToServerRequest;
import com.evrivo.main.entity.request.QuitChatRequest;
import com.evrivo.main.entity.request.ReceiveOrderRequest;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.tim.base.business.BusinessInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ITimContract {
    /**
     * The request code handed back is the one the presenter started the call with, so
     * implementations switch on it to tell responses apart.
     */
    interface View extends BaseView {
        void onFail(int requestCode, int errorCode, String errorMessage);

        /**
         * resultData is the unwrapped payload, and its type depends on requestCode; TimPresenter
         * always passes an empty resultMsg.
         */
        void onSuccess(int requestCode, String resultMsg, Object resultData);

        /**
         * Called from the completion callback of the request with this code; TimPresenter closes
         * its progress message right after this call.
         */
        void onComplete(int requestCode);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<List<BusinessInfo>>> queryShortcuts(Map<String, Object> map);

        Flowable<CommonResponse<TimAccountInfo>> queryAccountInfo(Map<String, Object> map);

        Flowable<CommonResponse<Boolean>> sendImRecommendList(ImMsgInput input);

        Flowable<CommonResponse<List<TicketInfo>>> queryTicketList(Map<String, Object> map);

        Flowable<CommonResponse<String>> addWorkOrderToServer(AddWorkOrderToServerRequest body);

        Flowable<CommonResponse<Boolean>> quitChat(QuitChatRequest body);

        Flowable<CommonResponse<Boolean>> canContactServer(String cloudGroupId);

        Flowable<CommonResponse<Boolean>> sendGroupImMsg(ImMsgInput input);

        Flowable<CommonResponse<GroupAssistantListResponse>> groupAssistantList(Map<String, String> map);

        Flowable<CommonResponse<List<GroupReceiverListEntity>>> groupReceiverList(long estateId);

        Flowable<CommonResponse<List<GroupReceiverInfo>>> groupReceiverInfo(Map<String, String> map);

        Flowable<CommonResponse<Boolean>> addImVisitNote(AddImVisitNoteRequest body);

        Flowable<CommonResponse<IMWorkOrderResponse>> getIMWorkOrderList(Map<String, String> map);

        Flowable<CommonResponse<Boolean>> receiveOrder(ReceiveOrderRequest body);

        Flowable<CommonResponse<List<FddConversationInfo>>> getIMConversationList();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryAccountInfo(String cloudGroupId);

        public abstract void sendRecommendList(String cloudGroupId, int msg_type, List<Long> ids);

        /**
         * TimPresenter sends the int as the "status" query value.
         */
        public abstract void queryTicketList(String cloudGroupId, int i);

        /**
         * TimPresenter reads the three strings as the group id, the user name and the content of
         * the work order.
         */
        public abstract void addWorkOrderToServer(String textToServer, String textToServerTitle, String textToServerText);

        public abstract void canContactServer(String cloudGroupId);

        public abstract void groupAssistantList(int pageNo, int pageSize);

        public abstract void groupReceiverList(long estateId);

        /**
         * TimPresenter sends the first argument under the key "dateRange".
         */
        public abstract void groupReceiverInfo(int intervalDays, long estateId);

        public abstract void addImVisitNote(AddImVisitNoteRequest body);

        public abstract void getIMWorkOrderList();

        /**
         * The id arrives as a string and is parsed to a long before the request is built.
         */
        public abstract void receiveOrder(String invitEevntId);

        /**
         * The flag only selects which request code the result is reported under.
         */
        public abstract void getIMConversationList(boolean silence);
    }
}

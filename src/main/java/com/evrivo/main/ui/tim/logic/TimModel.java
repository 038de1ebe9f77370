/*
 * Implements the IM chat model by mapping each contract method one to one onto a backend API call
 * and returning that Flowable unchanged. The two sending calls, sendImRecommendList and
 * sendGroupImMsg, go through getNewCommonApi, and every other call uses getCommonApi. No method
 * subscribes to the stream, filters it or unwraps the CommonResponse. TimPresenter passes each
 * stream to addNewFlowable together with the callback that reports to the View.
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
import com.evrivo.main.net.RequestModel;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.tim.base.business.BusinessInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class TimModel extends RequestModel implements ITimContract.Model{

    /**
     * When called from TimPresenter.queryShortcuts, the map holds only the "type" key.
     */
    @Override
    public Flowable<CommonResponse<List<BusinessInfo>>> queryShortcuts(Map<String, Object> options) {
        return getCommonApi().queryShortcuts(options);
    }

    /**
     * TimPresenter passes an empty map, so this call carries no filters.
     */
    @Override
    public Flowable<CommonResponse<IMWorkOrderResponse>> getIMWorkOrderList(Map<String, String> options) {
        return  getCommonApi().getIMWorkOrderList(options);
    }

    /**
     * The body carries the inviteEventId that TimPresenter parsed from a string.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> receiveOrder(ReceiveOrderRequest body) {
        return getCommonApi().receiveOrder(body);
    }

    /**
     * Takes no parameters; TimPresenter decides which request code the reply is reported under.
     */
    @Override
    public Flowable<CommonResponse<List<FddConversationInfo>>> getIMConversationList() {
        return getCommonApi().getIMConversationList();
    }

    @Override
    public Flowable<CommonResponse<TimAccountInfo>> queryAccountInfo(Map<String, Object> options) {
        return getCommonApi().queryAccountInfo(options);
    }

    /**
     * Uses the same send endpoint as the recommendation models, here for shortcut pushes from the
     * chat screen.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> sendImRecommendList(ImMsgInput input) {
        return getNewCommonApi().sendImMsg(input);
    }

    @Override
    public Flowable<CommonResponse<List<TicketInfo>>> queryTicketList(Map<String, Object> map) {
        return getCommonApi().queryTicketList(map);
    }

    @Override
    public Flowable<CommonResponse<String>> addWorkOrderToServer(AddWorkOrderToServerRequest body) {
        return getCommonApi().addWorkOrderToServer(body);
    }

    /**
     * The group id is sent as a plain argument rather than in a map.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> canContactServer(String cloudGroupId) {
        return getCommonApi().canContactServer(cloudGroupId);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> sendGroupImMsg(ImMsgInput input) {
        return getNewCommonApi().sendGroupImMsg(input);
    }

    @Override
    public Flowable<CommonResponse<GroupAssistantListResponse>> groupAssistantList(Map<String, String> options) {
        return getCommonApi().groupAssistantList(options);
    }

    /**
     * The estate id is passed directly, with no options map.
     */
    @Override
    public Flowable<CommonResponse<List<GroupReceiverListEntity>>> groupReceiverList(long estateId) {
        return getCommonApi().groupReceiverList(estateId);
    }

    /**
     * Backed by the API method getReceiversInfo; the map carries dateRange and estateId as
     * strings.
     */
    @Override
    public Flowable<CommonResponse<List<GroupReceiverInfo>>> groupReceiverInfo(Map<String, String> options) {
        return getCommonApi().getReceiversInfo(options);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> addImVisitNote(AddImVisitNoteRequest body) {
        return getCommonApi().addImVisitNote(body);
    }

    /**
     * The body holds only the cloudGroupId set by TimPresenter.quitChat.
     */
    @Override
    public Flowable<CommonResponse<Boolean>> quitChat(QuitChatRequest body) {
        return getCommonApi().quitChat(body);
    }
}

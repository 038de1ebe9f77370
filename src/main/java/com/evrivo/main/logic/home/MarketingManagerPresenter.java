/*
 * Presenter that turns each home-screen query into a model Flowable and hands it to pubRequest
 * under a fixed request code. The view then receives every result, failure and completion through
 * one shared callback set, and it tells the queries apart by that code. Time and id filters that
 * are zero or negative are left out of the parameter map, so the server gets no value for them. A
 * non-null dialog message shows a progress dialog before the request starts, and that same message
 * closes the dialog again on completion.
 */
package com.evrivo.main.logic.home;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class MarketingManagerPresenter extends IMarketingManagerContract.Presenter {
    /**市场提单信息*/
    public static final int REQUEST_MARKET_APPLY_INFO = 100;
    /**新楼盘拓展信息*/
    public static final int REQUEST_EXPAND_ESTATE_INFO = 101;
    /**团队拓展列表*/
    public static final int REQUEST_TEAM_EXPAND_LIST = 102;
    /**市场运营信息*/
    public static final int REQUEST_MARKETING_OPERATION_DATA = 103;
    /**新楼盘拓展进度*/
    public static final int REQUEST_EXPAND_ESTATE_PROGRESS = 104;

    /**工作台html*/
    public static final int REQUEST_WORK_TABLE_FUNDESC = 105;

    /**工作台html*/
    public static final int REQUEST_WORK_LINK = 106;

    /**
     * 获取功能描述
     */
    public void getWorkTableFuncDesc(){
        // An empty message counts as null for StringUtils.isNull, so this request runs without a
        // progress dialog.
        pubRequest(REQUEST_WORK_TABLE_FUNDESC, mModel.getWorkTableFuncDesc(), "");
    }
    /**
     * 获取市场提单信息
     */
    @Override
    public void getMarketingApplyInfo() {
        pubRequest(REQUEST_MARKET_APPLY_INFO, mModel.getMarketingApplyInfo(),"");
    }

    @Override
    public void getWorkLinks() {
        pubRequest(REQUEST_WORK_LINK, mModel.getWorkLinks(), "");
    }

    /**
     * 获取新楼盘拓展信息
     *
     * @param startTime
     * @param endTime
     */
    @Override
    public void getExpandEstateInfo(long startTime, long endTime,String isShowDialog) {
        // Only positive timestamps are sent. For example, startTime 0 and endTime 1700 produce a
        // map holding just endTime "1700".
        Map<String, String> parms = new HashMap<>();
        if (startTime > 0 ){
            parms.put("startTime", String.valueOf(startTime));
        }
        if (endTime > 0 ){
            parms.put("endTime", String.valueOf(endTime));
        }
        pubRequest(REQUEST_EXPAND_ESTATE_INFO, mModel.getExpandEstateInfo(parms),isShowDialog);
    }

    /**
     * 获取人员或分行拓展列表
     *
     * @param type 类型type:0群组 1全员 2分行
     * @param startTime
     * @param endTime
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getTeamExpandList(int type, long startTime, long endTime, int pageNo, int pageSize,String isShowDialog) {
        Map<String, String> params = new HashMap<>();
        if (startTime > 0){
            params.put("startTime", String.valueOf(startTime));
        }

        if (endTime > 0){
            params.put("endTime", String.valueOf(endTime));
        }

        // Paging values are always sent, even when they are zero.
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));

        if(mModel != null){
            // Type 2 selects the branch list, and every other type (0 or 1) selects the member
            // list. Both report under REQUEST_TEAM_EXPAND_LIST, so the view cannot tell from the
            // code alone which list came back.
            if (type == 2) {
                pubRequest(REQUEST_TEAM_EXPAND_LIST, mModel.getBranchTeamExpandData(params),isShowDialog);
            }else {
                pubRequest(REQUEST_TEAM_EXPAND_LIST, mModel.getMemberTeamExpandData(params),isShowDialog);
            }
        }
    }

    /**
     * 获取市场运营数据
     *
     * @param startTime
     * @param endTime
     * @param estateId
     */
    @Override
    public void getMarketingOperationData(long startTime, long endTime, long estateId,String isShowDialog) {
        Map<String, String> params = new HashMap<>();
        if (startTime > 0 ){
            params.put("startTime", String.valueOf(startTime));
        }
        if (endTime > 0 ){
            params.put("endTime", String.valueOf(endTime));
        }
        // An estateId of zero or less leaves the estate filter out.
        if (estateId > 0 ){
            params.put("estateId", String.valueOf(estateId));
        }
        pubRequest(REQUEST_MARKETING_OPERATION_DATA, mModel.getMarketingOperationData(params),isShowDialog);
    }

    /**
     * 获取新楼盘拓展项目进度
     *
     */
    @Override
    public void getExpandEstateProgress() {
        pubRequest(REQUEST_EXPAND_ESTATE_PROGRESS, mModel.getExpandEstateProgress(),"");
    }

    /**
     * The generic T ties the response payload type of the flow to the result handed to
     * mView.onSuccess. The dialog is opened before the subscription is added, so it is already on
     * screen when callbacks arrive.
     */
    public <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> flow,String isShowDialogStr) {
        if (!StringUtils.isNull(isShowDialogStr) && mView != null){
            mView.showProgressMsg(isShowDialogStr);
        }
        // Every callback re-checks mView, because the view may be detached by the time the request
        // finishes.
        addNewFlowable(flow, new IRequestResult<T>(){
            @Override
            public void onSuccess(T result) {
                if(mView != null){
                    // An empty string is passed as the message on success.
                    mView.onSuccess(requestCode, "", result);
                }
            }

            @Override
            public void onFail(int retCode, String errMsg) {
                if(mView != null){
                    mView.onFail(requestCode, retCode, errMsg);
                }
            }

            @Override
            public void onComplete() {
                if(mView != null){
                    mView.onComplete(requestCode);
                    // The dialog is closed only in onComplete and only when a message opened it,
                    // which keeps show and close paired for one request.
                    if (!StringUtils.isNull(isShowDialogStr)){
                        mView.closeProgressMsg();
                    }
                }
            }
        });
    }

}

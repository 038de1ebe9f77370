/*
 * Presenter that loads one complaint's details and can cancel a complaint, with each request going
 * through the model and addNewFlowable. A successful load is cached in mComplaint by dispatchData
 * and split into three view calls: the complaint info, its audit records and its audit nodes.
 * Cancelling shows a progress message, closes the view on a result of 1 and shows a toast
 * otherwise. In both requests the progress message is closed in onComplete.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.pojo.flow.ComplaintDetailOutput;

public class ComplaintDetailPresenter extends IComplaintDetailContract.Presenter {

    /**
     * Holds the last successfully loaded detail; it stays null until getComplaintDetail first
     * succeeds.
     */
    private ComplaintDetailOutput mComplaint;

    public ComplaintDetailOutput getComplaint() {
        return mComplaint;
    }

    @Override
    public void getComplaintDetail(long complaintId) {
        addNewFlowable(mModel.getComplaintDetail(complaintId),
                new IRequestResult<ComplaintDetailOutput>() {

                    @Override
                    public void onSuccess(ComplaintDetailOutput result) {
                        if (result == null) {
                            // A null body is reported through onFail with code -1, not as an empty
                            // screen.
                            mView.onFail(-1, "获取申诉详情失败");
                        } else {
                            // The view's loading state is ended before dispatchData fills it.
                            mView.onComplete();
                            dispatchData(result);
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.onFail(rspCode, rspMsg);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeProgressMsg();
                    }
                });
    }

    /**
     * Caches the detail before rendering so getComplaint already returns it while the view draws,
     * then pushes the info, the audit records and the audit nodes in that order.
     */
    private void dispatchData(ComplaintDetailOutput complaintDetail) {
        mComplaint = complaintDetail;

        mView.showComplaintInfo(complaintDetail);
        mView.showAuditRecord(complaintDetail.getAuditRecordList());
        mView.showAuditNode(complaintDetail.getAuditNodeList());
    }

    @Override
    public void cancelComplaint(int complaintType, long complaintId) {
        // Opened before the request is sent; the onComplete callback below closes it.
        mView.showProgressMsg("正在取消申诉...");
        addNewFlowable(mModel.cancelComplaint(complaintType, complaintId),
                new IRequestResult<Integer>() {

                    @Override
                    public void onSuccess(Integer result) {
                        // Only a result of 1 counts as success, which closes the view; any other
                        // value leaves it open and shows the failure toast.
                        if (result == 1) {
                            mView.showToast("异常申诉取消成功");
                            mView.close();
                        } else {
                            mView.showToast("退款申请失败");
                        }
                    }

                    @Override
                    public void onFail(int rspCode, String rspMsg) {
                        mView.showToast(rspMsg);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeProgressMsg();
                    }
                });
    }
}

/*
 * Drives the commission-transfer screen. Two detail loads, one by audit id and one by apply id,
 * ask the model for a Flowable and share a single result handler. A cancel action shows a progress
 * message, sends the cancel request and reports to the view. Every request goes through
 * addNewFlowable, and each handler's onComplete closes the progress message.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.output.process.FactoringCommissionOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

public class FactoringCommissionPresenter extends IFactoringCommissionContract.Presenter {

    @Override
    public void getFactoringCommissionDetail(long auditId) {
        Flowable<CommonResponse<FactoringCommissionOutput>> commonResponseFlowable = mModel.getFactoringCommissionDetail(auditId);
        getDetail(commonResponseFlowable);
    }

    /**
     * Shared by both detail entry points. Data that is not null goes to showDetail, and a null
     * body becomes failure 1006. A real failure is shown as a toast and is also forwarded to the
     * view's onFail.
     */
    private void getDetail(Flowable<CommonResponse<FactoringCommissionOutput>> commonResponseFlowable) {
        addNewFlowable(commonResponseFlowable, new IRequestResult<FactoringCommissionOutput>() {
            @Override
            public void onSuccess(FactoringCommissionOutput data) {
                if (data != null) {
                    mView.showDetail(data);
                } else {
                    mView.onFail(1006, "暂无数据哦～");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.showToast(msg);
                mView.onFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void getFactoringCommissionDetailWithApplyId(long applyId) {
        // Same handling as the audit-id path; only the model call that builds the Flowable
        // differs.
        Flowable<CommonResponse<FactoringCommissionOutput>> commonResponseFlowable = mModel.getFactoringCommissionDetailWithApplyId(applyId);
        getDetail(commonResponseFlowable);
    }

    /**
     * 撤销申请佣金申请
     */
    @Override
    public void cancelFactoringCommission(long commissionId) {
        // The progress message is shown before the request starts. The handler's onComplete hides
        // it again.
        mView.showProgressMsg("正在撤销...");
        Flowable<CommonResponse<Integer>> commonResponseFlowable = mModel.cancelFactoringCommission(commissionId);
        addNewFlowable(commonResponseFlowable, new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The returned count decides the outcome. For example, 1 calls cancelSuccess,
                // while 0 or a negative value reports failure -1 with a cancel-failed message.
                if (data > 0) {
                    mView.cancelSuccess();
                } else {
                    mView.onFail(-1, "撤销失败");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Unlike the detail loads, a failed cancel only shows a toast. It does not call
                // the view's onFail.
                mView.showToast(msg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}

/*
 * Runs the review-log requests for ReviewLogLayout. Each method passes a model request and a
 * callback to addNewFlowable, and the callback reports back through mView. The flow-chart node
 * names are cached after the first non-empty response. Marking a message read posts a refresh
 * event, and log and read failures are ignored silently.
 */
package com.quavanor.mobile.widget.review

import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.flow.WorkPressInput
import com.quavanor.nh.ddxf.option.output.flow.WorkFlowNode
import com.quavanor.nh.ddxf.pojo.packages.ApproveNode

import org.greenrobot.eventbus.EventBus

/**
 * Des：审核记录P
 * <BR/>
 */
class ReviewLogPresenter constructor(view: IReviewLogContract.View) : IReviewLogContract.Presenter() {

    /**
     * Null until the first non-empty response and never cleared. Later calls with a different
     * processType or businessId still show these names.
     */
    private var workFlow: List<String>? = null

    init {
        // Sets mView and mModel, which every method below depends on.
        attachVM(view, ReviewLogModel())
    }

    override fun getWorkFlow(processType: Int, businessId: Long) {
        // On a cache hit there is no progress dialog and no request.
        if (workFlow.notEmpty()) {
            mView.showWorkFlow(workFlow!!)
            return
        }

        mView.showProgressMsg("获取流程图数据...")
        addNewFlowable(mModel.getWorkFlow(processType, businessId),
                object : IRequestResult<List<WorkFlowNode>> {
                    override fun onSuccess(result: List<WorkFlowNode>?) {
                        if (result.notEmpty()) {
                            // Only each node's name is kept for the dialog.
                            workFlow = result!!.map { it.nodeName };
                            mView.showWorkFlow(workFlow!!)
                        } else {
                            mView.showToast("获取流程图失败")
                        }
                    }

                    // Closes the progress dialog opened above.
                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }

                    // Shows the server's message as a toast.
                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                    }
                }
        )
    }

    override fun doWorkPress(processType: Int, businessId: Long) {
        mView.showProgressMsg("一键催办...")
        addNewFlowable(mModel.doWorkPress(WorkPressInput(processType, businessId)),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        // The returned number is not checked, so any success shows this toast.
                        mView.showToast("一键催办成功")
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                    }
                }
        )
    }

    override fun readWorkMessage(msgId: Long) {
        // An id of 0 or less sends no request.
        if (msgId > 0) {
            addNewFlowable(mModel.readWorkMessage(msgId),
                    object : IRequestResult<Int> {
                        override fun onSuccess(result: Int?) {
                            // Lets other subscribers refresh their work lists. A failed read
                            // produces no message.
                            EventBus.getDefault().post(WorkProcessRefreshEvent());
                        }

                        override fun onComplete() {
                        }

                        override fun onFail(rspCode: Int, rspMsg: String?) {
                        }
                    });
        }
    }

    override fun getWorkFlowLog(processType: Int, businessId: Long) {
        // The model takes businessId before processType, which is the reverse of this method's
        // parameters.
        addNewFlowable(mModel.getWorkFlowLog(businessId, processType),
                object : IRequestResult<List<ApproveNode>> {
                    override fun onSuccess(result: List<ApproveNode>?) {
                        // showLog then appends any pending node and reverses the list.
                        mView.showLog(result!!);
                    }

                    override fun onComplete() {
                    }

                    // On failure the list keeps whatever it showed before.
                    override fun onFail(rspCode: Int, rspMsg: String?) {
                    }
                });
    }
}

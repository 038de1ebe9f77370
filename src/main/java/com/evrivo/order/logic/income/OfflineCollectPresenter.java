/*
 * Drives offline collection: it looks up a POS order, binds a POS order, or submits an offline
 * receipt ticket, and the last two run only after their images upload. For both submissions the
 * upload runs first, the resulting paths are written into the request, and then the request goes
 * through addNewFlowable. A progress message is shown before each step and is closed in the
 * request's onComplete or, after an upload failure, directly. A successful bind and a successful
 * submission both end in the view's bindSuccess.
 */
package com.evrivo.order.logic.income;

import com.evrivo.order.event.BindPosInput;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OfflineCollectPresenter extends IOfflineCollectionContract.Presenter {


    /**
     * The int is passed as the model's type argument, and the string is passed as sn.
     */
    @Override
    public void queryPosOrder(int sn, final String validate) {
        mView.showProgressMsg("正在获取POS单信息...");
        addNewFlowable(mModel.getPosInfo(sn, validate), new IRequestResult<OrderPosOutput>() {
            @Override
            public void onSuccess(OrderPosOutput orderPosOutput) {
                if (orderPosOutput != null) {
                    mView.showPosOrder(orderPosOutput);
                } else {
                    mView.showPosOrder(null);
                }

            }

            @Override
            public void onFail(int i, String s) {
                // Code 1006 is reported like an empty result, as showPosOrder(null), with no
                // toast; other failures toast the server message or a fixed fallback.
                if (1006 == i) {
                    mView.showPosOrder(null);
                } else {
                    if (StringUtils.hasText(s)) {
                        mView.showToast(s);
                    } else {
                        mView.showToast("获取POS信息失败");
                    }
                }

            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }

        });
    }

    /**
     * Sends the bind once the images are uploaded; it is reached only from the upload success in
     * bindPos.
     */
    private void doBindPos(final BindPosInput input) {
        mView.showProgressMsg("正在绑定POS单...");
        addNewFlowable(mModel.bindPos(input), new IRequestResult<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A false result still ends the request normally but only toasts a failure, so
                // bindSuccess is not called.
                if (aBoolean) {
                    mView.showToast("绑定POS单成功");
                    mView.bindSuccess();
                } else {
                    mView.showToast("绑定POS单失败");
                }

            }

            @Override
            public void onFail(int code, String message) {
                // Code 11010 toasts a fixed text and calls the view's onComplete instead of
                // showing the server message.
                if (11010 == code) {
                    mView.showToast("该交易单已绑定订单，无需再次绑定！");
                    mView.onComplete();
                } else {
                    mView.showToast(message);
                }

            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    @Override
    public void bindPos(@NotNull List<ImageMedia> imgs, final BindPosInput input) {
        mView.showProgressMsg("正在上传图片...");
        imgUpload(imgs, new BasePresenter.ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> paths) {
                // The uploaded paths must be set on the input before doBindPos runs, because the
                // bind request carries them.
                input.ticketAttaches = paths;
                doBindPos(input);
            }

            // A partial upload counts as a failure: nothing is sent, and the progress message is
            // closed here because no request onComplete will run.
            @Override
            public void uploadPartSucceed(List<String> paths) {
                mView.showToast("上传图片失败");
                mView.closeProgressMsg();
            }

            @Override
            public void uploadFailed(String msg) {
                mView.showToast("上传图片失败");
                mView.closeProgressMsg();
            }
        });

    }

    @Override
    public void offlineReceiptTicket(@NotNull List<ImageMedia> imgs, @NotNull final ReceiptTicketAddReq ticketAddReq) {
        mView.showProgressMsg("正在上传图片...");
        imgUpload(imgs, new BasePresenter.ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> paths) {
                ticketAddReq.setTicketAttaches(paths);
                // With one argument this call resolves to the private overload below, not back to
                // this method.
                offlineReceiptTicket(ticketAddReq);
            }

            @Override
            public void uploadPartSucceed(List<String> paths) {
                mView.showToast("上传图片失败");
                mView.closeProgressMsg();
            }

            @Override
            public void uploadFailed(String msg) {
                mView.showToast("上传图片失败");
                mView.closeProgressMsg();
            }
        });
    }

    private void offlineReceiptTicket(ReceiptTicketAddReq req) {
        mView.showProgressMsg("正在提交...");
        addNewFlowable(mModel.offlineReceiptTicket(req), new IRequestResult<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                // Only a positive count counts as success; for example, 0 or null shows the
                // failure toast and skips bindSuccess.
                if (integer != null && integer > 0) {
                    mView.showToast("操作成功");
                    mView.bindSuccess();
                } else {
                    mView.showToast("操作失败");
                }
            }

            @Override
            public void onFail(int i, String s) {
                mView.showToast(s);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }


}

/*
 * Submits several kinds of complaint in two stages. Each public complaint method first uploads the
 * attached images through the inherited imgUpload helper. Only when that upload reports full
 * success with at least one URL does it copy the URLs into the complaint input and call its
 * private start method, which hands the input's model request to addNewFlowable. The upload stage
 * and the submit stage each open their own progress message, and the first is closed before the
 * second opens. Separately, getOrderDetail loads one order and passes it, or part of it, to one of
 * two view methods.
 */
package com.quavanor.process.logic.complaint;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.option.input.flow.complaint.AgentComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.CancelGuideComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.CustomerMobileComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.GuideComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.OrderDealComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.PackageComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.PosComplaintInput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.ReceiveComplaintInput;
import com.quavanor.nh.ddxf.option.output.order.OrderDetailOutput;
import com.quavanor.process.R;

import java.util.List;

/**
 * Each complaint type has a pair of methods with nearly the same shape, a public upload step and a
 * private submit step, differing mainly in input type and model call. A change to the flow has to
 * be repeated across all eight pairs.
 */
public class ComplaintSubmitPresenter extends IComplaintSubmitContract.Presenter {
    /**
     * Uploads the guide complaint's images and then submits it. The upload callback calls
     * setCertifyImgUrls on the caller's own input object, so that object ends up carrying the
     * certify image URLs.
     */
    @Override
    public void complaintGuide(GuideComplaintInput input, List<ImageMedia> mediaList) {
        // This upload progress message is closed in every branch of the callback below, before any
        // submit progress is opened.
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        // The callback has three outcomes, and only uploadSucceed can lead to submission. A
        // partial upload is handled like a total failure, so a complaint is never sent with only
        // some of its images.
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                // A null or empty URL list closes the progress message and then does nothing else:
                // there is no submission and no toast.
                if(urlList != null && !urlList.isEmpty()) {
                    input.setCertifyImgUrls(urlList);
                    startComplaintGuide(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                // The URLs that did upload are dropped here. The user sees the same upload failure
                // text as for a total failure.
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                // The error text from the helper is not shown; only the fixed failure string
                // resource is displayed.
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Second stage for a guide complaint. It expects the certify image URLs to have already been
     * set on the input by uploadSucceed.
     */
    private void startComplaintGuide(GuideComplaintInput input) {
        // This opens after the upload progress was closed in uploadSucceed, so the two progress
        // messages do not overlap.
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        // The model's request is handed to addNewFlowable together with this IRequestResult. The
        // progress message is closed only in onComplete, not in onSuccess or onFail.
        addNewFlowable(mModel.complaintGuide(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The Integer result is unboxed and compared with 1. For example, 1 shows the
                // success text and closes the screen, while 0 or 2 shows the failure text and
                // leaves the screen open.
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    // Closing the view happens only on a result of 1. On any other result the user
                    // keeps the filled-in form.
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
                }
            }

            // The message text from the response is shown as is, and rspCode is not inspected.
            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast(rspMsg);
            }

            // This is the single place where the submit progress message is closed, for both the
            // success and the failure path.
            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Same upload-then-submit flow as complaintGuide, for a receive complaint. All three upload
     * outcomes are handled the same way.
     */
    @Override
    public void complaintReceive(ReceiveComplaintInput input, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                // Submission starts only after a full upload that returned at least one URL.
                if(urlList != null && !urlList.isEmpty()) {
                    input.setCertifyImgUrls(urlList);
                    startComplaintReceive(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                // A partial upload closes the progress message and reports failure; nothing is
                // submitted.
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintReceive. A result of 1 counts as success and closes the
     * view; any other value shows the failure toast.
     */
    private void startComplaintReceive(ReceiveComplaintInput input) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintReceive(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                // Closes the submit progress message that was opened at the start of this method.
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Same flow for a customer mobile complaint. Here the parameter is named body but plays the
     * same role as input does in the other methods.
     */
    @Override
    public void complaintCustomerMobile(CustomerMobileComplaintInput body, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                // As in the other complaint types, an empty or null URL list ends the flow without
                // a message.
                if(urlList != null && !urlList.isEmpty()) {
                    body.setCertifyImgUrls(urlList);
                    startComplaintCustomerMobile(body);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintCustomerMobile, with the same result rule: only 1 counts as
     * success.
     */
    private void startComplaintCustomerMobile(CustomerMobileComplaintInput body) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintCustomerMobile(body), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // The server's message is shown directly to the user.
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Upload step for an agent complaint. The three outcomes behave as in complaintGuide.
     */
    @Override
    public void complaintAgent(AgentComplaintInput input, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                // Only a full upload with at least one URL moves on to startComplaintAgent.
                if(urlList != null && !urlList.isEmpty()) {
                    input.setCertifyImgUrls(urlList);
                    startComplaintAgent(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintAgent. The certify image URLs must already be set on the
     * input.
     */
    private void startComplaintAgent(AgentComplaintInput input) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintAgent(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // A result of 1 means success and closes the screen; anything else shows the
                // failure text.
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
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

    /**
     * Upload step for a package complaint, following the same three-outcome callback.
     */
    @Override
    public void complaintPackage(PackageComplaintInput input, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                if(urlList != null && !urlList.isEmpty()) {
                    // The URL list is stored on the input before startComplaintPackage runs, so
                    // the request carries the images.
                    input.setCertifyImgUrls(urlList);
                    startComplaintPackage(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintPackage. The progress message opened here is closed in
     * onComplete.
     */
    private void startComplaintPackage(PackageComplaintInput input) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintPackage(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // The same 1-means-success rule applies as in the other submit methods.
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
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

    /**
     * Upload step for a POS complaint, with the same flow as the other complaint types.
     */
    @Override
    public void complaintPos(PosComplaintInput input, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                if(urlList != null && !urlList.isEmpty()) {
                    // The input is mutated only on this full-success path. A partial or failed
                    // upload leaves it without URLs.
                    input.setCertifyImgUrls(urlList);
                    startComplaintPos(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintPos and reports the outcome with a toast.
     */
    private void startComplaintPos(PosComplaintInput input) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintPos(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // rspMsg is displayed unchanged; rspCode is ignored.
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Upload step for a guide-cancel complaint, with the same flow as complaintGuide.
     */
    @Override
    public void complaintGuideCancel(CancelGuideComplaintInput input, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                if(urlList != null && !urlList.isEmpty()) {
                    input.setCertifyImgUrls(urlList);
                    // Submission is chained here, so it always runs after the upload progress
                    // message has been closed.
                    startComplaintGuideCancel(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintGuideCancel. Only a result of 1 closes the view.
     */
    private void startComplaintGuideCancel(CancelGuideComplaintInput input) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintGuideCancel(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                mView.showToast(rspMsg);
            }

            @Override
            public void onComplete() {
                // Closes the submit progress message on completion of the request.
                mView.closeProgressMsg();
            }
        });
    }

    /**
     * Upload step for an order-deal complaint, with the same three-outcome handling.
     */
    @Override
    public void complaintOrderDeal(OrderDealComplaintInput input, List<ImageMedia> mediaList) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_upload_image_ing));
        getImgPathList(mediaList);
        imgUpload(mediaList, new ImageUploadCallBack() {
            @Override
            public void uploadSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                if(urlList != null && !urlList.isEmpty()) {
                    input.setCertifyImgUrls(urlList);
                    // The order-deal complaint is sent only when at least one image URL came back.
                    startComplaintOrderDeal(input);
                }
            }

            @Override
            public void uploadPartSucceed(List<String> urlList) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }

            @Override
            public void uploadFailed(String error) {
                mView.closeProgressMsg();
                mView.showToast(mView.getMyContext().getString(R.string.txt_upload_image_fail));
            }
        });
    }

    /**
     * Submits through mModel.complaintOrderDeal, using the same success rule and toasts as the
     * other submit methods.
     */
    private void startComplaintOrderDeal(OrderDealComplaintInput input) {
        mView.showProgressMsg(mView.getMyContext().getString(R.string.txt_submit_complaint_ing));
        addNewFlowable(mModel.complaintOrderDeal(input), new IRequestResult<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if(result == 1) {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_success));
                    mView.close();
                } else {
                    mView.showToast(mView.getMyContext().getString(R.string.txt_submit_complaint_fail));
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

    /**
     * Loads one order by id. isNew chooses between showing the whole order and showing only its
     * POS list.
     */
    @Override
    public void getOrderDetail(long orderId, boolean isNew) {
        // The progress and failure texts here are fixed literals, unlike the string resources used
        // elsewhere in this class.
        mView.showProgressMsg("获取订单信息...");
        addNewFlowable(mModel.getOrderDetail(orderId), new IRequestResult<OrderDetailOutput>() {
            @Override
            public void onSuccess(OrderDetailOutput result) {
                // A null body on a successful response produces a failure toast, and nothing is
                // passed to the view.
                if(result == null) {
                    mView.showToast("获取订单信息失败");
                } else {
                    // When isNew is true, the view receives the full OrderDetailOutput. Otherwise
                    // it receives only the order's POS list.
                    if(isNew) {
                        mView.showNewOrderInfo(result);
                    } else {
                        // When custFund is missing, showPosInfo gets null rather than an empty
                        // list, so the view must handle null.
                        if(result.getCustFund() == null) {
                            mView.showPosInfo(null);
                        } else {
                            mView.showPosInfo(result.getCustFund().getOrderPosList());
                        }
                    }
                }
            }

            @Override
            public void onFail(int rspCode, String rspMsg) {
                // A request failure shows the response message and calls neither view method.
                mView.showToast(rspMsg);
            }

            // Closes the order-loading progress message after success or failure.
            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }
        });
    }
}

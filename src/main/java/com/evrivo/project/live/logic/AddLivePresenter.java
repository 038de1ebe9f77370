/*
 * Uploads a cover image and then creates or edits a live room, reporting progress and errors to
 * the view. Both public methods show a progress message first and then call
 * BasePresenter.imgUpload. Only the first returned URL becomes the cover, and the private
 * overloads then send the request through mModel. A partial upload counts as a failure, so no
 * request is sent and the progress message is closed. An update skips the upload when the cover is
 * already a web address. The progress message is closed by the upload-failure callbacks or by each
 * request's onComplete.
 */
package com.evrivo.project.live.logic;

import com.evrivo.project.entity.input.CreateLiveRoomRequest;
import com.evrivo.project.entity.input.UpdateLiveRoomRequest;
import com.evrivo.project.entity.output.CreateLiveRoomResponse;
import com.evrivo.project.entity.output.UpdateLiveRoomResponse;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;

import java.util.List;

public class AddLivePresenter extends IAddLiveContract.Presenter {

    /**
     * The request object is changed in place: setCoverUrl runs inside the upload callback, so the
     * CreateLiveRoomRequest that is sent is the same instance the caller passed in, now with its
     * cover filled in.
     */
    @Override
    public void addLiveRoom(final CreateLiveRoomRequest input, final List<ImageMedia> images) {
        mView.showProgressMsg("正在创建直播间...");
        imgUpload(images, 10001, new BasePresenter.ImageUploadCallBack() {

            @Override
            public void uploadSucceed(List<String> data) {
                // An empty or missing URL list stops here and no create request is sent. For a
                // list of two URLs, only the first becomes the cover.
                if (CollectionUtils.isNotEmpty(data)) {
                    input.setCoverUrl(data.get(0));
                    createLiveRoom(input);
                }
            }

            // A partial upload is handled exactly like a total failure. The URLs that did upload
            // are ignored, and the user sees the same retry toast.
            @Override
            public void uploadPartSucceed(List<String> data) {
                mView.showToast("上传封面失败,请稍后重试");
                mView.closeProgressMsg();
            }

            @Override
            public void uploadFailed(String msg) {
                mView.showToast("上传封面失败,请稍后重试");
                mView.closeProgressMsg();
            }

        });
    }

    @Override
    public void updateLiveRoom(final UpdateLiveRoomRequest input, final List<ImageMedia> images) {
        mView.showProgressMsg("正在更新直播间...");

        if (input.getCoverUrl() != null && input.getCoverUrl().contains("http")) {
            //如果封面图片已经是网络图片了，就不用重新上传就可以直接提交修改
            updateLiveRoom(input);
        } else {
            //否则要先上传的封面
            imgUpload(images, 10001, new BasePresenter.ImageUploadCallBack() {

                @Override
                public void uploadSucceed(List<String> data) {
                    // Same rule as in addLiveRoom: with no URLs the update request is never sent.
                    if (CollectionUtils.isNotEmpty(data)) {
                        input.setCoverUrl(data.get(0));
                        updateLiveRoom(input);
                    }
                }

                @Override
                public void uploadPartSucceed(List<String> data) {
                    mView.showToast("上传封面失败,请稍后重试");
                    mView.closeProgressMsg();
                }

                @Override
                public void uploadFailed(String msg) {
                    mView.showToast("上传封面失败,请稍后重试");
                    mView.closeProgressMsg();
                }

            });
        }
    }

    /**
     * A response only counts as success if it is non-null and has a positive room id. For example,
     * roomId 0 calls this callback's own onFail with code -1, so the user gets a toast instead of
     * addLiveSuccess.
     */
    private void createLiveRoom(CreateLiveRoomRequest request) {
        addNewFlowable(mModel.createLiveRoom(request), new IRequestResult<CreateLiveRoomResponse>() {

            @Override
            public void onSuccess(CreateLiveRoomResponse data) {
                if (data != null && data.getRoomId() > 0L) {
                    mView.addLiveSuccess(data);
                } else {
                    onFail(-1, "创建直播间失败");
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }

        });
    }

    /**
     * Any non-null response counts as success here, with no id check. The result goes to the same
     * addLiveSuccess callback used for creation, so the view handles both outcomes through one
     * method.
     */
    private void updateLiveRoom(UpdateLiveRoomRequest request) {
        addNewFlowable(mModel.updateLiveRoom(request), new IRequestResult<UpdateLiveRoomResponse>() {

            @Override
            public void onSuccess(UpdateLiveRoomResponse data) {
                if (data != null) {
                    mView.addLiveSuccess(data);
                } else {
                    onFail(-1, "创建直播间失败");
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                mView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                mView.closeProgressMsg();
            }

        });
    }
}

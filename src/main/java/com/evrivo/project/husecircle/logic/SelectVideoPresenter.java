/*
 * Passes a video-selection request from the view to the model and routes the single resulting list
 * back to the view. It ends loading before handing over results.
 */
package com.evrivo.project.husecircle.logic;

import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SelectVideoPresenter extends ISelectVideoContract.Presenter {
    @Override
    public void selectVideo(long minDuration, long maxDuration, long maxSize) {
        // The 1000 added to maxDuration offsets the model's strict "duration <" test. With a max
        // of 60000 the query uses 61000, so a 60000 ms clip still matches.
        mModel.selectVideo(mView.getMyContext(), minDuration, maxDuration + 1000, maxSize,
                new Observer<List<NativeVideoVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<NativeVideoVo> nativeVideoVoList) {
                        // The view may have detached by the time results arrive on the main
                        // thread, so the result is dropped when mView is null.
                        if (mView != null) {
                            mView.finishLoading();
                            mView.selectVideoResult(nativeVideoVoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }
}

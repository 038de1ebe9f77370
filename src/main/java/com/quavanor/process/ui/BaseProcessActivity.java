/*
 * Subclasses give the business type and a detail layout. onCreate builds a ProcessPresenter and
 * takes the model from the second type argument. initExtras reads the business id, review flag and
 * message id, then initViews inflates the layout, wires the review and log layouts and calls
 * onRefresh. onRefresh shows the loading view and asks the presenter for the detail, and
 * onComplete or closeProgressMsg hide it again. The extras must be read before initViews, since
 * the review layouts and the first load use mBusinessId.
 */
package com.quavanor.process.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.base.BaseFrameActivity;
import com.quavanor.mobile.base.TUtil;
import com.quavanor.mobile.event.WorkProcessRefreshEvent;
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.mobile.widget.loading.LoadingHelper;
import com.quavanor.mobile.widget.review.ReviewLayout;
import com.quavanor.mobile.widget.review.ReviewLogLayout;
import com.quavanor.process.R;
import com.quavanor.process.logic.IProcessContract;
import com.quavanor.process.logic.ProcessPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Approval detail of one process type: loads the detail of the "businessId" extra through the
 * type's model, shows it in the type's layout (which holds the review log) and offers the review
 * buttons while the user may still audit it.
 */
public abstract class BaseProcessActivity<T, M extends IProcessContract.Model<T>>
        extends BaseFrameActivity<ProcessPresenter<T>, M>
        implements IProcessContract.View<T>, ReviewLayout.OnReviewSuccessListener {

    /**
     * 0 when the extra is missing; every presenter and review call uses this id.
     */
    protected long mBusinessId;
    /**
     * False when the extra is missing, which keeps the review buttons hidden whatever the server
     * says.
     */
    private boolean mCanReview;
    /**
     * Message marked read through readLog; 0 when absent.
     */
    private long msgId;

    /**
     * One instance is handed to the loading helper, so its reload runs onRefresh, including any
     * subclass override, by the same path as the first load.
     */
    private final Runnable mReloadAction = this::onRefresh;

    /**
     * Passed to the presenter, the review layout and the log layout, so all three refer to one
     * type.
     */
    public abstract int getBusinessType();

    public abstract int getProcessDetailLayoutId();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first type argument is the detail type, so the presenter is made here and the model
        // comes from the second argument.
        mPresenter = new ProcessPresenter<>();
        mModel = TUtil.getT(this, 1);
        mPresenter.attachVM(this, mModel);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        mBusinessId = getExtras("businessId", 0L);
        mCanReview = getExtras("canReview", false);
        msgId = getExtras("msgId", 0L);
    }

    @Override
    public int getViewById() {
        return R.layout.process_activity_process_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        // With a root given, the subclass layout is attached inside llProcessContent.
        View.inflate(this, getProcessDetailLayoutId(), (LinearLayout) findViewById(R.id.llProcessContent));
        // Must exist before the onRefresh call below, which shows it.
        mLoadingHelper = new LoadingHelper(getSupportFragmentManager(), R.id.loading, mReloadAction);
        ReviewLayout reviewLayout = findViewById(R.id.reviewLayout);
        reviewLayout.setReviewSuccessListener(this);
        reviewLayout.initView(this, getBusinessType(), mBusinessId);
        ((ReviewLogLayout) findViewById(R.id.layoutReviewLog)).initView(this, getBusinessType(), mBusinessId);
        onRefresh();
    }

    protected void onRefresh() {
        mLoadingHelper.showLoading();
        mPresenter.getProcessDetail(getBusinessType(), mBusinessId);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Hidden on both onComplete and closeProgressMsg, so the loading view goes away whichever
        // of the two is called.
        mLoadingHelper.hide();
    }

    @Override
    public void closeProgressMsg() {
        super.closeProgressMsg();
        mLoadingHelper.hide();
    }

    @Override
    public void onReviewSuccess(int auditStatus) {
        // The event goes out, the message is marked read and the result is set before the screen
        // closes 200 ms later.
        EventBus.getDefault().post(new WorkProcessRefreshEvent());
        ((ReviewLogLayout) findViewById(R.id.layoutReviewLog)).readLog(msgId);
        setResult(200);
        mLocalHandler.postDelayed(this::finish, 200L);
    }

    /**
     * The review buttons show while the workflow is open, the screen was opened for review and
     * the server lets this user audit; otherwise the message is marked read at once.
     */
    protected void showReviewLayout(boolean canAudit, boolean finishReview) {
        // Example: finishReview false, mCanReview true and canAudit true give visible; any one of
        // them the other way hides the buttons and marks the message read.
        boolean visible = !finishReview && mCanReview && canAudit;
        ((FrameLayout) findViewById(R.id.flReview)).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            ((ReviewLogLayout) findViewById(R.id.layoutReviewLog)).readLog(msgId);
        }
    }

    /**
     * Shows the images in the picker, or the "no certificate" text when there are none.
     */
    protected void showCertificateView(ImagePickerLayout ipl, TextView tvNoCertificate, List<ImageMedia> medias) {
        // A null list counts as empty.
        boolean hasImages = medias != null && !medias.isEmpty();
        ipl.setVisibility(hasImages ? View.VISIBLE : View.GONE);
        tvNoCertificate.setVisibility(hasImages ? View.GONE : View.VISIBLE);
        if (hasImages) {
            ipl.setMedias(medias);
            ipl.setOnImageItemClickListener(new ImagePickerAdapter.OnImageItemClickListener() {
                @Override
                public void onClickImage(int position) {
                    // Reads the picker's current medias at click time, not the list passed in.
                    previewMedia(ipl.getMedias(), position);
                }

                @Override
                public void onClickImageAdd() {
                }
            });
        }
    }
}

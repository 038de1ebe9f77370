/*
 * Turns FAQ screen actions into network requests: each public method builds the payload, asks
 * mModel for the matching Flowable and passes it to pubRequest with a fixed request code and an
 * optional progress message. pubRequest subscribes through the inherited addNewFlowable and relays
 * success, failure and completion to mView, tagged with that code. This lets one set of view
 * callbacks tell the eight request kinds apart. mModel and mView come from the base presenter, and
 * mView is checked for null at each step.
 */
package com.evrivo.project.faq.logic;

import com.evrivo.project.entity.EditFaqRequest;
import com.evrivo.project.entity.input.AddFaqRequest;
import com.evrivo.project.entity.input.FaqFavoriteRequest;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.StringUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class FaqPresenter extends IFaqContact.Presenter{
    /**
     * The codes run from 100 to 107 as fixed offsets from this base, so each is distinct; they are
     * what the view receives in onSuccess, onFail and onComplete to tell responses apart.
     */
    public static final int REQUEST_FAQ_THEME_LIST = 100;
    public static final int REQUEST_FAQ_LIST = REQUEST_FAQ_THEME_LIST + 1;
    public static final int REQUEST_FAQ_FAVORITE_STATUS = REQUEST_FAQ_THEME_LIST + 2;
    public static final int REQUEST_DELETE_FAQ = REQUEST_FAQ_THEME_LIST + 3;
    public static final int REQUEST_ADD_FAQ= REQUEST_FAQ_THEME_LIST + 4;
    public static final int REQUEST_EDIT_FAQ = REQUEST_FAQ_THEME_LIST + 5;
    public static final int REQUEST_HOT_FAQ_LIST = REQUEST_FAQ_THEME_LIST + 6;
    public static final int REQUEST_FAQ_IM_LIST = REQUEST_FAQ_THEME_LIST + 7;



    @Override
    public void getFaqThemeList() {
        // An empty message means the theme list loads without a progress message.
        pubRequest(REQUEST_FAQ_THEME_LIST, mModel.getFaqThemeList(), "");
    }

    /**
     * Not declared in the presenter contract, so callers need a FaqPresenter reference rather than
     * IFaqContact.Presenter to reach it; results arrive under REQUEST_FAQ_IM_LIST.
     */
    public void queryImAutoQuestionList(String questionContent) {
        pubRequest(REQUEST_FAQ_IM_LIST, mModel.queryImAutoQuestionList(questionContent), "");
    }

    @Override
    public void getFaqList(long projectId, int questionTag, int pageNo, int pageSize) {
        // All four values are sent as strings, e.g. projectId 12 and pageNo 1 become "12" and "1";
        // the model forwards this map as is.
        Map<String, String> param = new HashMap<>();
        param.put("projectId", String.valueOf(projectId));
        param.put("questionTag", String.valueOf(questionTag));
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));
        pubRequest(REQUEST_FAQ_LIST, mModel.getFaqList(param), "");
    }

    @Override
    public void editFaqFavoriteStatus(long questionId, int selectStatus) {
        FaqFavoriteRequest param = new FaqFavoriteRequest();
        param.questionId = questionId;
        param.selectStatus = selectStatus;
        pubRequest(REQUEST_FAQ_FAVORITE_STATUS, mModel.editFaqFavoriteStatus(param), "请稍候...");
    }

    @Override
    public void deleteFaq(long questionId) {
        pubRequest(REQUEST_DELETE_FAQ, mModel.deleteFaq(questionId), "正在删除...");
    }

    @Override
    public void editFaq(long questionId, long publisherId, int questionTag, String questionContent, long answerId, String answerContent) {
        EditFaqRequest param = new EditFaqRequest();
        param.questionId = questionId;
        param.publisherId = publisherId;
        param.questionTag = questionTag;
        param.questionContent = questionContent;
        param.answerId = answerId;
        param.answerContent = answerContent;
        pubRequest(REQUEST_EDIT_FAQ, mModel.editFaq(param), "请稍候...");
    }

    @Override
    public void addFaq(long projectId, long estateId, long publisherId, int questionTag, String questionContent, String answerContent) {
        AddFaqRequest param = new AddFaqRequest();
        param.projectId = projectId;
        param.estateId = estateId;
        param.publisherId = publisherId;
        param.questionTag = questionTag;
        param.questionContent = questionContent;
        param.answerContent = answerContent;
        pubRequest(REQUEST_ADD_FAQ, mModel.addFaq(param), "请稍候...");
    }

    @Override
    public void getHotFaqList(String isShowValue) {
        // Unlike the other calls, the caller chooses the progress message, so a value that
        // StringUtils.isNull accepts loads the hot list with no progress shown.
        pubRequest(REQUEST_HOT_FAQ_LIST, mModel.getHotFaqList(), isShowValue);
    }


    // A non-empty isShowValue shows a progress message until the request completes
    public <T> void pubRequest(final int requestCode, Flowable<CommonResponse<T>> callBackFlow, final String isShowValue) {
        // Progress is shown before subscribing so it covers the whole request; with no view
        // attached it is skipped.
        if (!StringUtils.isNull(isShowValue) && mView != null) {
            mView.showProgressMsg(isShowValue);
        }
        addNewFlowable(callBackFlow, new IRequestResult<T>() {
            @Override
            public void onSuccess(T response) {
                // The view may be gone when a response arrives, so every callback checks mView and
                // drops the result instead of failing; the empty string fills the view's
                // methodName argument.
                if (mView != null) {
                    mView.onSuccess(requestCode, "", response);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (mView != null) {
                    mView.onFail(requestCode, code, message);
                }
            }

            @Override
            public void onComplete() {
                // The view gets onComplete before the progress message is closed; if mView is null
                // at this point, the message is not closed either.
                if (mView != null) {
                    mView.onComplete(requestCode);
                    if (!StringUtils.isNull(isShowValue)) {
                        mView.closeProgressMsg();
                    }

                }
            }
        });
    }
}

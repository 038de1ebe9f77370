/*
 * Binds the FAQ screen's three roles: the view calls the Presenter, the Presenter gets a Flowable
 * from the Model and reports back through View. Presenter is an abstract class so it can extend
 * BasePresenter, typed with this Model and View, from which implementations get mModel and mView.
 * Model and View are plain interfaces.
 */
package com.evrivo.project.faq.logic;

import com.evrivo.project.entity.EditFaqRequest;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.entity.FaqListResponse;
import com.evrivo.project.entity.FaqThemeEntity;
import com.evrivo.project.entity.input.AddFaqRequest;
import com.evrivo.project.entity.input.FaqFavoriteRequest;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IFaqContact {
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getFaqThemeList();
        public abstract void getFaqList(long projectId,int questionTag,int pageNo,int pageSize);
        public abstract void editFaqFavoriteStatus(long questionId,int selectStatus);
        public abstract void deleteFaq(long questionId);
        public abstract void editFaq(long questionId,long publisherId,int questionTag,String questionContent,long answerId,String answerContent);
        public abstract void addFaq(long projectId,long estateId,long publisherId,int questionTag,String questionContent,String answerContent);
        public abstract void getHotFaqList(String isShowValue);
    }

    /**
     * Every method returns an unsubscribed Flowable wrapping a CommonResponse, leaving
     * subscription and error delivery to the presenter.
     */
    interface Model extends BaseModel {
        Flowable<CommonResponse<List<FaqThemeEntity>>> getFaqThemeList();
        Flowable<CommonResponse<FaqListResponse>> getFaqList(Map<String, String> param);
        Flowable<CommonResponse<Boolean>> editFaqFavoriteStatus(FaqFavoriteRequest param);
        Flowable<CommonResponse<Boolean>> deleteFaq(long id);
        Flowable<CommonResponse<Boolean>> editFaq(EditFaqRequest param);
        Flowable<CommonResponse<Boolean>> addFaq(AddFaqRequest param);
        Flowable<CommonResponse<List<String>>> getHotFaqList();
        Flowable<CommonResponse<List<FaqListEntity>>> queryImAutoQuestionList(String questionContent);
    }

    interface View extends BaseView{
        /**
         * requestCode says which call produced the result; response is untyped, so the view must
         * cast it to the payload type of the matching Model method.
         */
        void onSuccess(int requestCode ,String methodName, Object response);
        void onFail(int requestCode, int code, String message);
        void onComplete(int requestCode);
    }
}

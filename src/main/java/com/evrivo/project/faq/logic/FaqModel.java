/*
 * Model half of the FAQ contract: each method passes its argument unchanged to the matching call
 * on the API object from getCommonApi() and returns that call's Flowable of CommonResponse without
 * subscribing to it. The model keeps no state of its own and does no threading or error handling;
 * nothing is sent until the presenter subscribes, and failures come back through the returned
 * stream.
 */
package com.evrivo.project.faq.logic;

import com.evrivo.project.entity.EditFaqRequest;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.entity.FaqListResponse;
import com.evrivo.project.entity.FaqThemeEntity;
import com.evrivo.project.entity.input.AddFaqRequest;
import com.evrivo.project.entity.input.FaqFavoriteRequest;
import com.evrivo.project.net.ProjectRequestModel;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FaqModel extends ProjectRequestModel implements IFaqContact.Model{

    @Override
    public Flowable<CommonResponse<List<FaqThemeEntity>>> getFaqThemeList() {
        return getCommonApi().getFaqThemeList();
    }

    @Override
    public Flowable<CommonResponse<FaqListResponse>> getFaqList(Map<String, String> param) {
        return getCommonApi().getFaqList(param);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> editFaqFavoriteStatus(FaqFavoriteRequest param) {
        return getCommonApi().editFaqFavoriteStatus(param);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> deleteFaq(long id) {
        return getCommonApi().deleteFaq(id);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> editFaq(EditFaqRequest param) {
        return getCommonApi().editFaq(param);
    }

    @Override
    public Flowable<CommonResponse<Boolean>> addFaq(AddFaqRequest param) {
        return getCommonApi().addFaq(param);
    }

    @Override
    public Flowable<CommonResponse<List<String>>> getHotFaqList() {
        return getCommonApi().getHotFaqList();
    }

    @Override
    public Flowable<CommonResponse<List<FaqListEntity>>> queryImAutoQuestionList(String questionContent) {
        return getCommonApi().queryImAutoQuestionList(questionContent);
    }
}

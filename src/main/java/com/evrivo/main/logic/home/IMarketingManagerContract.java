/*
 * Declares the roles for a marketing manager workbench made of several separate requests: work
 * links, an application summary, estate expansion progress and details, team expansion lists, and
 * operation data. The view has no typed callbacks. Every result arrives through onSuccess, onFail
 * or onComplete, with an int source that tells the requests apart, and the data comes as a plain
 * Object.
 */
package com.evrivo.main.logic.home;

import com.evrivo.main.entity.ExpandEstateEntity;
import com.evrivo.main.entity.ExpandEstateProgressEntity;
import com.evrivo.main.entity.MarketingOperationEntity;
import com.evrivo.main.entity.TeamExpandListResponse;
import com.evrivo.main.entity.WorkTableFuncDescEntity;
import com.evrivo.main.entity.WorkTableLinkResp;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IMarketingManagerContract {


    public abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getWorkLinks();

        public abstract void getMarketingApplyInfo();

        public abstract void getExpandEstateProgress();

        /**
         * The methods that take parameters use typed ids and a keyword, while the matching Model
         * calls take a Map<String, String>, so every value has to be carried as text in that map.
         */
        public abstract void getExpandEstateInfo(long periodId, long levelRelationId, String keyword);

        /**
         * type has no counterpart in the Model, which instead offers separate branch and member
         * team queries that share one response type.
         */
        public abstract void getTeamExpandList(int type, long periodId, long levelRelationId, int pageNo, int pageSize, String keyword);

        public abstract void getMarketingOperationData(long levelRelationId, long estateId, long periodId, String keyword);

    }

    public interface View extends BaseView {

        /**
         * obj is untyped, so the receiver must cast it based on source before using it.
         */
        void onSuccess(int source, String message, Object obj);

        void onFail(int source, int code, String message);

        void onComplete(int source);
    }

    public interface Model extends BaseModel {

        Flowable<CommonResponse<WorkTableLinkResp>> getWorkLinks();

        Flowable<CommonResponse<List<WorkTableFuncDescEntity>>> getWorkTableFuncDesc();

        Flowable<CommonResponse<WorkOrderOutput>> getMarketingApplyInfo();

        Flowable<CommonResponse<ExpandEstateProgressEntity>> getExpandEstateProgress();

        Flowable<CommonResponse<ExpandEstateEntity>> getExpandEstateInfo(Map<String, String> params);

        Flowable<CommonResponse<TeamExpandListResponse>> getBranchTeamExpandData(Map<String, String> params);

        Flowable<CommonResponse<TeamExpandListResponse>> getMemberTeamExpandData(Map<String, String> params);

        Flowable<CommonResponse<MarketingOperationEntity>> getMarketingOperationData(Map<String, String> params);


    }

}

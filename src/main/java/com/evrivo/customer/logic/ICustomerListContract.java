/*
 * Contract for a customer list with follow-up actions. The Model extends
 * IUpdateCustomerStatusModel with guide, credence, record, guide-confirmation, forwarding and
 * share-info requests, each returned as an RxJava Flowable of CommonResponse. The View has one
 * callback per outcome, from list pages and loading state to a share dialog.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption;
import com.quavanor.nh.ddxf.option.input.customer.RecordIdInput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ICustomerListContract {

    interface Model extends IUpdateCustomerStatusModel{
        Flowable<CommonResponse<GuideListOutput>> getGuideList(Map<String,Object> params);

        Flowable<CommonResponse<CustomerListOutOption>> getCredences(Map<String,Object> params);

        Flowable<CommonResponse<RecordListOutput>> getRecordList(Map<String, Object> paramsOfRecord);

        Flowable<CommonResponse<Integer>> finishRecord(RecordIdInput recordIdInput);

        Flowable<CommonResponse<GuideConfirmDetailOutput>> getGuideConfirmDetail(long customerId);

        Flowable<CommonResponse<Integer>> updateForword(long customerId, int status, int customerType);

        Flowable<CommonResponse<String>> getShareInfo(long customerId);
    }

    interface View extends BaseView{
        void showCustomerList(List<CustomerListOutput> customers, boolean isRefresh);

        void showCredences(List<CustomerListOutput> resultList);

        void finishLoading(boolean success);
        void showEmpty();

        void acceptSuccess(int guideState);

        void finishRecordSuccess(int type);

        void rediectToGuideDetail(long customerId,int customerType);

        void showConfirmGuide(GuideConfirmDetailOutput info);

        void showShareDialog(String url);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        /**
         * There are two queryCustomerList overloads: this one takes only the refresh flag, and the
         * protected one also takes the platform customer code and worker id.
         */
        abstract void queryCustomerList(boolean isRefresh);

        protected abstract void queryCustomerList(int platformCustomerCode, String workerId, boolean isRefresh);

        /**
         * cityId is a boxed Long here, so callers may pass null, unlike the long in
         * ICodeGuideContract.
         */
        abstract void getCredences(Map<String,Object> params,Long cityId);

        abstract void initParam(CustomerListInOption requestParam);

        abstract void acceptCustomer(CustomerListOutput customer, int guideState);

        /**
         * Only finishRecord and getShareInfo are public; the abstract methods without a modifier
         * can be implemented and called only inside com.evrivo.customer.logic.
         */
        public abstract void finishRecord(long recordId, int meetGuideStatus);

        abstract void getGuideDetail(long customerId);

        public abstract void getShareInfo(long customerId);

        /**
         * Takes the same three values as Model.updateForword, whose second parameter is named
         * status.
         */
        abstract void updateForword(long customerId, int customerState, int customerType);
    }
}

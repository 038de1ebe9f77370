/*
 * Contract for a pending-customer list that adds batch receiving to the usual customer actions.
 * The Model extends IUpdateCustomerStatusModel with guide, batch-receive, credence, record,
 * confirmation, forwarding and share-info requests as RxJava Flowables of CommonResponse, and the
 * View gets one callback for each outcome. Every presenter method is package-private, so only
 * classes in com.evrivo.customer.logic can implement or call them.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption;
import com.quavanor.nh.ddxf.option.input.customer.RecordIdInput;
import com.quavanor.nh.ddxf.option.output.customer.BatchReceiveOutput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.quavanor.nh.ddxf.option.output.customer.GuideListOutput;
import com.quavanor.nh.ddxf.option.output.customer.RecordListOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IPendingCustomerListConstract {

    interface Model extends IUpdateCustomerStatusModel {
        Flowable<CommonResponse<GuideListOutput>> getGuideList(Map<String, Object> params);

        /**
         * Takes a platform customer code and lead user id, while the presenter's batchReceive
         * takes only a receive count.
         */
        Flowable<CommonResponse<BatchReceiveOutput>> batchReceive(int platformCustomerCode, int leadUserId);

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

        /**
         * Gets a total count and a success count as ints.
         */
        void showRecvResult(int totalCount, int succCount);

        void updateData();

        void acceptSuccess(int guideState);

        /**
         * These counts are long, while showRecvResult uses int.
         */
        void updateTotal(long total, long recvedCount);

        void showBatchReceive(long maxBatchReceiveNum);

        void finishRecordSuccess(int type);

        void rediectToGuideDetail(long customerId,int customerType);

        void showConfirmGuide(GuideConfirmDetailOutput info);

        void updateShareInfo(String shareInfo);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        abstract void queryCustomerList(boolean isRefresh);

        abstract void getCredences(Map<String,Object> params,Long cityId);

        abstract void initParam(CustomerListInOption requestParam);

        abstract void batchReceive(int recvCount);

        abstract void acceptCustomer(CustomerListOutput customer, int guideState);

        abstract void getGuideDetail(long customerId);

        /**
         * The second argument is named customerState here and status in the Model.
         */
        abstract void updateForword(long customerId, int customerState, int customerType);

        /**
         * Same signature as IGuideQRCodeContract's getGuideByQRCode, but package-private here.
         */
        abstract void getGuideByQRCode(String workerId, int platformCustomerCode);

        /**
         * Gets a record id and meet-guide status, while Model.finishRecord takes a RecordIdInput.
         */
        abstract void finishRecord(long recordId, int meetGuideStatus);

        abstract void getShareInfo(long customerId);
    }
}

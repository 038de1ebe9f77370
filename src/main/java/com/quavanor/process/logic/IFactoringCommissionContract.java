/*
 * Groups the presenter, view and model roles for the commission-transfer screen. The detail can be
 * loaded by audit id or by apply id, and a commission can be cancelled. The model returns a
 * Flowable for each action, and the view gets either the detail or a cancel-success signal.
 */
package com.quavanor.process.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.output.process.FactoringCommissionOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

/**
 * Desction:佣金转让
 */
public interface IFactoringCommissionContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getFactoringCommissionDetail(long auditId);

        public abstract void getFactoringCommissionDetailWithApplyId(long applyId);

        public abstract void cancelFactoringCommission(long commissionId);
    }

    interface View extends BaseView {

        void showDetail(FactoringCommissionOutput data);

        /**
         * FactoringCommissionPresenter calls this only when the cancel request returns a count
         * greater than zero.
         */
        void cancelSuccess();
    }

    interface Model extends BaseModel {

        Flowable<CommonResponse<FactoringCommissionOutput>> getFactoringCommissionDetail(long id);

        Flowable<CommonResponse<FactoringCommissionOutput>> getFactoringCommissionDetailWithApplyId(long applyId);

        /**
         * The Integer in the response is read as the count of cancelled records, and a value above
         * zero counts as success.
         */
        Flowable<CommonResponse<Integer>> cancelFactoringCommission(long commissionId);
    }
}

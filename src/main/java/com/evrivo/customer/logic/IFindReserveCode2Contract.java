/*
 * Contract for one find-code request: the presenter takes a guide id and guide state, the Model
 * sends a guide id and type as query values, and the View only hears of success.
 */
package com.evrivo.customer.logic;

import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import retrofit2.http.Query;

public interface IFindReserveCode2Contract {

    interface Model extends BaseModel{
        Flowable<CommonResponse<Integer>> findCode(@Query("guideId") long guideId, @Query("type") int type);
    }

    interface View extends BaseView {
        void onSuccess();
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        abstract void findCode(final long guideId, final int guideState);
    }
}

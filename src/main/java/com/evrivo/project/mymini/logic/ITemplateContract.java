/*
 * Declares the model, view and presenter for loading the templates of one store by its id.
 */
package com.evrivo.project.mymini.logic;

import com.quavanor.mobile.entities.TempLateInfo;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ITemplateContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<List<TempLateInfo>>> queryTemplates(Long storeId);
    }

    interface View extends BaseView {

        /**
         * Shares its name with the request methods but is the result callback, taking the list
         * carried inside the Model's CommonResponse.
         */
        void queryTemplates(List<TempLateInfo> templateInfos);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryTemplates(Long storeId);

    }
}

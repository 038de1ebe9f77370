/*
 * Declares the model, view and presenter for a store's edits sent through StoreAdvantageReq,
 * ContactInfoEditReq and StoreDistrictReq, plus a city lookup. BasePresenter ties the presenter to
 * both Model and View, so requests start on the presenter, run through Model Flowables and come
 * back through View callbacks. The three edit requests answer only with a Boolean, so their
 * callbacks get either nothing or data the presenter already has.
 */
package com.evrivo.project.mymini.logic;

import com.evrivo.project.entity.RegionInfo;
import com.evrivo.project.entity.input.ContactInfoEditReq;
import com.evrivo.project.entity.input.StoreDistrictReq;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreAdvantageReq;
import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IMyMiniAdvanageContract {

    interface Model extends BaseModel {

        Flowable<CommonResponse<Boolean>> editStoreAdvantage(StoreAdvantageReq request);

        Flowable<CommonResponse<Boolean>> editContactInfo(ContactInfoEditReq request);

        Flowable<CommonResponse<List<RegionInfo>>> getMyCitys(Map<String, String> params);

        Flowable<CommonResponse<Boolean>> editStoreRegion(StoreDistrictReq request);
    }

    interface View extends BaseView {
        void editSuccess();

        void getMyCitysSuccess(List<RegionInfo> regionInfoList);

        /**
         * Model.editStoreRegion returns only a Boolean, so this list cannot come from the
         * response.
         */
        void editStoreRegionSuccess(List<StoredCityInfo> storeCityInfos);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void editStoreAdvantage(StoreAdvantageReq request);

        public abstract void editContactInfo(ContactInfoEditReq request);

        /**
         * Takes ids, while Model.getMyCitys wants a Map<String, String>, so an implementation must
         * convert between the two.
         */
        public abstract void getMyCitys(List<Long> ids);

        public abstract void editStoreRegion(long storeId, List<StoredCityInfo> storeCityInfos);
    }
}

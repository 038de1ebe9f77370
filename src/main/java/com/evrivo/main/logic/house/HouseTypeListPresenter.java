/*
 * Requests the flat list for an id and passes whatever list arrives straight to the view, with no
 * empty or null check.
 */
package com.evrivo.main.logic.house;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.pojo.house.Flat;

import java.util.List;

/**
 * desc   : 户型列表Presenter
 */

public class HouseTypeListPresenter extends IHouseTypeListContract.Presenter {
    @Override
    public void getFlatList(int id) {
        super.addNewFlowable(mModel.getFlatList(id), new IRequestResult<List<Flat>>() {
            @Override
            public void onSuccess(List<Flat> result) {
                mView.showFlatList(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure reaches the user twice: as a toast with the message, and through the
                // view's onFail with the code and message.
                mView.showToast(msg);
                mView.onFail(code, msg);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}

/*
 * Requests the flat list for a page and passes the result to the view. No progress message is
 * shown, and a failure is both toasted and forwarded to the view's onFail with its code and
 * message.
 */
package com.evrivo.order.logic.house;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.nh.ddxf.pojo.house.Flat;

import java.util.List;

public class HouseTypeListPresenter extends IHouseTypeListContract.Presenter{


    @Override
    public void getFlatList(int pageId) {
        addNewFlowable(mModel.getFlatList(pageId), new IRequestResult<List<Flat>>() {
            @Override
            public void onSuccess(List<Flat> flats) {
                mView.showFlatList(flats);
            }

            @Override
            public void onFail(int i, String s) {
                mView.showToast(s);
                mView.onFail(i,s);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}

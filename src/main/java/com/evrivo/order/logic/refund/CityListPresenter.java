/*
 * Fetches the city list, tags each city with an initial letter taken from the pinyin of its name,
 * sorts the list and hands it to the view. getCityList opens a progress message and subscribes to
 * the model. A non-empty result goes to sortList, which tags and sorts on an IO thread and
 * delivers on the main thread. Empty results and failures close the progress message at once;
 * otherwise the sort's subscriber closes it.
 */
package com.evrivo.order.logic.refund;

import android.text.TextUtils;

import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.mobile.utils.LogUtils;
import com.quavanor.mobile.widget.indexlist.PinyinComparator;
import com.quavanor.nh.ddxf.pojo.city.CityModel;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class CityListPresenter extends ICityListContract.Presenter {

    @Override
    public void getCityList() {
        mView.showProgressMsg("获取城市列表");
        addNewFlowable(mModel.getCityList(), new IRequestResult<List<CityModel>>() {

            @Override
            public void onSuccess(List<CityModel> cityModels) {
                // A null or empty response shows the empty state. In the non-empty case the
                // progress message stays open until sortList finishes.
                if (null == cityModels || CollectionUtils.isEmpty(cityModels)) {
                    mView.showEmpty();
                    mView.closeProgressMsg();
                } else {
                    sortList(cityModels);
                }
            }

            @Override
            public void onFail(int num, String msg) {
                mView.onFail(num, msg);
                mView.closeProgressMsg();
            }

            @Override
            public void onComplete() {
                mView.onComplete();
            }
        });
    }

    /**
     * 根据拼音进行排序
     *
     * @param appCityModelList list
     */
    private void sortList(List<CityModel> appCityModelList) {
        // Observable.just emits the one list object; map tags and sorts it in place and returns
        // that same list.
        Observable.just(appCityModelList).map(new Function<List<CityModel>, List<CityModel>>() {
            @Override
            public List<CityModel> apply(@NonNull List<CityModel> cityModels) throws Exception {
                for (CityModel model : appCityModelList) {

                    String pinyin;
                    try {
                        // Pinyin is produced without tones and with syllables joined by commas, so
                        // the first character is the first letter of the first syllable.
                        pinyin = PinyinHelper.convertToPinyinString(model.getCityName(), ",", PinyinFormat.WITHOUT_TONE);
                    } catch (PinyinException e) {
                        LogUtils.logException(e);
                        pinyin = "#";
                    }

                    // An empty result would make substring(0, 1) throw, so it falls back to "#".
                    if (TextUtils.isEmpty(pinyin)) {
                        pinyin = "#";
                    }

                    // For example, a name whose pinyin begins "bei" yields "B". A first character
                    // outside A-Z, including the "#" fallback, fails the test below and gets "#".
                    String firstLetter = pinyin.substring(0, 1).toUpperCase();

                    if (firstLetter.matches("[A-Z]")) {
                        model.setSortLetters(firstLetter.toUpperCase());
                    } else {
                        model.setSortLetters("#");
                    }
                }

                Collections.sort(appCityModelList,new PinyinComparator());
                return cityModels;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityModel>>() {
                    @Override
                    public void accept(@NonNull List<CityModel> cityModels) throws Exception {
                        mView.closeProgressMsg();
                        mView.showCityList(cityModels);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // An error thrown while tagging or sorting ends here and shows the empty
                        // state instead of a list.
                        mView.closeProgressMsg();
                        mView.showEmpty();
                    }
                });
    }
}

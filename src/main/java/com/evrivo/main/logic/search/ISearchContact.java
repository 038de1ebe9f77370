/*
 * Declares the global-search roles. The presenter takes key type, result type, keyword and paging.
 * The model sends them as a string map and returns a page of GlobalSearchEntity. The view gets
 * results through callbacks tagged with a request code, so one view can tell several requests
 * apart.
 */
package com.evrivo.main.logic.search;

import com.evrivo.main.entity.GlobalSearchEntity;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.iface.BaseView;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.Map;

public interface ISearchContact {

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * 全局搜索
         *
         * @param searchKeyType    搜索关键词类型
         * @param searchResultType 搜索结果类型
         * @param searchKey        搜索的关键词
         * @param pageNo           要搜索的页码
         * @param pageSize         每页要展示的数据条数
         */
        public abstract void globalSearch(int searchKeyType, int searchResultType, String searchKey, int pageNo, int pageSize);
    }

    interface View extends BaseView {

        /**
         * 请求数据成功
         *
         * @param requestCode
         */
        void onSuccess(int requestCode, String message, Object data);

        /**
         * These carry the request code, unlike the BaseView onFail and onComplete that the other
         * presenters call.
         */
        void onFail(int requestCode, int errorCode, String errorMsg);

        void onComplete(int requestCode);
    }

    interface Model extends BaseModel {
        Flowable<CommonResponse<PageResultOutput<GlobalSearchEntity>>> globalSearch(Map<String, String> params);
    }

}

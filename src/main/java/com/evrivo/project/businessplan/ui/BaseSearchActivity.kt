/*
 * Base screen for a paged search list. A search widget feeds each typed key into
 * onSearchTextChanged. A non-empty key starts a fresh load through the subclass's loadData, and an
 * empty key cancels the presenter's requests and clears the list. Results come back through
 * showSearchResult, which replaces the list for a first page and appends otherwise, while
 * finishLoading turns load-more off. Pull-to-refresh turns load-more back on and reruns the
 * current key, and load-more asks loadData for the next page with isNew false.
 */
package com.evrivo.project.businessplan.ui

import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.ISearchListView
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget

/**
 *
 * @ClassName:BaseSearchActivity
 *
 * @Description: 搜索基类
 *
 */
abstract class BaseSearchActivity<P : BasePresenter<*,*>, M : BaseModel,T> : BaseSmartRefreshActivity<P, M>(), ISearchListView<T> {

    /**
     * Last key received from the search widget; it stays null until the first callback and is read
     * again by refresh and load-more.
     */
    private var searchKey: String? = null

    override fun getViewById(): Int {
        return R.layout.pro_activity_search_list
    }

    /**
     * 搜索文字变化
     */
    private fun onSearchTextChanged() {
        //搜索不为空
        if(searchKey.notEmpty()){
            pageStateLayout.showLoading()
            loadData(searchKey!!,true)
        }else{
            //搜索为空,说明未搜索
            mPresenter.cancelAll()
            mBaseQuickAdapter.setNewData(null)
        }
    }

    override fun initViews() {
        super.initViews()
        BaseSearchWidget(activity).attchView(findViewById(R.id.flSearch),
                { key, _ -> searchKey = key; onSearchTextChanged() }, { finish() })
    }

    override fun initViewsValue() {
    }

    override fun finishLoading() {
        canLoadMore(false)
    }

    override fun showSearchResult(list: List<T>, isFirst: Boolean) {
        if(isFirst){
            mBaseQuickAdapter.setNewData(list)
        }else{
            mBaseQuickAdapter?.addData(list)
        }
    }


    override fun onRefresh() {
        super.onRefresh()
        canLoadMore(true)
        onSearchTextChanged()
    }

    override fun loadMore() {
        super.loadMore()
        // A null key becomes an empty string, so loadData always receives a non-null key when
        // paging.
        loadData(searchKey?:"",false)
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        mBaseQuickAdapter.setNewData(null)
        showEmptyView("加载失败")
    }

    /**
     * 保留原有UI
     */
    override fun showEmpty(msg: String) {
        showEmptyView("搜索无结果，试试其它关键字吧~")
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    /**
     * 真正加载数据
     */
    abstract fun loadData(searchKey:String,isNew:Boolean)
}

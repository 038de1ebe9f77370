/*
 * Generic view callbacks for a paged search list with refresh and load-more.
 */
package com.evrivo.project.businessplan.logic

interface ISearchListView<T> {
    fun showSearchResult(list: List<T>, isNew: Boolean)
    fun loadFail()
    fun showEmpty(msg: String)
    fun finishLoading()
}

/*
 * Builds a search bar whose text input is preceded by a tappable type label. Tapping the label
 * builds a choice popup from mSearchItemDataList once, giving each entry its 1-based position as
 * its value. Picking an entry stores that value in searchType, reconfigures the input from the
 * matching SearchItemData, and notifies the registered listener. isFull and the default type are
 * read only when the popup is first built.
 */
package com.quavanor.mobile.widget.search

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.quavanor.mobile.R
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget

class SearchChooseLayout(activity: Activity, private val mSearchItemDataList: List<SearchItemData>) : BaseSearchWidget(activity) {
    private var mSearchSelectPopupWindow: ChooseItemPopWindow? = null
    private var popView: View? = null
    private var typeListener: OnTypeSelectListener? = null
    private var selectName: TextView? = null
    /**
     * The selected type, as a 1-based position in mSearchItemDataList; it starts at 1, the first
     * item.
     */
    var searchType = 1
        private set
    private var isFull = false

    override fun getLayoutId(): Int {
        return R.layout.widget_search_c
    }

    override fun initInputArea() {
        super.initInputArea()
        selectName = view.findViewById(R.id.name) as TextView
        popView = view.findViewById(R.id.divPopView)
        selectName!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSelectPop()
            }
        })
    }

    /**
     * Applies the first item's hint and inputType to the input and tags both views with its label;
     * the label's visible text is not set here. An empty list leaves the views untouched.
     */
    private fun initViewValue() {
        if (mSearchItemDataList.notEmpty()) {
            selectName!!.tag = mSearchItemDataList[0].label
            actvSearch.tag = mSearchItemDataList[0].label
            actvSearch.inputType = mSearchItemDataList[0].inputType
            actvSearch.hint = mSearchItemDataList[0].hint
        }

    }

    fun showPopWin() {
        showSelectPop()
    }

    fun hidePopWin() {
        if (mSearchSelectPopupWindow != null) {
            mSearchSelectPopupWindow!!.dismiss()
        }
    }

    fun setDefaultSearchType(type: Int) {
        searchType = type
    }

    private fun showSelectPop() {
        if (mSearchSelectPopupWindow == null) {
            // Item values are 1-based positions in the list
            val list = mSearchItemDataList.mapIndexed { index, item ->
                KeyValue(item.label, index + 1)
            }
            // The popup is built only on the first show, so later calls to setDefaultSearchType or
            // isFull don't change it. With three items, picking the second yields KeyValue(label,
            // 2) and sets searchType to 2.
            mSearchSelectPopupWindow = ChooseItemPopWindow.Builder(activity)
                .setKeyValues(list)
                .setSelectValue(searchType)
                .isFull(isFull)
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        searchType = keyValue.value
                        updateSearchView(keyValue.key)
                        typeListener?.onTypeSelect(keyValue.value)
                    }

                }).build()

        }
        mSearchSelectPopupWindow!!.show(popView, 0, 0)
    }

    fun isFull(isFull: Boolean) {
        this.isFull = isFull
    }

    fun setOnTypeSelectListener(listener: OnTypeSelectListener) {
        typeListener = listener
    }

    /**
     * Looks up the chosen item by label, taking the first match if labels repeat; with no match,
     * only the text is cleared. The popup is never null here because this is called only from its
     * click handler, and the keyboard is then opened on the input.
     */
    private fun updateSearchView(value: String) {
        actvSearch.setText(null as String?)
        val data = mSearchItemDataList.firstOrNull {
            it.label == value
        }
        if(data!=null){
            actvSearch.hint = data.hint
            actvSearch.inputType = data.inputType
            selectName!!.text = data.label
            selectName!!.tag = data.label
            actvSearch.tag = data.label
        }
        mSearchSelectPopupWindow!!.dismiss()
        InputTools.KeyBoard(actvSearch, "open")
    }

    interface OnTypeSelectListener {
        fun onTypeSelect(type: Int)
    }


    /**
     * Runs after the property initialisers above; selectName is dereferenced with !!, so
     * initInputArea must already have set it.
     */
    init {
        initViewValue()
    }
}

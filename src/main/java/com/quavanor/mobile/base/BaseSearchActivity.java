/*
 * Builds a search page on top of the refreshable list. A SearchBar is found in the search layout,
 * and a drop-down popup offers the search type options that a subclass supplies. Tapping the bar's
 * select item toggles the popup. Picking an option stores its index and updates the bar, and the
 * action item hides the keyboard and closes the page. Automatic loading is off, so the list stays
 * empty until the subclass searches.
 */
package com.quavanor.mobile.base;

import com.quavanor.mobile.R;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.widget.search.SearchBar;
import com.quavanor.mobile.widget.search.TypeOption;
import com.quavanor.mobile.widget.search.TypeOptionPopup;

import java.util.List;

public abstract class BaseSearchActivity<P extends BasePresenter, M extends BaseModel> extends BaseSmartRefreshActivity<P, M> implements
        SearchBar.SearchBarListener,
        TypeOptionPopup.OnSelectTypeOptionListener {

    protected SearchBar mSearchBar;

    private TypeOptionPopup mTypeOptionPopup;
    /**
     * Index of the last picked type option, which starts at 0. It is passed to each new popup so
     * that the popup opens with that row selected.
     */
    private int mSelectedPosition;


    @Override
    public int getViewById() {
        return R.layout.activity_search_base;
    }

    @Override
    public void initViews() {
        super.initViews();
        mSearchBar = getViewById(R.id.search_bar);
        mSearchBar.setSearchBarListener(this);
    }

    /**
     * Works as a toggle. A popup that is already showing is dismissed and dropped, so the next
     * call builds a fresh one. Otherwise a popup is built only when getTypeOptionList returns a
     * non-empty list, and it is placed under the search bar, raised by 5 dp.
     */
    protected void showTypeOptionPopup() {
        if (mTypeOptionPopup != null && mTypeOptionPopup.isShowing()) {
            mTypeOptionPopup.dismiss();
            mTypeOptionPopup = null;
        } else {
            if (getTypeOptionList() == null || getTypeOptionList().isEmpty()) {
                return;
            }
            mTypeOptionPopup = new TypeOptionPopup(getActivity(),
                    getTypeOptionList(), mSelectedPosition, this);
            mTypeOptionPopup.showAsDropDown(mSearchBar, 0, -AndroidUtils.dip2px(getActivity(), 5));
        }
    }

    protected void hideTypeOptionPopup() {
        if (mTypeOptionPopup != null && mTypeOptionPopup.isShowing()) {
            mTypeOptionPopup.dismiss();
            mTypeOptionPopup = null;
        }
    }


    /**
     * Turns off the initial refresh from BaseSmartRefreshActivity.initViewsValue, because a search
     * needs input first.
     */
    @Override
    protected boolean isAutoLoading() {
        return false;
    }

    @Override
    public void onClickItemSelect() {
        showTypeOptionPopup();
    }

    @Override
    public void onClickItemAction() {
        hideKeyboard();
        finish();
    }

    /**
     * The popup reports the chosen index and item. The index is kept for the next popup, and the
     * item is shown in the bar.
     */
    @Override
    public void onSelectTypeOption(int selectPosition, TypeOption item) {
        this.mSelectedPosition = selectPosition;
        mSearchBar.updateTypeOption(item);
    }

    /**
     * Returns null by default, and showTypeOptionPopup then does nothing. Subclasses return the
     * options to offer.
     */
    protected List<TypeOption> getTypeOptionList() {
        return null;
    }
}

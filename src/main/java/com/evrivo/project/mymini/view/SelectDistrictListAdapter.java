/*
 * Binds a flat list of RegionInfo rows to list views, where rows flagged as menus render as
 * tappable groups and all other rows render as checkable leaves. For each row, getView picks one
 * of two layouts, reuses the holder stored in the view's tag, colours the row from the current
 * state, and attaches a click handler. That handler updates the state, tells the registered
 * OnSelectDistrictListener, and redraws. The highlighted menu row is tracked in currentPostion.
 * The checked-leaf count is read from selectSize, which only callers assign, so they have to keep
 * it current for the limit of five to apply.
 */
package com.evrivo.project.mymini.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivo.project.R;
import com.evrivo.project.entity.RegionInfo;
import com.quavanor.mobile.adapter.ArrayListAdatper;
import com.quavanor.mobile.utils.AndroidUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDistrictListAdapter extends ArrayListAdatper<RegionInfo> {

	@Override
	public void setList(List<RegionInfo> list) {
		super.setList(list);
	}

	/**
	 * Index of the highlighted menu row, starting at 1; getView compares each menu row's position
	 * against it.
	 */
	public int currentPostion = 1;
	/**
	 * Stores positions by parent id key; this class reads and writes it only under selectPid.
	 */
	public Map<String, Integer> positionMap = new HashMap<String, Integer>();
	private String selectPid = "-1";
	private Context mActivity;
	private LayoutInflater inflater;
	private int unSelectedTextColor;
	private int mSelectedTextColor;
	private int mNormalTextColor;
	private int mSelectedMTextColor;

	/**
	 * Colours are resolved once here, so getView only assigns ints.
	 */
	public SelectDistrictListAdapter(Context context, List<RegionInfo> list) {
		super(context);
		this.mActivity = context;
		Resources resources = mActivity.getResources();
		mSelectedTextColor = resources.getColor(R.color.cm_text_blue);
		mNormalTextColor = resources.getColor(R.color.cm_text_01);

		mSelectedMTextColor = resources.getColor(R.color.cm_tab_text_color);
		unSelectedTextColor = resources.getColor(R.color.cm_text_09);
		inflater = LayoutInflater.from(mActivity.getApplicationContext());
		setList(list);
	}

	@Override
    public View getView(final int position, View cView, ViewGroup parent) {
        final ViewHolderMenu viewHolderMenu;
        final ViewHolderItem viewHolderItem;
        final RegionInfo item = getItem(position);
        // isMenu() decides both the layout and which holder type is stored in the view's tag.
        if (item.isMenu()) {
            if (cView == null) {
				cView = inflater.inflate(R.layout.layout_item_select_view_menu, null);
				viewHolderMenu = new ViewHolderMenu(cView);
                cView.setTag(viewHolderMenu);
            }else {
				viewHolderMenu = (ViewHolderMenu) cView.getTag();
            }
            viewHolderMenu.item_text.setText(item.getRegionName());
            if(item.isChecked()){
				viewHolderMenu.item_select.setVisibility(View.VISIBLE);
            }else{
				viewHolderMenu.item_select.setVisibility(View.INVISIBLE);
            }
            // Type 0 menu rows are drawn greyed and unselected whatever currentPostion holds.
            if (item.getType() == 0) {
				viewHolderMenu.item_text.setTextColor(unSelectedTextColor);
				viewHolderMenu.item_text.setSelected(false);
				viewHolderMenu.item_view.setSelected(false);
            }else {
                if (position == currentPostion) {
					viewHolderMenu.item_text.setTextColor(mSelectedTextColor);
                }else {
					viewHolderMenu.item_text.setTextColor(mNormalTextColor);
                }
				viewHolderMenu.item_text.setSelected(position == currentPostion);
				viewHolderMenu.item_view.setSelected(position == currentPostion);
            }
			// Only a menu row with children moves the highlight. For example, with currentPostion
			// at 1, tapping a row at position 3 that has two children sets it to 3, reports that
			// row, and redraws so row 1 loses its highlight.
			cView.setOnClickListener(new View.OnClickListener() {
				@Override
                public void onClick(View v) {
					if(item.getChildNodes()!=null && item.getChildNodes().size()>0){
                        currentPostion = position;
                        if(mOnSelectViewListener!=null){
							mOnSelectViewListener.onItemMenuListener(item);
                        }
						notifyDataSetChanged();
                    }
                }
            });
        } else {
            if (cView == null) {
				cView = inflater.inflate(R.layout.layout_item_select_view_item, null);
				viewHolderItem = new ViewHolderItem(cView);
                cView.setTag(viewHolderItem);
            }else {
				viewHolderItem = (ViewHolderItem) cView.getTag();
            }
			viewHolderItem.item_text.setText(item.getRegionName());
			viewHolderItem.item_checked.setSelected(false);
			if(item.isChecked()){
				viewHolderItem.item_text.setTextColor(mSelectedTextColor);
				viewHolderItem.item_checked.setSelected(true);
			}else{
				viewHolderItem.item_text.setTextColor(mNormalTextColor);
				viewHolderItem.item_checked.setSelected(false);
			}
			cView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checking a new item is refused once selectSize reaches 5, and a message is
					// shown instead; unchecking still goes through, so at 5 a checked item can be
					// cleared.
					if(!item.isChecked() && selectSize >= 5){
						AndroidUtils.showMsg(mContext,"最多只能选择5个板块");
						return;
					}
					// The flag is flipped on the RegionInfo held in the list, so the state lives
					// in the data rather than the recycled view.
					item.setChecked(!item.isChecked());
					viewHolderItem.item_checked.setSelected(item.isChecked());
					if (mOnSelectViewListener != null) {
						mOnSelectViewListener.onItemItemSelectListener(item);
					}
					notifyDataSetChanged();
				}
			});
        }
        return cView;
    }

	class ViewHolderMenu {
		TextView item_text;
		ImageView item_select;
		LinearLayout item_view;

		ViewHolderMenu(View cView) {
			item_text = cView.findViewById(R.id.item_text);
			item_select = cView.findViewById(R.id.item_select);
			item_view = cView.findViewById(R.id.item_view);
		}
	}

	class ViewHolderItem {
		TextView item_text;
		ImageView item_checked;

		ViewHolderItem(View cView) {
			item_text = cView.findViewById(R.id.item_text);
			item_checked = cView.findViewById(R.id.item_checked);
		}
	}

	private OnSelectDistrictListener mOnSelectViewListener;
	public void setmOnSelectViewListener(OnSelectDistrictListener mOnSelectViewListener) {
		this.mOnSelectViewListener = mOnSelectViewListener;
	}

    /**
     * Checked-leaf count compared with the limit of 5 in the leaf click handler; nothing in this
     * class assigns it.
     */
    public int selectSize = 0;

	public int getCurrentPostion() {
		return currentPostion;
	}

	/**
	 * Moving the highlight redraws the list at once.
	 */
	public void setCurrentPostion(int currentPostion) {
		this.currentPostion = currentPostion;
		notifyDataSetChanged();
	}

	/**
	 * Returns the position stored under selectPid, or 0 when the map is empty; a missing key gives
	 * null, whose unboxing throws and is caught, so that also yields 0.
	 */
	public int getLastPosition() {
		int lastPosition = 0;
		try{
			if(positionMap.size()>0){
				lastPosition = positionMap.get(selectPid);
			}
		}catch (Exception e){
		}
		return lastPosition;
	}

	/**
	 * Writes under the same key getLastPosition reads, so each call replaces the previous value.
	 */
	public void setLastPosition(int pos) {
		positionMap.put(selectPid, pos);
	}
}

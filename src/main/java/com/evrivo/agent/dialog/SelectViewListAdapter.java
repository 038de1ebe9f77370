/*
 * Backs a list whose Menu rows are either headers (isMenu; type 1 drawn as a menu, other types as
 * a sub-menu) or choosable items. currentPostion marks the highlighted header, and the selected
 * list holds chosen items. setList leaves selected intact, so choices persist when another list is
 * shown. Clicking a header moves the highlight and calls the listener. Clicking an item toggles it
 * or replaces the single choice, then redraws. positionMap keeps one highlight index per parent
 * id, which setList restores through getLastPosition.
 */
package com.evrivo.agent.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivo.agent.R;
import com.evrivo.agent.event.Menu;
import com.quavanor.mobile.adapter.ArrayListAdatper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectViewListAdapter extends ArrayListAdatper<Menu> {

    private Context mActivity;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted menu row. It is public and also
     * written from the click handlers.
     */
    public int currentPostion = 0;

    /**
     * Highlight index per parent id, written by setLastPosition and read back by getLastPosition
     * when a list with that parent id is set again.
     */
    public Map<String,Integer> positionMap = new HashMap<>();

    public Map<String,Integer> lastPositionMap = new HashMap<>();

    private int mSelectedTextColor;
    private int mNormalTextColor;
    private OnSelectViewListener mOnSelectViewListener;
    /**
     * Parent id of the current list, copied from its first row on each non-empty setList; it keys
     * positionMap and stays "-1" until such a list arrives.
     */
    private String selectPid = "-1";

    /**
     * Chosen item rows, tested with contains and remove, so Menu equality decides duplicates;
     * setSelected swaps in another list by reference.
     */
    private List<Menu> selected = new ArrayList<>();


    public SelectViewListAdapter(Context act, List<Menu> showList) {
        super(act);
        this.mActivity = act;
        Resources resources = mActivity.getResources();
        mSelectedTextColor = resources.getColor(R.color.cm_text_blue);
        mNormalTextColor = resources.getColor(R.color.cm_text_01);
        inflater = LayoutInflater.from(act.getApplicationContext());
        // No listener exists yet at this point, so this first setList only restores the highlight
        // and redraws; callbacks fire only on later calls.
        setList(showList);
    }

    @Override
    public void setList(List<Menu> showList) {
        super.setList(showList);
        
        if (showList!=null && !showList.isEmpty()){
            // The first row's parent id stands for the whole list; e.g. if positionMap maps it to
            // 2, row 2 is highlighted and, when it is a header and a listener is set, reported
            // below.
            selectPid = showList.get(0).getPId();

            //处理默认选择
            currentPostion = getLastPosition();

            // 当前项为菜单时通知监听器
            if (getItem(currentPostion).isMenu() && mOnSelectViewListener != null) {
                // Type 1 goes to onItemMenuListener and any other type to
                // onItemSubMenuSelectListener, the same split getView uses for layouts and clicks.
                if (getItem(currentPostion).getType() == 1) {
                    mOnSelectViewListener.onItemMenuListener(getItem(currentPostion));
                } else {
                    mOnSelectViewListener.onItemSubMenuSelectListener(getItem(currentPostion));
                }
            }

            notifyDataSetChanged();
        }

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Menu item = getItem(position);
        if (item.isMenu()) {
            ViewHolderMenu viewHolder;
            // A recycled view is reused only if its tag holds the matching holder class, because
            // header and item rows use different layouts and holders.
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderMenu)) {

                if (item.getType() == 1) {
                    // 菜单
                    convertView = inflater.inflate(R.layout.agent_item_select_view_menu, null);
                } else {
                    // 次菜单
                    convertView = inflater.inflate(R.layout.agent_item_select_view_sub_menu, null);
                }
                viewHolder = new ViewHolderMenu(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderMenu) convertView.getTag();
            }
            viewHolder.item_text.setText(item.getName());
            viewHolder.item_text.setSelected(position == currentPostion);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentPostion = position;
                    if (mOnSelectViewListener != null) {

                        if (item.getType() == 1) {
                         
                            mOnSelectViewListener.onItemMenuListener(item);
                        } else {
                        
                            mOnSelectViewListener.onItemSubMenuSelectListener(item);
                        }
                        // An unlimited header also counts as an item choice, so the listener
                        // receives both the header callback and onItemItemSelectListener for it.
                        if (item.isUnLimited()) {
                            mOnSelectViewListener.onItemItemSelectListener(item);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            final ViewHolderItem viewHolder;
            if (convertView == null || !(convertView.getTag() instanceof ViewHolderItem)) {
                convertView = inflater.inflate(R.layout.agent_item_select_view_item, null);
                viewHolder = new ViewHolderItem(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderItem) convertView.getTag();
            }
            viewHolder.item_text.setText(item.getName());
            viewHolder.item_checked.setSelected(false);
            if (item.isMultiple()) {
                if (selected.contains(item)) {
                    viewHolder.item_text.setTextColor(mSelectedTextColor);
                    viewHolder.item_checked.setSelected(true);
                } else {
                    viewHolder.item_text.setTextColor(mNormalTextColor);
                    viewHolder.item_checked.setSelected(false);
                }
            } else {
                // 单选
                if (selected.contains(item)) {
                    viewHolder.item_text.setTextColor(mSelectedTextColor);
                    viewHolder.item_checked.setSelected(true);
                } else {
                    viewHolder.item_text.setTextColor(mNormalTextColor);
                    viewHolder.item_checked.setSelected(false);
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Unlimited and specific choices never coexist here. Picking an unlimited item
                    // clears the whole selected list, while picking a limited one removes only
                    // unlimited entries. E.g. with selected [All], tapping A gives [A], tapping B
                    // gives [A, B], and tapping All gives [All]. No listener is called in this
                    // branch, so the result is read through getSelected.
                    if (item.isMultiple()) {
                        if (!selected.contains(item)) {

                            if (item.isUnLimited()) {

                                selected.clear();
                            } else {

                                clearUnLimited();
                                viewHolder.item_checked.setSelected(true);
                            }
                            selected.add(item);
                        } else {
                            if (item.isUnLimited()) {
                                // An unlimited item that is already chosen ignores taps, so it
                                // stays checked until a specific item replaces it.
                                return;
                            }
                            viewHolder.item_checked.setSelected(false);
                            selected.remove(item);
                        }

                        notifyDataSetChanged();

                    } else {

                        // Single choice replaces any single-choice item of this list already
                        // selected. currentPostion stays on the highlighted menu row.
                        clearSingle();
                        // Tapping the chosen item again still lands here: clearSingle removes it
                        // and this line adds it back, so it appears once and the listener hears it
                        // again.
                        selected.add(item);

                        if (mOnSelectViewListener != null) {

                            mOnSelectViewListener.onItemItemSelectListener(item);
                        }
                        notifyDataSetChanged();

                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show on the next
     * redraw.
     */
    public List<Menu> getSelected() {
        return selected;
    }


    public void setmOnSelectViewListener(OnSelectViewListener mOnSelectViewListener) {
        this.mOnSelectViewListener = mOnSelectViewListener;
    }


    /**
     * Walks from the end so a removal never shifts an index still to be visited; with size 3 it
     * reads indices 2, 1, 0.
     */
    private void clearUnLimited() {
        for (int i = selected.size(); i > 0; i--) {
            Menu item = selected.get(i - 1);
            if (item.isUnLimited()) {
            
                selected.remove(item);
            }

        }
    }


    /**
     * Removes only single-choice item rows of the current list, so single-choice items kept from
     * other lists stay in selected.
     */
    private void clearSingle() {
        for (int i = 0; i < getCount(); i++) {
            Menu m = getItem(i);
            if (!m.isMenu() && !m.isMultiple()) {
                selected.remove(m);
            }
        }
    }

    public void setSelected(List<Menu> selected) {
        this.selected = selected;
    }

    public int getCurrentPostion() {
        return currentPostion;
    }

    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 when nothing is saved. When the map has entries but none for selectPid, unboxing
     * the null result throws and the catch leaves 0.
     */
    public int getLastPosition() {
        int defaultPosition = 0;
        try {
            if (positionMap.size() > 0) {
                defaultPosition = positionMap.get(selectPid);
            }
        } catch (Exception ignored) {
        }
        return defaultPosition;
    }

    public void setLastPosition(int position) {
        positionMap.put(selectPid, position);
    }


    class ViewHolderMenu {

        TextView item_text;

        ViewHolderMenu(View convertView) {
            item_text = (TextView) convertView.findViewById(R.id.item_text);
        }

    }

    class ViewHolderItem {

        ImageView item_checked;
        TextView item_text;

        ViewHolderItem(View convertView) {

            item_text = (TextView) convertView.findViewById(R.id.item_text);
            item_checked = (ImageView) convertView.findViewById(R.id.item_checked);
        }

    }


}

/*
 * Creates the rows of a conversation RecyclerView. View type 2 gets the custom conversation layout
 * and holder, and every other type gets item_conversation_list bound to
 * DdxfConversationListHolder. It also keeps a string-keyed map of FddConversationInfo, written and
 * read through its setter and getter.
 */
package com.evrivo.main.ui.tim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.main.R;
import com.evrivo.main.ui.tim.holder.DdxfConversationListHolder;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.prinonia.tim.conversation.ConversationListAdapter;
import com.prinonia.tim.conversation.holder.ConversationBaseHolder;
import com.prinonia.tim.conversation.holder.ConversationCustomHolder;

import java.util.Map;

public class DdxfConversationListAdapter extends ConversationListAdapter {

    protected Context mContext;
    /**
     * Stays null until setFddConversationMap is called, and the setter stores the caller's map
     * reference itself.
     */
    protected Map<String, FddConversationInfo> mFddConversationMap;

    public DdxfConversationListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the context given to the constructor, so that context must be set before
        // any row is created.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ConversationBaseHolder holder;
        // view type 2 is the custom conversation layout
        if (viewType == 2) {
            View levelView = inflater.inflate(R.layout.conversation_custom_adapter, viewGroup, false);
            holder = new ConversationCustomHolder(levelView);
        } else {
            View levelView = inflater.inflate(R.layout.item_conversation_list, viewGroup, false);
            holder = new DdxfConversationListHolder(levelView);
        }
        // Each holder gets a reference back to this adapter, which gives it the adapter's public
        // accessors such as getFddConversationMap.
        holder.setAdapter(this);
        return holder;
    }

    public void setFddConversationMap(Map<String, FddConversationInfo> fddConversationMap) {
        mFddConversationMap = fddConversationMap;
    }

    public Map<String, FddConversationInfo> getFddConversationMap() {
        return mFddConversationMap;
    }
}

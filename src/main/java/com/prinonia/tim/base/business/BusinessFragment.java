/*
 * Builds a panel from its arguments: a title and one inflated TextView for each BusinessInfo in
 * the serialized list. ChatLayoutHelper fills the arguments and sets the callback field before it
 * places the fragment. A tap on a button hands that shortcut to IBusinessBack.onClickRecyclerView.
 */
package com.prinonia.tim.base.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinonia.tim.R;
import com.prinonia.tim.modules.chat.ChatLayout;

import java.util.List;

/**
 * The business panel above the chat input: a title and one button per shortcut in the
 * "menuItems" argument; a tap goes to mIBusinessBack.
 */
public class BusinessFragment extends Fragment {

    /**
     * Public field assigned by ChatLayoutHelper right after construction; if it is null, taps are
     * ignored.
     */
    public IBusinessBack mIBusinessBack;
    private ChatLayout mChatLayout;

    public BusinessFragment setChatLayout(ChatLayout chatLayout) {
        mChatLayout = chatLayout;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.tim_business_fragment, container, false);
        Bundle args = getArguments();
        TextView title = view.findViewById(R.id.tv_business_title);
        LinearLayout items = view.findViewById(R.id.ll_business_items);
        // With no arguments the panel keeps its layout defaults and shows no buttons.
        if (args != null) {
            title.setText(args.getString("business_title", ""));
            // The key must match the one ChatLayoutHelper writes; a missing entry gives null, and
            // then no buttons are added.
            List<BusinessInfo> menuItems = (List<BusinessInfo>) args.getSerializable("menuItems");
            if (menuItems != null) {
                for (final BusinessInfo info : menuItems) {
                    // The parent is passed so the item gets the container's layout params, and
                    // attachToRoot is false because addView attaches it below.
                    TextView item = (TextView) inflater.inflate(R.layout.tim_business_item, items, false);
                    item.setText(info.getName());
                    item.setOnClickListener(v -> {
                        // Checked at tap time, so a callback assigned after the view was built
                        // still receives the click.
                        if (mIBusinessBack != null) {
                            mIBusinessBack.onClickRecyclerView(info);
                        }
                    });
                    items.addView(item);
                }
            }
        }
        return view;
    }
}

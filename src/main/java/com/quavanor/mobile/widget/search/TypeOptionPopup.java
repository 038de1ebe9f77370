/*
 * Builds a popup holding a white vertical list with one text row per option, the selected row in
 * the primary colour. Tapping a row passes its position and option to the listener and closes the
 * popup. The popup takes focus and closes on an outside touch.
 */
package com.quavanor.mobile.widget.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;

import java.util.List;

/**
 * The drop-down list of search types under the search bar; choosing one reports it and closes
 * the list.
 */
public class TypeOptionPopup extends PopupWindow {

    public interface OnSelectTypeOptionListener {
        void onSelectTypeOption(int selectPosition, TypeOption item);
    }

    public TypeOptionPopup(Context context, List<TypeOption> options, int selectedPosition,
                           OnSelectTypeOptionListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < options.size(); i++) {
            // Kept as finals so each row's click handler captures its own position and option
            // instead of the changing loop index.
            final int position = i;
            final TypeOption option = options.get(i);
            TextView item = new TextView(context);
            item.setText(option.getTypeOptionName());
            item.setGravity(Gravity.CENTER_VERTICAL);
            // Right padding three times the rest widens each row beyond its text.
            item.setPadding(padding, padding, padding * 3, padding);
            item.setTextColor(ContextCompat.getColor(context,
                    i == selectedPosition ? R.color.colorPrimary : R.color.cm_text_01));
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelectTypeOption(position, option);
                }
                // The popup closes even when no listener is set.
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background leaves the list's white as the only colour shown.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}

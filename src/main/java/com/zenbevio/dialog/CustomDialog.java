/*
 * Builds a dialog from one inflated base layout with a head, a body and a foot. initViews finds
 * those parts once at construction; callers then add buttons, a title and message text, and
 * onCreate installs the inflated tree as the content. createButton only collects buttons, and
 * showButtons places them into the foot, so every createButton call must come before showButtons.
 * All resource ids come from ResUtil, given resource names.
 */
package com.zenbevio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog extends Dialog {

    private View contentView;
    private View headView;
    private TextView titleView;
    private LinearLayout footLayout;
    private FrameLayout bodyLayout;
    /**
     * Raw list of Button objects, appended by createButton and read by showButtons in insertion
     * order.
     */
    private final List buttons = new ArrayList();
    private final Context context;

    public CustomDialog(Context context) {
        super(context, ResUtil.getStyle(context, "LLDialog"));

        this.context = context;
        initViews();
    }

    private void addDivider(LinearLayout footLayout) {
        // Makes a strip 1 pixel wide and MATCH_PARENT tall; weight 0 keeps it at that width while
        // the buttons share the spare space.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(1, -1);
        dividerParams.weight = 0;
        View divider = new View(context);
        divider.setBackgroundColor(-2631721);
        footLayout.addView(divider, dividerParams);
    }

    private void addButton(LinearLayout buttonGroup, Button button) {
        // Buttons from createButton are inflated against footLayout, so they already carry layout
        // params from their XML and take the else branch. Only buttons with no params get width 0
        // and weight 1, which splits the row evenly: two such buttons each get half of the width
        // the dividers leave.
        if (button.getLayoutParams() == null) {
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, -1);
            btnParams.weight = 1;
            buttonGroup.addView(button, btnParams);
        } else {
            buttonGroup.addView(button);
        }
    }

    private void initViews() {

        // Inflated without a parent, so the root's XML layout params are ignored; onCreate
        // supplies full width and wrapped height instead.
        contentView = LayoutInflater.from(context).inflate(ResUtil.getLayout(context, "ll_dialog_base"), null);
        headView = contentView.findViewById(ResUtil.getId(context, "ll_dialog_head"));
        titleView = (TextView) contentView.findViewById(ResUtil.getId(context, "ll_dialog_title_text"));

        footLayout = (LinearLayout) contentView.findViewById(ResUtil.getId(context, "ll_dialog_foot"));

        bodyLayout = (FrameLayout) contentView.findViewById(ResUtil.getId(context, "ll_dialog_body"));

    }

    public Button createButton(View.OnClickListener listener, int strId, int layoutResId) {
        // Passing footLayout as root with attachToRoot false gives the button footLayout-style
        // layout params without adding it yet.
        Button button = (Button) LayoutInflater.from(context).inflate(layoutResId, footLayout,
                false);
        button.setText(strId);
        button.setOnClickListener(listener);
        buttons.add(button);
        return button;
    }

    public CustomDialog showButtons() {
        // Dividers go only between buttons: for three buttons the foot gets button, divider,
        // button, divider, button. Call this once, because a second call would re-add views that
        // already have a parent, which ViewGroup rejects with IllegalStateException.
        if (buttons != null && buttons.size() > 0) {
            footLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < buttons.size(); i++) {
                Button btn = (Button) buttons.get(i);
                addButton(footLayout, btn);
                if (i < buttons.size() - 1) {
                    addDivider(footLayout);
                }
            }
        }

        return this;
    }

    public CustomDialog setHeadTitle(int title) {
        // A title id of 0 means no title and hides the whole head.
        if (title != 0) {
            titleView.setText(title);
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
        }
        return this;
    }

    public void setMessage(CharSequence chars) {

        // Each call inflates a new message view and adds it to the body, so repeated calls stack
        // messages rather than replacing them. The text is parsed as HTML, so tags are rendered
        // rather than shown literally.
        View rootView = LayoutInflater.from(context).inflate(
                ResUtil.getLayout(context, "ll_dialog_message"), bodyLayout, false);
        TextView msgView = (TextView) rootView
                .findViewById(ResUtil.getId(context, "ll_message"));
        msgView.setText(Html.fromHtml(chars.toString()));
        bodyLayout.addView(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height sized to the
        // content.
        setContentView(contentView, new ViewGroup.LayoutParams(-1, -2));

    }

}

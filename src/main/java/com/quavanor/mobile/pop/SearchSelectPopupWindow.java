/*
 * Popup with three mutually exclusive option tabs and two dividers between them. The two-argument
 * constructor calls init, which binds the views, selects the first tab and routes every tab and
 * the container to onClick. The set...Need methods record which tabs are wanted, show or hide the
 * matching tab, and recompute the dividers through showDiv. showDiv uses divider views that only
 * init binds. Picking a tab moves the selection and forwards the click to the caller's listener,
 * and only a container tap dismisses.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.R;

public class SearchSelectPopupWindow extends BasePopupBuyWindow implements View.OnClickListener {

    TextView cCus;
    View cCusDiv;
    TextView cOrder;
    TextView cAgent;
    View cAgentDiv;

    /**
     * All three flags start true, and init applies only needOrderTag.
     */
    private boolean needOrderTag = true;
    private boolean needCustTag = true;
    private boolean needAgentTag = true;

    public SearchSelectPopupWindow(Context context) {
        super(context);
    }

    public SearchSelectPopupWindow(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_pop;
    }

    public void init() {
        cCus = (TextView) contentView.findViewById(R.id.c_cus);
        cOrder = (TextView) contentView.findViewById(R.id.c_order);
        cAgent = (TextView) contentView.findViewById(R.id.c_agent);

        cCusDiv = contentView.findViewById(R.id.div_c_cus);
        cAgentDiv = contentView.findViewById(R.id.div_c_agent);


        contentView.findViewById(R.id.content_container).setOnClickListener(this);

        if (!needOrderTag) {
            cOrder.setVisibility(View.GONE);
        } else {
            cOrder.setVisibility(View.VISIBLE);
        }

        // The first tab starts selected, so a fresh popup has exactly one tab selected.
        cCus.setSelected(true);
        cCus.setOnClickListener(this);
        cOrder.setOnClickListener(this);
        cAgent.setOnClickListener(this);
    }


    /**
     * If init has not bound cOrder yet, the tab update is skipped, but showDiv reads the divider
     * views without a check, so call this after init.
     */
    public void setcOrderNeed(boolean needOrderTag) {
        this.needOrderTag = needOrderTag;
        if (cOrder != null) {
            if (!needOrderTag) {
                cOrder.setVisibility(View.GONE);
            } else {
                cOrder.setVisibility(View.VISIBLE);
            }
        }
        showDiv();
    }

    /**
     * The first divider shows when the cust tab is wanted along with at least one other; the
     * second shows only when both agent and order are wanted. For example, cust and agent without
     * order shows the first and hides the second.
     */
    private void showDiv() {
        if (needCustTag && (needAgentTag || needOrderTag)) {
            cCusDiv.setVisibility(View.VISIBLE);
        } else {
            cCusDiv.setVisibility(View.GONE);
        }

        if (needAgentTag && needOrderTag) {
            cAgentDiv.setVisibility(View.VISIBLE);
        } else {
            cAgentDiv.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as setcOrderNeed: record the flag, update the tab if it is bound, then recompute
     * the dividers.
     */
    public void setAgentNeed(boolean needAgentTag) {
        this.needAgentTag = needAgentTag;
        if (cAgent != null) {
            if (!needAgentTag) {
                cAgent.setVisibility(View.GONE);
            } else {
                cAgent.setVisibility(View.VISIBLE);
            }
        }
        showDiv();
    }

    /**
     * Same flow as the other setters, and it also needs init to have bound the dividers first.
     */
    public void setCustNameNeed(boolean needCustNameTag) {
        this.needCustTag = needCustNameTag;
        if (cCus != null) {
            if (!needCustNameTag) {
                cCus.setVisibility(View.GONE);
            } else {
                cCus.setVisibility(View.VISIBLE);
            }
        }
        showDiv();

    }


    @Override
    public void onClick(View v) {
        // Only the three tabs change the selection; the caller's listener hears the tab click, but
        // the popup stays open.
        if (v == cCus || v == cOrder || v == cAgent) {
            if (v == cCus) {
                cCus.setSelected(true);
                cOrder.setSelected(false);
                cAgent.setSelected(false);
            } else if (v == cOrder) {
                cCus.setSelected(false);
                cOrder.setSelected(true);
                cAgent.setSelected(false);
            } else {
                cCus.setSelected(false);
                cOrder.setSelected(false);
                cAgent.setSelected(true);
            }

            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
        // Matched by id rather than by reference because the container is not kept in a field.
        if (v.getId() == R.id.content_container) {
            dismiss();
        }
    }


}

/*
 * Full-width pop-up that shows the view_plan_pop layout with a custom animation, takes focus and
 * is told of touches outside its window.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evrivo.project.R;

public class PlanPopupWindow extends PopupWindow {


  private Context mContext;

  public PlanPopupWindow(Context context) {

    super(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    // The context must be stored before init, which inflates the layout from it.
    mContext = context;

    init();

  }

  private void init() {

    View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_plan_pop, null);
    setAnimationStyle(R.style.PopupWindowAnimation);
    setContentView(contentView);
    // Width and height repeat the sizes already given to the superclass constructor.
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    setFocusable(true);
    setFocusable(true);
    setOutsideTouchable(true);


  }


}

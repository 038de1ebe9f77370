/*
 * Supplies a guide overlay view: inflates one of two layouts by type, puts the given text in its
 * title, and reports taps on its tv_know view through an optional callback. getView must run
 * before getXOffset, since it sets ll and display, which the offset calculation measures.
 */
package com.quavanor.mobile.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.library.guideview.Component;
import com.quavanor.mobile.R;

public class MainComponent implements Component {
    LinearLayout ll;
    //创建一个接口用于回调，返回点击的信息
    public interface IClickComponentEvent {
        void setClickComonentEvent(Object data);
    }

    Context mContext;

    Display display;
    String content;
    public MainComponent(Context context, String text){
        this.mContext = context;
        this.content = text;
    }

    /**
     * getFitPosition returns this: 16 by default, 32 when the type constructor is used.
     */
    int fitStyle = 16;
    int iType = 0;
    public MainComponent(Context context, String text, int type){
        this.mContext = context;
        this.content = text;
        this.iType = type;
        this.fitStyle = 32;
    }

    IClickComponentEvent iClickComponentEvent;

    public IClickComponentEvent getiClickComponentEvent() {
        return iClickComponentEvent;
    }

    public void setiClickComponentEvent(IClickComponentEvent iClickComponentEvent) {
        this.iClickComponentEvent = iClickComponentEvent;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        if(iType == 1) {
             // Type 1 picks the detail layout and later gets no x offset; inflating with a null
             // parent drops the root's layout params.
             ll = (LinearLayout) inflater.inflate(R.layout.layer_detail_main, null);

        }else{
            ll = (LinearLayout) inflater.inflate(R.layout.layer_main, null);
        }
        TextView tv = (TextView) ll.findViewById(R.id.tv_know);
        TextView tv_title = (TextView) ll.findViewById(R.id.tv_title);
        // A null or empty text keeps the title from the layout.
        if(!TextUtils.isEmpty(content)){
            tv_title.setText(content);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iClickComponentEvent != null){
                    // The callback gets a fresh Object that carries no data.
                    iClickComponentEvent.setClickComonentEvent(new Object());
                }
            }
        });
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        display = wm.getDefaultDisplay();
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return fitStyle;
    }

    @Override
    public int getXOffset() {
        int Xoffset = 0;
        if(iType != 1) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            ll.measure(w, h);
            int ww = ll.getMeasuredWidth();
            // Integer division of the free screen width by the pop_center dimension in pixels: a
            // 1080-pixel display, a 600-pixel view and a dimension of 2 give (1080 - 600) / 2 =
            // 240.
            Xoffset = (display.getWidth() - ww) / mContext.getResources().getDimensionPixelSize(R.dimen.pop_center);
        }
        return Xoffset;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}

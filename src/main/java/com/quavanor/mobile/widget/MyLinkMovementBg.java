/*
 * A link movement method that gives visual feedback while a clickable span is pressed and fires
 * its click only on a quick tap. On ACTION_DOWN it finds the span under the finger and stores it
 * in link with the press time. It then highlights the span, by a grey background and selection or,
 * for IntentSpanContent spans, by setting the TextView selected. ACTION_UP clicks if pressed for
 * less than CLICK_DELAY and clears the highlight. Other non-move actions only clear it.
 */
package com.quavanor.mobile.widget;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyLinkMovementBg extends LinkMovementMethod {
    /**
     * Longest press, in milliseconds, that still counts as a click. Longer presses only clear the
     * highlight on release.
     */
    private static final long CLICK_DELAY=500;
    /**
     * Spans found at the last ACTION_DOWN. They are kept between calls so UP and cancel know what
     * to unhighlight, and set to null when the press missed every link.
     */
    ClickableSpan[] link=null;
    private long last_click_time;
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN ) {
            // The touch point is turned into text-layout coordinates by removing the padding and
            // adding the scroll offset, before mapping it to a line and a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
             // getSpans(off, off) returns the spans covering that offset; only the first one found
             // is acted on.
             link= buffer.getSpans(off,off,ClickableSpan.class);
            if(link != null && link.length>0){
                // IntentSpanContent spans show their press state through the widget's selected
                // state, not through a background span.
                if(link[0] instanceof CollapsibleLinearView.IntentSpanContent){
                    widget.setSelected(true);
                }else{
                    buffer.setSpan(new BackgroundColorSpan(Color.parseColor("#b9b9b9")),buffer.getSpanStart(link[0]),buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.setSelection(buffer,buffer.getSpanStart(link[0]),buffer.getSpanEnd(link[0]));
                }
                last_click_time= System.currentTimeMillis();
            }else
            {
                link=null;
            }
        }else if(action==MotionEvent.ACTION_UP){
            if(link !=null && link.length>0){
                long click_time=System.currentTimeMillis()-last_click_time;
                // For a press at 1000 ms released at 1400 ms, 400 < 500, so onClick runs. Released
                // at 1600 ms, no click happens.
                if(click_time < CLICK_DELAY){
                    link[0].onClick(widget);
                }
                if(link[0] instanceof CollapsibleLinearView.IntentSpanContent){
                    widget.setSelected(false);
                }else {
                    buffer.setSpan(new BackgroundColorSpan(0x00000000),buffer.getSpanStart(link[0]),buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);
                }
            }
        }else if(action!=MotionEvent.ACTION_MOVE){
            // Actions such as cancel undo the highlight the same way as UP, but never click.
            if(link!=null && link.length>0){
                if(link[0] instanceof CollapsibleLinearView.IntentSpanContent){
                    widget.setSelected(false);
                }else {
                    buffer.setSpan(new BackgroundColorSpan(0x00000000),buffer.getSpanStart(link[0]),buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Selection.removeSelection(buffer);
                }
            }
        }
        // True is returned for every action, so each touch is reported as handled whether or not
        // it hit a link.
        return true;
    }
}

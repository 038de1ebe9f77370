/*
 * Shows a list of comments as one TextView row per comment inside an inflated container. Each row
 * makes the author name, the replied-to name and the comment body tappable spans, and every row
 * past a line limit folds away behind a toggle text. setDesc rebuilds the rows through showContent
 * and marks the view for a fold check; the next onLayout then collapses the extra rows and labels
 * the toggle with the total count. Each tap on the toggle re-arms that check, so a posted runnable
 * flips between collapsed and expanded. Name taps, body taps and long presses are all reported
 * through the one OnMyClickListener.
 */
package com.quavanor.mobile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;
import com.quavanor.mobile.utils.CollectionUtils;
import com.quavanor.nh.ddxf.option.output.circle.CommentOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论折叠
 */

public class CollapsibleLinearView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSIBLE_STATE_NONE = 0;
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
    private static final int COLLAPSIBLE_STATE_SPREAD = 2;

    private TextView descOp;//描述 操作
    private LinearLayout root;
    /**
     * Moves between SPREAD and SHRINKUP only while there are more comments than the limit; NONE is
     * set when everything fits.
     */
    private int mState;//折叠状态常量
    /**
     * False means the next onLayout must apply the fold state; onLayout sets it true so later
     * layout passes leave the rows alone until setDesc or a toggle tap clears it again.
     */
    private boolean flag;//标记内容data是否已解析

    private String shrinkup = "收起";//收起文字
    private String spread = "全部评论";//全部文字

    /**
     * Counts every entry of the last list passed to setDesc, null entries included, and is
     * compared with the limit in onLayout.
     */
    private int dataSize;

    /**
     * Holds only the rows whose index is at or past the limit, which are the ones the toggle hides
     * and shows.
     */
    private List<View> views = new ArrayList<>();

    public CollapsibleLinearView(Context context) {
        this(context, null);

    }

    public CollapsibleLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search those children.
        View view = inflate(context, R.layout.collapsiable_linear_content, this);

        root = (LinearLayout) view.findViewById(R.id.root);
        descOp = (TextView) view.findViewById(R.id.desc_op_tv);
        descOp.setOnClickListener(this);

    }

    /**
     * Builds the text as name, 回复, reply name, ": ", body, and tracks in pos where the body
     * starts. Example: name "Li", reply "Wang" and body "hi" give "Li回复Wang: hi" with pos = 2 + 2
     * + 4 + 2 = 10, so the name span covers 0–2, the reply span 4–8 and the body span 10–12.
     * Returns the built string, or an empty string when vo is null, and then no row is added.
     */
    public String showContent(final int position, final CommentOutput vo, Context context) {
        if (vo != null) {
            String name = "";
            int pos = 0;
            //评论人名字
            if (vo.getUser() != null && !TextUtils.isEmpty(vo.getUser().getRealName())) {
                name = vo.getUser().getRealName();
                pos = name.length();
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(name);
            if (!TextUtils.isEmpty(vo.getReplyUserName())) {
                stringBuilder.append("回复").append(vo.getReplyUserName());
                // The 2 counts the two characters of 回复, matching the offset used for the reply
                // span below.
                pos = pos + 2 + vo.getReplyUserName().length();
            }
            stringBuilder.append(": ").append(vo.getCommentContent());
            // Steps over the ": " separator so pos lands on the first character of the comment
            // body.
            pos = pos + 2;

            SpannableString spannableString = new SpannableString(stringBuilder.toString());
            if (!TextUtils.isEmpty(name)) {
                //评论人名字的高亮
                spannableString.setSpan(new IntentSpanInfo(vo.getUser().getUserId()), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(vo.getReplyUserName())) {
                //被回复人名字的高亮
                spannableString.setSpan(new IntentSpanInfo(vo.getReplyUserId()), name.length() + 2, name.length() + 2 + vo.getReplyUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(vo.getCommentContent())) {
                //评论内容点击
                spannableString.setSpan(new IntentSpanContent(vo), pos, vo.getCommentContent().length() + pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            TextView textView = (TextView) View.inflate(context, R.layout.collapsiable_linear_item, null);
            // ClickableSpan taps reach their onClick only when the TextView has a movement method
            // that handles touches, so the spans set above depend on this.
            textView.setMovementMethod(new MyLinkMovementBg());
            textView.setText(spannableString);
            textView.setTag(vo);
            // position is the index in the list given to setDesc, so rows from the limit onward
            // start hidden and the toggle appears; onLayout decides later whether they stay
            // collapsed.
            if (position >= DEFAULT_MAX_LINE_COUNT) {
                textView.setVisibility(GONE);
                views.add(textView);
                descOp.setVisibility(VISIBLE);
            }
            // Consumes the long press only when a listener is set; returning false lets the
            // default long-press handling run.
            textView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onDelete(v, vo);
                        return true;
                    }
                    return false;
                }
            });
            root.addView(textView);
            return stringBuilder.toString();
        }
        return "";
    }

    private OnMyClickListener mOnClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.mOnClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        void onInfoClick(long userId);

        void onClick(View view, CommentOutput spannableString);

        void onDelete(View view, CommentOutput spannableString);
    }

    /**
     * 设置最大行
     * @param lines 行数
     */
    public void setMaxLines(int lines){
        // Read both when rows are built in showContent and in the fold check in onLayout.
        DEFAULT_MAX_LINE_COUNT = lines;
    }

    /**
     * 设置要折叠的内容
     */
    public final void setDesc(Context context, List<CommentOutput> data, int position) {
        // Clearing first keeps the hidden-row list in step with the rows rebuilt below.
        views.clear();
        if (CollectionUtils.isEmpty(data)) {
            root.removeAllViews();
            descOp.setVisibility(View.GONE);
            dataSize = 0;
        } else {
            // The toggle label carries the full list size, nulls included; for example, 25 entries
            // give 全部评论(25).
            spread = "全部评论(" + data.size() + ")";
            descOp.setVisibility(View.GONE);
            pos = position;
            root.removeAllViews();
            //设置内容
            dataSize = data.size();

            for (int i = 0; i < dataSize; i++) {
                CommentOutput vo = data.get(i);
                if (vo != null) {
                    showContent(i, vo, context);
                }
            }
            // Starting at SPREAD makes the first posted run in onLayout collapse the extra rows.
            mState = COLLAPSIBLE_STATE_SPREAD;
            flag = false;
        }
        requestLayout();
    }

    private int DEFAULT_MAX_LINE_COUNT = 20; // 最大显示行数

    @Override
    public void onClick(View v) {
        // A toggle tap only re-arms the fold check; the actual flip happens in the next onLayout.
        flag = false;
        requestLayout();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!flag) {
            flag = true;
            // Everything fits, so folding is switched off: the toggle is hidden and any stored
            // extra rows stay hidden.
            if (dataSize <= DEFAULT_MAX_LINE_COUNT) {
                mState = COLLAPSIBLE_STATE_NONE;
                descOp.setVisibility(View.GONE);

                for (View textView : views) {
                    textView.setVisibility(View.GONE);
                }
            } else {
                // The visibility changes are posted so they run after this layout pass instead of
                // inside it; each run flips between collapsed and expanded.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == COLLAPSIBLE_STATE_SPREAD) {
                            for (View textView : views) {
                                textView.setVisibility(GONE);
                            }
                            descOp.setVisibility(VISIBLE);
                            descOp.setText(spread);
                            mState = COLLAPSIBLE_STATE_SHRINKUP;
                        } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                            for (View textView : views) {
                                textView.setVisibility(VISIBLE);
                            }
                            descOp.setVisibility(VISIBLE);
                            descOp.setText(shrinkup);
                            mState = COLLAPSIBLE_STATE_SPREAD;
                        }
                    }
                });
            }
        }
    }

    private int pos;

    /**
     * Colours a user name with cm_text_10, drops the underline, and passes that user's id to
     * onInfoClick when tapped.
     */
    public class IntentSpanInfo extends ClickableSpan {
        long userId = 0;

        public IntentSpanInfo(long userId) {
            super();
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onInfoClick(userId);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getContext(), R.color.cm_text_10));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Reports a tap on the comment body together with the whole comment. Its draw state only
     * removes the underline, so the body keeps the TextView's own text colour.
     */
    public class IntentSpanContent extends ClickableSpan {
        CommentOutput vo;

        public IntentSpanContent(CommentOutput vo) {
            super();
            this.vo = vo;
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget, vo);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}

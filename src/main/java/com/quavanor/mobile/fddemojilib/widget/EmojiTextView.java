/*
 * Shows text in which bracketed tokens such as [xxx] are drawn as emoji images, and in which links
 * report clicks to a listener. setSpanableString runs parseText, which scans the string and,
 * through parseBmp, fills spanInfoList with each matched emoji's image source and character range.
 * It then sets an image span over each recorded range and displays the result. After that, each
 * URLSpan on the shown text is swapped for a MyURLSpan holding the same URL, whose click goes to
 * the UrlSpanClickListerner set on the view.
 */
package com.quavanor.mobile.fddemojilib.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddemojilib.EmotionEntity;
import com.quavanor.mobile.fddemojilib.EmotionManager;
import com.quavanor.mobile.fddemojilib.FaceData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextView extends TextView {

    /**
     * Ranges and image sources of the emoji matched by the most recent parseText call, read by
     * setSpanableString right after that call.
     */
    private ArrayList<SpanInfo> spanInfoList = null;
    private UrlSpanClickListerner urlSpanClickListerner;

    public EmojiTextView(Context context) {
        super(context);
        spanInfoList = new ArrayList<SpanInfo>();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spanInfoList = new ArrayList<SpanInfo>();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        spanInfoList = new ArrayList<SpanInfo>();
    }

    /**
     * 解析字符串中的表情标记，格式：[xxx]
     *
     * @param spanString
     */
    private void parseText(SpannableString spanString) {
        // A new list on each call drops the ranges found in any earlier text.
        spanInfoList = new ArrayList<SpanInfo>();
        setText(spanString);
        // The lazy .+? stops each match at the first closing bracket, so "a[x][y]" yields "[x]"
        // over 1..4 and "[y]" over 4..7; group() includes the brackets, so map keys must include
        // them too.
        String patternStr = "\\[(.+?)\\]";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(spanString);
        // The lookups below need the map loaded, so a null or empty map triggers FaceData.initData
        // before scanning.
        if (EmotionManager.emotionMap == null || EmotionManager.emotionMap.isEmpty()) {
            FaceData.initData();
        }
        while (matcher.find()) {
            String key = matcher.group();
            EmotionEntity emotionEntity = EmotionManager.emotionMap.get(key);
            // Bracketed text with no matching entry stays as plain text.
            if (emotionEntity != null) {
                parseBmp(emotionEntity.getSource(), matcher.start(), matcher.end());
            }
        }
    }

    /**
     * record the emoji source and its position in the text
     *
     * @param source
     * @param start
     * @param end
     */
    private void parseBmp(String source, int start, int end) {
        SpanInfo spanInfo = new SpanInfo();
        spanInfo.start = start;
        spanInfo.end = end;
        spanInfo.source = source;
        spanInfoList.add(spanInfo);
    }

    /**
     * setSpanText, use default emoji size
     */
    public void setSpanText(String text) {
        // String concatenation turns a null text into the four characters "null" rather than
        // throwing.
        setSpanableString(new SpannableString("" + text));
    }

    /**
     * setSpanText
     */
    public void setSpanText(String text, int size) {
        setSpanableString(new SpannableString("" + text), size);
    }

    /**
     * use default emoji size
     *
     * @param src
     */
    public void setSpanableString(SpannableString src) {
        setSpanableString(src, EmotionManager.getEmojiSize());
    }

    /**
     * setSpanableString
     *
     * @param src
     * @param style emoji size
     */
    public void setSpanableString(SpannableString src, int style) {
        // parseText must run first, because it refills spanInfoList with the ranges used in the
        // loop below.
        parseText(src);
        for (int i = 0; i < spanInfoList.size(); i++) {
            SpanInfo spanInfo = spanInfoList.get(i);
            // The ranges were found in this same string, so they fit src; style is passed to
            // getImageSpan as the emoji size.
            src.setSpan(EmotionManager.getImageSpan(spanInfo.source, style), spanInfo.start, spanInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(src);
        try {
            if (getText() instanceof Spannable) {
                int end = src.length();
                Spannable sp = (Spannable) getText();
                // Links are collected from the displayed text, not from src, so their start and
                // end offsets below are read from sp.
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                if (urls.length > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(src);
                    // Each link is replaced, in a copy of src, by a MyURLSpan over the same range,
                    // so a tap reaches urlSpanClickListerner with the URL instead of URLSpan's own
                    // click behaviour.
                    for (int j = urls.length; j > 0; j--) {
                        URLSpan span = urls[j - 1];
                        int s = sp.getSpanStart(span);
                        int e = sp.getSpanEnd(span);
                        MyURLSpan myURLSpan = new MyURLSpan(span.getURL());
                        builder.removeSpan(span);
                        builder.setSpan(myURLSpan, s, e, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // The copy is shown only when at least one link was swapped.
                    setText(builder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One emoji match: its [start, end) range in the text and the image source from its
     * EmotionEntity.
     */
    private class SpanInfo {
        int start = 0;
        int end = 0;
        String source;
    }

    //*******************************URLSpan*******************************************//
    private class MyURLSpan extends ClickableSpan {

        private String mUrl;

        MyURLSpan(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View widget) {
            try {
                // With no listener set, a tap on a link does nothing.
                if (urlSpanClickListerner != null)
                    urlSpanClickListerner.onClick(widget, mUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public UrlSpanClickListerner getUrlSpanClickListerner() {
        return urlSpanClickListerner;
    }

    public void setUrlSpanClickListerner(UrlSpanClickListerner urlSpanClickListerner) {
        this.urlSpanClickListerner = urlSpanClickListerner;
    }

    /**
     * Receives the tapped view and the URL of the link span that was clicked.
     */
    public interface UrlSpanClickListerner {
        void onClick(View widget, String url);
    }
}

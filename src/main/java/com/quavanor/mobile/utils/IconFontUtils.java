/*
 * Shows icon-font glyphs in a TextView. The text may hold entities of the form "&#x...;". Each
 * entity is found with a regex, swapped for the single char of its hex value, and spans are set on
 * that char. The icon typeface is loaded from the assets file "fonts/iconfont.ttf" on first use
 * and kept in a static field that all calls share. Every public setIconFont overload passes its
 * arguments on to the five-argument version, which first calls initTf so the typeface can be
 * loaded before any span or setTypeface uses it.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Describe icon字体工具
 */

public class IconFontUtils {

    //缓存Typeface
    private static volatile Typeface typeface;

    public static void setIconFont(TextView textView, String unicode) {
        // Color 0 and size 0 select the branch that sets only a CustomTypefaceSpan on each glyph,
        // so the TextView's own typeface and color stay as they were.
        setIconFont(textView, unicode, 0, 0, 0);
    }

    /**
     * 初始化字体
     *
     * @param textView
     */
    public static void initIconFont(TextView textView) {
        if (textView != null) {
            initTf(textView.getContext());
            textView.setTypeface(typeface);
        }
    }

    public static void setIconFont(TextView textView, String unicode, int iconFontSize) {
        // Color -1 is later replaced with the TextView's current text color, so the icons match
        // the view's text.
        setIconFont(textView, unicode, -1, iconFontSize);
    }

    public static void setIconFont(TextView textView, String unicode, int iconColor, int iconFontSize) {
        // A textStyle of 0 makes the five-argument version set the typeface with no style.
        setIconFont(textView, unicode, 0, iconColor, iconFontSize);
    }

    /**
     * @param textView
     * @param unicode
     * @param iconColor    -1 使用默认
     * @param iconFontSize 默认0
     */
    public static void setIconFont(TextView textView, String unicode, int textStyle, int iconColor, int iconFontSize) {
        if (textView != null) {
            initTf(textView.getContext());
            if (!TextUtils.isEmpty(unicode)) {
                //获取 unicode值
                List<String> unicodes = new ArrayList<String>();
                // The reluctant ".*?" stops at the first ";", so "&#xe601;&#xe602;" gives two
                // matches rather than one.
                Pattern pattern = Pattern.compile("&#x.*?;");
                Matcher matcher = pattern.matcher(unicode);
                boolean isBool = matcher.find();
                while (isBool) {
                    unicodes.add(matcher.group());
                    isBool = matcher.find();
                }
                //获取 unicode 对应字符
                String unicodeStr = unicode;
                // Holds one entry per entity, in input order. Each entry is the position of the
                // one char that replaced that entity in unicodeStr, which is the text finally
                // shown.
                int indexs[] = new int[unicodes.size()];
                for (int i = 0; i < unicodes.size(); i++) {
                    // Drops the "&#x" and ";" and parses the rest as hex, so "&#xe601;" gives
                    // 0xe601. A body that is not hex throws NumberFormatException, and this method
                    // does not catch it.
                    int src = Integer.parseInt(unicodes.get(i).replace("&#x", "").replace(";", ""), 16);
                    // Index is taken in the partly replaced string, so earlier entities already
                    // count as one char. Example: "&#xe601;a&#xe602;" gives indexes 0 and 2.
                    indexs[i] = unicodeStr.indexOf(unicodes.get(i));
                    // Only this occurrence is swapped, so a repeated entity is found again on its
                    // later pass.
                    unicodeStr = unicodeStr.substring(0, indexs[i]) + (char) src + unicodeStr.substring(indexs[i] + unicodes.get(i).length());
                }
                // -1 is the "use default" value, and here it becomes the view's current text
                // color.
                if (iconColor == -1) {
                    iconColor = textView.getCurrentTextColor();
                }
                // This check runs after the -1 substitution, so a caller's -1 always leads to the
                // else branch unless the view's text color is itself 0.
                if (iconColor == 0 && iconFontSize == 0) {
                    SpannableString stringBuilder = new SpannableString(unicodeStr);
                    for (int i = 0; i < indexs.length; i++) {
                        // The range [index, index + 1) covers exactly the one glyph char, so other
                        // text in the string keeps the view's font.
                        stringBuilder.setSpan(new CustomTypefaceSpan(typeface), indexs[i], (indexs[i] + 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(stringBuilder);
                } else {
                    SpannableString stringBuilder = new SpannableString(unicodeStr);
                    for (int i = 0; i < indexs.length; i++) {
                        // Every glyph gets the color, but unlike the first branch no typeface span
                        // is set here.
                        stringBuilder.setSpan(new ForegroundColorSpan(iconColor), indexs[i], (indexs[i] + 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // A size of 0 or less skips the size span.
                    if (iconFontSize > 0) {
                        for (int i = 0; i < indexs.length; i++) {
                            // The true argument makes the size count in dip, not pixels.
                            stringBuilder.setSpan(new AbsoluteSizeSpan(iconFontSize, true), indexs[i], (indexs[i] + 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    // In this branch the icon typeface is set on the whole view, so any plain text
                    // in the string is drawn with the icon font too. A textStyle above 0, such as
                    // Typeface.BOLD, is passed on as the style.
                    if (textStyle > 0) {
                        textView.setTypeface(typeface, textStyle);
                    } else {
                        textView.setTypeface(typeface);
                    }
                    textView.setText(stringBuilder);
                }
            }
        }
    }

    /**
     * Loads the typeface only while the cache is null. Any exception from createFromAsset is
     * swallowed, so typeface stays null and the next call tries to load it again. The method is
     * not synchronized, so two threads can both load it; because the field is volatile, the value
     * last written is what later readers see.
     */
    private static void initTf(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Because this is a MetricAffectingSpan, the font is applied both when text is measured and
     * when it is drawn, so the glyph's width and height match its shape.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(Typeface customTypeface) {
            super();
            typeface = customTypeface;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            apply(textPaint);
        }

        @Override
        public void updateMeasureState(TextPaint textPaint) {
            apply(textPaint);
        }

        private void apply(Paint textPaint) {
            int oldStyle;
            Typeface old = textPaint.getTypeface();
            oldStyle = old != null ? old.getStyle() : 0;
            // Keeps the style bits that the old typeface has and the icon font lacks. Example: old
            // BOLD_ITALIC (3) with an icon font of NORMAL (0) gives 3, so fake bold and skew are
            // applied.
            int styleCb = oldStyle & ~(typeface.getStyle());
            if ((styleCb & Typeface.BOLD) != 0) {
                textPaint.setFakeBoldText(true);
            }
            if ((styleCb & Typeface.ITALIC) != 0) {
                // A skew of -0.25 slants the glyph to imitate italic when the font has no italic
                // style of its own.
                textPaint.setTextSkewX(-0.25f);
            }
            textPaint.setTypeface(typeface);
        }
    }

    @Deprecated
    public static String getIconWord(String unicode) {
        // Converts exactly one entity into a one-char string. There is no regex here, so any text
        // around the entity makes parseInt throw.
        return (char) Integer.parseInt(unicode.replace("&#x", "").replace(";", ""), 16) + "";
    }

}

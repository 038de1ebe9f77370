/*
 * Formats and checks text for the screens: blank and null tests, masked and grouped phone numbers,
 * money amounts, e-mail, digit and whole-number checks, garbled-text detection, character
 * filtering, and coloured text as HTML or spans. It also builds comma-joined values and share
 * titles from TempLateInfo and SharePreView objects. All methods are static and hold no state, and
 * most turn null into an empty result instead of throwing.
 */
package com.quavanor.mobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.entities.TempLateInfo;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Text checks and formats used by the screens.
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    /** Null, "" and the text "null" count as no value. */
    public static boolean isNull(String s) {
        // The comparison ignores case, so "NULL" also counts as no value, while " " counts as a
        // value.
        return s == null || s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True when the text holds at least one non-blank character. */
    public static boolean hasText(String s) {
        // Text of spaces only, such as "  ", gives false.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEmptyOrSpace(String s) {
        return !hasText(s);
    }

    /** An 11-digit mobile with its middle four digits hidden; other text as it is, null as "". */
    public static String phoneHide(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() == 11) {
            // Only the length is checked, e.g. "13800138000" becomes "138****8000".
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /** A mobile shown in groups: "138 0013 8000". */
    public static String zpPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** An amount with thousands separators and two decimals; text that is no number as it is. */
    public static String numberFormatMoney(String amount) {
        // Null, empty and "null" all show as 0.00.
        if (isNull(amount)) {
            return "0.00";
        }
        try {
            // The pattern gives separators and exactly two decimals, e.g. "1234.5" becomes
            // "1,234.50"; DecimalFormat rounds half-even by default, so "2.345" becomes "2.34".
            return new DecimalFormat("#,##0.00").format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isDigital(String s) {
        return s != null && DIGITS.matcher(s).matches();
    }

    /** True for a number whose value is whole, such as "10" or "10.0". */
    public static boolean isInteger(String s) {
        try {
            // stripTrailingZeros can give a negative scale, e.g. "100" becomes 1E+2 with scale -2,
            // hence the <= 0 test. "10.50" gives scale 1 and false, and null or non-numeric text
            // throws and is caught as false.
            return new BigDecimal(s.trim()).stripTrailingZeros().scale() <= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when the text decodes to replacement characters or is no valid GBK, i.e. garbled. */
    public static boolean isMessyCode(String s) {
        if (s == null) {
            return false;
        }
        // U+FFFD is the replacement character that decoders put in for bytes they could not read.
        if (s.indexOf('\uFFFD') >= 0) {
            return true;
        }
        CharsetEncoder encoder = Charset.forName("GBK").newEncoder();
        // Any character GBK cannot encode counts as garbled, including valid text from outside
        // that charset.
        return !encoder.canEncode(s);
    }

    public static boolean containsMessyCode(String s) {
        return isMessyCode(s);
    }

    /** Keeps letters, digits, CJK and the date format characters "-./: ". */
    public static String stringFilter(String s) {
        if (s == null) {
            return null;
        }
        // Everything else is dropped, e.g. "a_b!c" becomes "abc".
        return s.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5\\-./: ]", "");
    }

    public static String getStringFromResouces(int resId, String arg, Context context) {
        // The string resource needs a format placeholder for arg to appear.
        return context.getResources().getString(resId, arg);
    }

    /** The items joined with ","; null or empty gives "". */
    public static String getStringFromList(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        // Each item is written with its toString.
        return TextUtils.join(",", list);
    }

    /**
     * HTML of the text's parts (split at split) joined by the separator in the given colour, e.g.
     * "a#b" becomes "a&lt;font color='#E5E5E5'&gt; | &lt;/font&gt;b".
     */
    public static String getDiffColorHtmlText(String text, String split, String separator, String color) {
        if (text == null) {
            return "";
        }
        // split is quoted so characters such as | or . are matched literally; empty parts are
        // skipped, so "a##b" gives the same result as "a#b".
        String[] parts = text.split(Pattern.quote(split));
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                // The separator goes only between kept parts, never before the first.
                sb.append("<font color='").append(color).append("'> ").append(separator).append(" </font>");
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /** The text with the characters from start to end (cut to its length) in the colour. */
    public static SpannableString getDiffColorText(String text, int start, int end, String color) {
        SpannableString ss = new SpannableString(text == null ? "" : text);
        // Both ends are clamped to the text and to is kept at least at from, e.g. "abc" with 1 and
        // 10 colours "bc", and a start past the end gives an empty span.
        int from = Math.max(0, Math.min(start, ss.length()));
        int to = Math.max(from, Math.min(end, ss.length()));
        // Color.parseColor throws IllegalArgumentException for a colour it cannot parse.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * The poster URLs of the templates, joined with ","; type 0 takes every template, another type
     * only the templates of that type.
     */
    public static String getPosterTemplateList(List<TempLateInfo> templates, int type) {
        StringBuilder sb = new StringBuilder();
        if (templates != null) {
            for (TempLateInfo info : templates) {
                // Null entries, entries whose URL counts as no value and, unless type is 0,
                // entries of another type are skipped.
                if (info == null || isNull(info.getTemplateH5Url()) || (type != 0 && info.getTemplateType() != type)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(info.getTemplateH5Url());
            }
        }
        return sb.toString();
    }

    /** The template types of the share's templates, joined with ",". */
    public static String getShareTemplateTypeList(SharePreView share) {
        StringBuilder sb = new StringBuilder();
        // share itself must not be null; null templates are skipped and repeated types are kept.
        if (share.getTemplates() != null) {
            for (TempLateInfo info : share.getTemplates()) {
                if (info == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(info.getTemplateType());
            }
        }
        return sb.toString();
    }

    /** The title of a project shared to the WeChat moments: name, then the average price. */
    public static String getShareProjectTitle(SharePreView share) {
        StringBuilder sb = new StringBuilder(share.getEstateName() == null ? "" : share.getEstateName());
        // A price of zero or less is left out, and the recommend reason is added only when it has
        // text.
        if (share.getUnitAvgPrice() > 0) {
            sb.append(" 均价").append(share.getUnitAvgPrice()).append("元/㎡");
        }
        if (hasText(share.getRecommendReason())) {
            sb.append(" ").append(share.getRecommendReason());
        }
        return sb.toString();
    }

    /** The description of a project shared as a mini program: the share text, else the name. */
    public static String getShareProjectMiniProgramTitle(SharePreView share) {
        // Blank share text falls back to the moments title.
        return hasText(share.getShareText()) ? share.getShareText() : getShareProjectTitle(share);
    }
}

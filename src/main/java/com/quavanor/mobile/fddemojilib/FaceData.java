/*
 * Builds the emoji list by parsing a fixed string of brace groups, each holding a code and an
 * asset file name. getData parses lazily on first use or when the list is empty. initData prefixes
 * each file name with "emotions/", registers each entity with EmotionManager so its code is known
 * to deleteText, and appends it to the list. Calling initData again replaces the list and
 * re-registers the same codes over their earlier entries.
 */
package com.quavanor.mobile.fddemojilib;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情数据
 */
public class FaceData {

    private static List<EmotionEntity> data;

    /**
     * Matches one brace group such as "{[1],emoji_29.png}".
     */
    public final static Pattern PATTERN = Pattern.compile("\\{[^\\}]*\\}");
    public static final String INFO = "{[你好],emoji_01.png},{[亲亲],emoji_02.png},{[笑残],emoji_03.png},{[得意],emoji_04.png},{[害羞],emoji_05.png}," +
            "{[偷笑],emoji_06.png},{[开心],emoji_07.png},{[囧],emoji_08.png},{[什么],emoji_09.png},{[卖萌],emoji_10.png},{[惊吓],emoji_11.png},{[大哭],emoji_12.png}," +
            "{[翻白眼],emoji_13.png},{[安心],emoji_14.png},{[奋斗],emoji_15.png},{[尴尬],emoji_16.png},{[抠鼻],emoji_17.png},{[委屈],emoji_18.png},{[哈哈],emoji_19.png}," +
            "{[想要],emoji_20.png},{[鼓掌],emoji_21.png},{[好],emoji_22.png},{[祝福],emoji_23.png},{[房间],emoji_24.png},{[别墅],emoji_25.png},{[多层],emoji_26.png}," +
            "{[花园],emoji_27.png},{[高层],emoji_28.png},{[1],emoji_29.png},{[2],emoji_30.png},{[3],emoji_31.png},{[4],emoji_32.png},{[5],emoji_33.png},{[6],emoji_34.png}," +
            "{[7],emoji_35.png},{[8],emoji_36.png},{[9],emoji_37.png},{[0],emoji_38.png},{[万每平],emoji_39.png},{[亿每平],emoji_40.png}," +
            "{[万],emoji_41.png},{[亿],emoji_42.png},{[平米],emoji_43.png}";

    public final static String pathBase = "emotions/";

    public static String path(String icon) {
        return pathBase + icon;
    }

    /**
     * 表情总数据
     */
    public static List<EmotionEntity> getData() {
        // Parsing happens on first request, or again if the list is empty.
        if (null == data || data.isEmpty()) {
            FaceData.initData();
        }
        return FaceData.data;
    }

    public static List<EmotionEntity> initData() {
        data = new ArrayList<EmotionEntity>();

        Matcher matcher = PATTERN.matcher(INFO);
        while (matcher.find()) {
            String s = matcher.group();
            // Strips the braces and splits on the comma: "{[1],emoji_29.png}" gives code "[1]" and
            // path "emotions/emoji_29.png".
            StringTokenizer st = new StringTokenizer(s.substring(1, s.length() - 1), ",");
            EmotionEntity entity = EmotionEntity.fromAssert(st.nextToken(), path(st.nextToken()));
            EmotionManager.registerEmotion(entity);
            data.add(entity);
        }

        return data;
    }
}

/*
 * Keeps a static registry from emoji codes to entities and a cache of scaled asset bitmaps, and
 * turns asset paths into vertically centred image spans. getImageSpan goes through getBitmap,
 * which reuses a bitmap still held for the same path and size, or else decodes the asset and
 * scales it to a square. deleteText handles backspace in an EditText: it removes a whole bracketed
 * code ending at the cursor when that code is registered, and one character otherwise. Codes must
 * be registered before deleteText can recognise them, and ContextHelper.instance must hold an app
 * context before any bitmap is loaded.
 */
package com.quavanor.mobile.fddemojilib;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.quavanor.mobile.fddemojilib.widget.CenterVerticalImageSpan;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionManager {

    /**
     * Matches one square-bracketed code with no closing bracket inside, such as "[abc]".
     */
    public final static Pattern PATTERN = Pattern.compile("\\[[^\\]]*\\]");
    /**
     * Keyed by path plus "_" plus size, so one asset scaled to two sizes gives two entries; the
     * soft references let the collector reclaim bitmaps, which are then decoded again on the next
     * request.
     */
    private static Map<String, SoftReference<Bitmap>> bitmapMap = new HashMap<String, SoftReference<Bitmap>>();

    public static Map<String, EmotionEntity> emotionMap = new HashMap<String, EmotionEntity>();

    private static int emojiSize = 100;

    public static int getEmojiSize() {
        return emojiSize;
    }

    public static void setEmojiSize(int emojiSize) {
        EmotionManager.emojiSize = emojiSize;
    }

    public static void registerEmotion(EmotionEntity entity) {
        emotionMap.put(entity.getCode(), entity);
    }

    public static ImageSpan getImageSpan(String path, int size) {
        Bitmap bitmap = getBitmap(path, size);
        return new CenterVerticalImageSpan(ContextHelper.instance.getAppContext().getApplicationContext(), bitmap);
    }

    public static Bitmap getBitmap(String path, int size) {
        // Example key: path "emotions/emoji_01.png" at size 100 gives "emotions/emoji_01.png_100".
        SoftReference<Bitmap> ref = bitmapMap.get(path + "_" + String.valueOf(size));
        if (ref != null && ref.get() != null) {
            return ref.get();
        }

        AssetManager assets = ContextHelper.instance.getAppContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If opening the asset failed, inputStream stays null and the decode yields null, so null
        // is returned and nothing is cached.
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, null);
        if (bitmap == null) {
            return null;
        }
        // Scales to a size by size square whatever the source aspect ratio, without filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, false);
        ref = new SoftReference<Bitmap>(bitmap);
        bitmapMap.put(path + "_" + String.valueOf(size), ref);

        return bitmap;
    }


    public static void deleteText(EditText editText) {

        try {

            int index = editText.getSelectionStart();
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                CharSequence charSequence = editText.getText().subSequence(0, index);
                String patternStr = "\\](.+?)\\[";
                Pattern pattern = Pattern.compile(patternStr);
                // The text before the cursor is reversed so the search starts right at the cursor,
                // e.g. "hi[ab]" becomes "]ba[ih" and the match "]ba[" starts at 0 and ends at 4.
                Matcher matcher = pattern.matcher(new StringBuilder(charSequence.toString()).reverse());
                // A match needs at least one character between the brackets, so "[]" falls through
                // to single-character deletion.
                if (!charSequence.toString().endsWith("]") || !matcher.find()) {
                    editText.getText().delete(index - 1, index);
                    return;
                }

                String emojiName = new StringBuilder(matcher.group()).reverse().toString();
                // Because the reversed text starts with "]", the match starts at 0, so the range
                // deleted is the code's length back from the cursor, 4 characters in the "[ab]"
                // example.
                if (emotionMap.get(emojiName) != null)
                    editText.getText().delete(index - matcher.end(), index - matcher.start());
                else
                    editText.getText().delete(index - 1, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

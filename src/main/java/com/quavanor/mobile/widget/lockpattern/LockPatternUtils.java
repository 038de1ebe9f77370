/*
 * Stores and checks the lock gesture in app-private shared preferences. A pattern becomes a digit
 * string, is hashed with SHA-1 and is saved as Base64. Checking hashes the entered pattern the
 * same way and compares the two strings, so only the hash is ever written.
 */
package com.quavanor.mobile.widget.lockpattern;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Keeps the gesture pattern of the app lock, as a SHA-1 hash of its cells.
 */
public class LockPatternUtils {

    private static final String PREFS = "lock_pattern";
    private static final String KEY_PATTERN = "pattern_hash";

    private final SharedPreferences mPrefs;

    public LockPatternUtils(Context context) {
        // Takes the application context, so this object holds no reference to the calling
        // activity.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cells as digits 0-8 in drawing order, e.g. "0125" for an L from the top left. */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            // Row times three plus column numbers the grid 0 to 8 row by row, so row 1, column 2
            // is 5.
            sb.append(cell.getRow() * 3 + cell.getColumn());
        }
        return sb.toString();
    }

    private static String hash(List<LockPatternView.Cell> pattern) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(patternToString(pattern).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveLockPattern(List<LockPatternView.Cell> pattern) {
        mPrefs.edit().putString(KEY_PATTERN, hash(pattern)).apply();
    }

    public boolean savedPatternExists() {
        return mPrefs.contains(KEY_PATTERN);
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        String saved = mPrefs.getString(KEY_PATTERN, null);
        // Returns false whenever nothing has been saved, whatever pattern is passed.
        return saved != null && saved.equals(hash(pattern));
    }

    public void clearLock() {
        // After this, savedPatternExists returns false until a pattern is saved again.
        mPrefs.edit().remove(KEY_PATTERN).apply();
    }
}

/*
 * Every method funnels into find, which asks Resources.getIdentifier for a name of one type within
 * the context's own package. The groups of differently named methods are aliases that return the
 * same id.
 */
package com.zenbevio.util;

import android.content.Context;

/**
 * Resource ids by name, so the pay pages can be themed by the host's resources: each method
 * looks the name up among the app's resources of one type (0 when there is none).
 */
public class ResUtil {

    private static int find(Context context, String name, String type) {
        // An unknown name gives 0, and passing that 0 on to an inflate or getString call throws
        // Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getLayout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int layout(Context context, String name) {
        return getLayoutId(context, name);
    }

    public static int getViewId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getId(Context context, String name) {
        return getViewId(context, name);
    }

    public static int id(Context context, String name) {
        return getViewId(context, name);
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    /**
     * Despite its name, this returns the int id of a string resource, not its text; getResId also
     * searches only strings.
     */
    public static int getString(Context context, String name) {
        return getStringId(context, name);
    }

    public static int getResId(Context context, String name) {
        return getStringId(context, name);
    }

    public static int string(Context context, String name) {
        return getStringId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int drawable(Context context, String name) {
        return getDrawableId(context, name);
    }

    public static int getStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    public static int getStyle(Context context, String name) {
        return getStyleId(context, name);
    }

    public static int anim(Context context, String name) {
        return find(context, name, "anim");
    }
}

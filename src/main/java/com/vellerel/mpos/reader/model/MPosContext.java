/*
 * Keeps one Android Context in a static field. setContext must be called before getString can look
 * up string resources by name.
 */
package com.vellerel.mpos.reader.model;

import android.content.Context;

public class MPosContext {
    private static Context mContext;

    public static void setContext(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 按名称读取字符串资源，找不到时返回null.
     */
    public static String getString(String string_resource) {
        if (mContext == null) {
            return null;
        }
        
        // getIdentifier returns 0 when no string resource has that name in the context's package;
        // that case returns null instead of text.
        int identifier = mContext.getResources().getIdentifier(string_resource, "string", mContext.getPackageName());  
        String str = "";  
        if(identifier != 0){
            str =   mContext.getString(identifier);  
        }else{
            return null;
        }
        
        return str;
    }
}

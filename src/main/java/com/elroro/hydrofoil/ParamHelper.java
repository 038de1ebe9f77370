/*
 * Static helpers that read keys from an argument object that may be a Map or a JSONObject, and
 * that split URLs into their query map or their part before the query.
 */
package com.elroro.hydrofoil;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class ParamHelper {

    /**
     * null gives null, a Map uses get and a JSONObject uses opt (null when absent); any other type
     * throws ClassCastException. The unchecked cast to T means a wrong type fails at the caller's
     * assignment.
     */
    public static <T> T argument(Object object,String key){
        if(object == null){
            return null;
        }
        if(object instanceof Map){
            return (T) ((Map<?, ?>) object).get(key);
        }
        if(object instanceof JSONObject){
            return (T) ((JSONObject) object).opt(key);
        }
        throw new ClassCastException();
    }

    public static boolean hasArgument(Object object,String key){
        if(object == null){
            return false;
        }
        if(object instanceof Map){
            return ((Map<?, ?>) object).containsKey(key);
        }
        if(object instanceof JSONObject){
            return ((JSONObject) object).has(key);
        }
        throw new ClassCastException();
    }

    public static Map<String, String> getUrlParams(String paramsUrl) {
        Map<String, String> result = new LinkedHashMap<>();
        if (paramsUrl == null) return result;
        try {
            Uri uri = Uri.parse(paramsUrl);
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
                result.put(key, Objects.requireNonNull(uri.getQueryParameter(key)));
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String getUrlHostAndPath(String paramsUrl) {
        // The text before the first '?', or the whole string when there is none.
        return paramsUrl.contains("?") ? paramsUrl.substring(0, paramsUrl.indexOf("?")) : paramsUrl;
    }
}

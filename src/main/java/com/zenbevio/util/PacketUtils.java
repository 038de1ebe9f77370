/*
 * pack copies every parameter into a new JSONObject, adds version, then signs all of these; params
 * itself is left unchanged.
 */
package com.zenbevio.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The pay server's request packet: the parameters, the packet version, and a sign that is the MD5
 * (lower-case hex) of "key=value" pairs in key order joined by "&".
 */
public class PacketUtils {

    public static JSONObject pack(JSONObject params, String version) {
        JSONObject packet = new JSONObject();
        List<String> keys = new ArrayList<String>();
        try {
            Iterator<String> it = params.keys();
            while (it.hasNext()) {
                String key = it.next();
                keys.add(key);
                packet.put(key, params.get(key));
            }
            packet.put("version", version);
            // A params key named version is listed twice, so version=... appears twice in the
            // signed text, both times with the argument's value.
            keys.add("version");
            // Natural String order puts upper-case keys before lower-case ones; for example, {b:2,
            // a:1} with version "1" signs "a=1&b=2&version=1".
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (String key : keys) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Values are appended by toString, so numbers and nested objects are signed as
                // their JSON text.
                sb.append(key).append('=').append(packet.get(key));
            }
            packet.put("sign", md5(sb.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return packet;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte is masked to 0..255 and written as two lower-case digits, so 16 bytes
                // give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

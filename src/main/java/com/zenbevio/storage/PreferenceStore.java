/*
 * Keeps the account, a token and a POS id in one private SharedPreferences file; the account is
 * stored as JSON text converted through OrderInfo. Every method is static synchronized, so calls
 * from different threads take turns on the class lock. Each write uses commit, which writes to
 * storage before returning.
 */
package com.zenbevio.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.model.OrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceStore {


    public static synchronized OrderInfo getAccount(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences(
                "LLPREFERENCES_GLOBAL_NAME_SDK", Context.MODE_PRIVATE);
        String sns = sp.getString("LLPREFERENCES_GLOBAL_ACCOUNT_SDK",
                "");
        JSONObject snsJson;
        // Stored text that can't be parsed is not an error for the caller: the stack trace is
        // printed and a fresh OrderInfo is returned.
        try
        {
            snsJson = new JSONObject(sns);
        }
        catch (JSONException e)
        {
            snsJson = null;
            e.printStackTrace();
        }
        // 本地保存的账户信息；没有时创建一个新的账户信息
        return snsJson != null ? OrderInfo.fromJson(snsJson) : new OrderInfo();
    }

    public static synchronized void saveAccount(Context ctx, OrderInfo info)
    {
        String accountInfo = "";
        // A null info, or one that toJson fails on, stores the empty string, which overwrites any
        // account saved earlier.
        if (info != null)
            try
            {
                accountInfo = OrderInfo.toJson(info);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        SharedPreferences sp = ctx.getSharedPreferences(
                "LLPREFERENCES_GLOBAL_NAME_SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LLPREFERENCES_GLOBAL_ACCOUNT_SDK", accountInfo);// 保存账户信息
        editor.commit();
    }

    public static synchronized void saveToken(Context ctx, String token)
    {

        SharedPreferences sp = ctx.getSharedPreferences(
                "LLPREFERENCES_GLOBAL_NAME_SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Passing a null token to putString removes the key, so getToken then returns its empty
        // default.
        editor.putString("LLPREFERENCES_GLOBAL_TOKEN_SDK", token);// 保存token
        editor.commit();
    }

    public static synchronized String getToken(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences(
                "LLPREFERENCES_GLOBAL_NAME_SDK", Context.MODE_PRIVATE);
        // Returns the empty string, not null, when no token has been saved.
        String token = sp.getString("LLPREFERENCES_GLOBAL_TOKEN_SDK", "");

        return token;
    }

    public static synchronized void savePosId(Context ctx, String posId)
    {

        SharedPreferences sp = ctx.getSharedPreferences(
                "LLPREFERENCES_GLOBAL_NAME_SDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LLPREFERENCES_GLOBAL_POSID_SDK", posId);
        editor.commit();

    }

    public static synchronized String getPosId(Context ctx)
    {
        SharedPreferences sp = ctx.getSharedPreferences(
                "LLPREFERENCES_GLOBAL_NAME_SDK", Context.MODE_PRIVATE);
        // As in getToken, the empty string comes back when nothing has been saved.
        String posId = sp.getString("LLPREFERENCES_GLOBAL_POSID_SDK", "");

        return posId;
    }

}

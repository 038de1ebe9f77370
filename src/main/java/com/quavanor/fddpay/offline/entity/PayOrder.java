/*
 * Collects the LianLian pay fields through setters and turns the ones that are set into one JSON
 * string with the static toJSONString. There are no getters, so that string is the only way the
 * values leave the object.
 */
package com.quavanor.fddpay.offline.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A LianLian pay request as the pay service reads it (snake_case keys).
 */
public class PayOrder {
    /**
     * The JSON keys are written out separately in toJSONString, so renaming a field here does not
     * change its key.
     */
    private String sign_type;
    private String sign;
    private String oid_trader;
    private String price_goods;
    private String outside_goodsorder;
    private String user_login;
    private String name_goods;
    private String notify_url;
    private String type_pay;

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setOid_trader(String oid_trader) {
        this.oid_trader = oid_trader;
    }

    public void setPrice_goods(String price_goods) {
        this.price_goods = price_goods;
    }

    public void setOutside_goodsorder(String outside_goodsorder) {
        this.outside_goodsorder = outside_goodsorder;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setType_pay(String type_pay) {
        this.type_pay = type_pay;
    }

    /** The fields that are set, as one JSON object. */
    public static String toJSONString(PayOrder order) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values: if only sign and oid_trader are set, the result has just
            // those two keys.
            json.putOpt("sign_type", order.sign_type);
            json.putOpt("sign", order.sign);
            json.putOpt("oid_trader", order.oid_trader);
            json.putOpt("price_goods", order.price_goods);
            json.putOpt("outside_goodsorder", order.outside_goodsorder);
            json.putOpt("user_login", order.user_login);
            json.putOpt("name_goods", order.name_goods);
            json.putOpt("notify_url", order.notify_url);
            json.putOpt("type_pay", order.type_pay);
        } catch (JSONException e) {
            // Wraps the checked JSONException that putOpt declares, so callers of toJSONString
            // need no try block.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}

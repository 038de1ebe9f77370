/*
 * Holds one Tonglian card-trade order as public string fields. mix fills an existing instance from
 * an FddOrder and returns that same instance. toString prints most of the fields for logging.
 */
package com.quavanor.fddpay.offline.entity;

import com.quavanor.fddpay.common.entity.FddOrder;

import java.io.Serializable;

public class TLOrder implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TAG = "TLOrder";

    public String oidTrader;
    public String outsideToodsorder;
    public String priceGoods;
    public String nameGoods;
    public String usrPhone;
    public String tranId;
    public String tradeOrin;
    public String userName;
    public String password;
    public String tradeOrinKey;
    public String cashier;
    public String orderId;

    /**
     * Mutates and returns the tlOrder that was passed in, not a copy. tranId must already be set,
     * because outsideToodsorder is copied from it and is null otherwise. oidTrader is always
     * overwritten with the fixed merchant label, whatever it held before.
     */
    public static TLOrder mix(TLOrder tlOrder, FddOrder fddOrder) {
        tlOrder.oidTrader = "示例商家";
        tlOrder.priceGoods = fddOrder.amount;
        tlOrder.nameGoods = fddOrder.subject;
        tlOrder.usrPhone = fddOrder.mobile;
        tlOrder.outsideToodsorder = tlOrder.tranId;
        tlOrder.orderId = fddOrder.orderId;
        tlOrder.cashier = fddOrder.cashier;
        return tlOrder;
    }

    @Override
    public String toString() {
        // Leaves out password, cashier and orderId.
        return "TLOrder{" +
                "oidTrader='" + oidTrader + '\'' +
                ", outsideToodsorder='" + outsideToodsorder + '\'' +
                ", priceGoods='" + priceGoods + '\'' +
                ", nameGoods='" + nameGoods + '\'' +
                ", usrPhone='" + usrPhone + '\'' +
                ", tranId='" + tranId + '\'' +
                ", tradeOrin='" + tradeOrin + '\'' +
                ", userName='" + userName + '\'' +
                ", tradeOrinKey='" + tradeOrinKey + '\'' +
                '}';
    }
}

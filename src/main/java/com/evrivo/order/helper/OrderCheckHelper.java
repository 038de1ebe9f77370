/*
 * Validates order-form input: each check returns true to let the caller go on, or shows a toast
 * through the stored Context and returns false. Checks run in the order empty, then range, then
 * floor, and stop at the first failure. The floor comparison reads floorPrice, which
 * initBaoXiaoInfo sets. Before that call floorPrice is 0 and blocks nothing, so initBaoXiaoInfo
 * must run before any check that should enforce the floor.
 */
package com.evrivo.order.helper;

import android.content.Context;
import android.text.TextUtils;

import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.utils.ObjectTansUtils;

public class OrderCheckHelper {


    /**
     * 报销信息
     */
    private long floorAvgPrice;
    private String houseArea;
    private long floorPrice;


    private Context context;


    public OrderCheckHelper(Context context) {
        this.context = context;


    }

    /**
     * Overwrites all three values on every call. Only floorPrice is read by the checks here.
     */
    public void initBaoXiaoInfo(long floorAvgPrice, long floorPrice, String houseArea) {
        this.floorAvgPrice = floorAvgPrice;
        this.floorPrice = floorPrice;
        this.houseArea = houseArea;
    }


    public boolean checkSaleAmount(String amount, boolean isCheckFloor) {
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入销售总价");
            return false;
        }
        long l = ObjectTansUtils.String2Long(amount);
        // The bounds are a hundred times the range the toast states, and both ends are accepted:
        // "1000000" passes, "999999" fails.
        if (l > 100000000000L || l < 1000000) {
            showToast("销售总价应在1万~10亿之间");
            return false;
        }
        if (isCheckFloor) {
            // The comparison is strict less-than, so an amount equal to floorPrice is accepted.
            if (l < floorPrice) {
                showToast("销售总价不能低于保底的合同总价，请重新录入");
                return false;
            }
        }
        return true;
    }

    public boolean checkContractAmount(String amount, boolean needCheckFloor, boolean isMust) {
        if (TextUtils.isEmpty(amount)) {
            // When the field is optional, an empty value is accepted at once and the range and
            // floor checks are skipped.
            if (isMust) {
                showToast("请先输入合同总价");
                return false;
            }
            return true;
        }
        long l = ObjectTansUtils.String2Long(amount);
        if (l > 100000000000L || l < 1000000) {
            showToast("请填写正确的合同总价");
            return false;
        }
        if (needCheckFloor) {
            if (l < floorPrice) {
                showToast("合同总价不能低于保底的合同总价，请重新录入");
                return false;
            }
        }
        return true;
    }

    public boolean checkContractArea(String amountArea, boolean isMust) {
        if (TextUtils.isEmpty(amountArea)) {
            if (isMust) {
                showToast("请先输入合同面积");
                return false;
            }
            return true;
        }
        // Non-numeric text throws NumberFormatException here instead of producing a toast.
        double l = Double.parseDouble(amountArea);
        if (l < 5.0 || l > 1000) {
            showToast("合同面积应在5~1000平米之间");
            return false;
        }
        return true;
    }

    private void showToast(String msg) {
        AndroidUtils.showMsg(context, msg);
    }

}

/*
 * Parses a server-supplied limit string into a static map from business code to limit value, and
 * names the codes used as keys in that map.
 */
package com.norvedex.membership;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;

/**
 * 交易额度
 * 
 * 
 */
@SuppressLint("UseSparseArrays")
public class Quato {

    private static final String TAG = "Quato";

    public static final String TRADITION_BC = "0000000001";
    public static final String HBATMTRANSFER = "6200000008";
    public static final String CARDCARDTRANSFER = "6100000008";
    public static final String XINJIANGERMU_BC = "6500000011";
    public static final String TOBACCO_CONSUME_BC = "1300000008";
    public static final String SUPER_TRANSFER_BC = "0000000008";
    public static final String TELEPHONE_RECHARGE_NEW_BC = "0000000011";
    public static final String COMMONORDER_BV = "0000000004";
    public static final String RCB_TRANSFER_BC ="1500000009";
    public static final String CMB_TRANSFER_BC = "6100000009";
    public static final String CREDIT_CARD_PAY_BC = "0000000005";
    public static final String TELEPHONE_RECHARGE_BC = "0000000006";
    public static final String TAXI_PAY_BC = "5000000012";
    public static final String TAXI_PAY_BC01 = "5000000013";
    public static final String NEIMENGTAXI_BC = "1500000012";
    public static final String ANHUIHOSIPTAL_ORDER = "3400000011";
    public static final String JIANLITONG = "4100000009";
    public static final String HELPFARMERSGETCASH_BC = "0000000013";////帮农取现
    public static final String HELPfARMTRAN_BC = "0000000014";////帮农转账

    public static final String SCAN_CODE = "5000000014"; // 二维码

    /**
     * Shared statically and never cleared, so each analysis call only adds keys or overwrites
     * existing ones.
     */
    public static HashMap<String, String> quatoMap = new HashMap<String, String>();

    public static void analysis(String quato) {
        // Put before the try, so this key is present even when parsing fails, for example on a
        // null input.
        quatoMap.put(TRADITION_BC, "0");
        try {
            // Spaces are removed, then entries split on '|' or '丨'; for example "A_100 | B" gives
            // the entries "A_100" and "B".
            String array[] = quato.replaceAll(" ", "").split("\\||丨");
            for (String s : array) {
                // The key and value are split on either '_' or '＿'; when there are more than two
                // parts, only the first two are used.
                String item[] = s.split("_|＿");
                // Covers "B" and also "A_", because split drops trailing empty parts; both map to
                // "0".
                if (item.length < 2) {

                    quatoMap.put(item[0], "0");
                    System.out.println(item[0] + ":" + "0");
                } else {
                    quatoMap.put(item[0], item[1]);
                    System.out.println(item[0] + ":" + item[1]);

                }
            }
        } catch (Exception e) {
            // Any exception stops parsing, and entries already put are kept.
            Log.e(TAG, "解析quato出错： " + e.toString());
        }

    }

}

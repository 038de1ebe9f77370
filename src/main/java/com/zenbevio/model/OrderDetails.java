/*
 * Flat receipt record whose fields all start as "" rather than null. PrintUtils.buildPrintPages
 * reads traderName, the ids, the card and bank fields, dtFinish, priceGoods and memoInfo into
 * receipt lines, but never reads file.
 */
package com.zenbevio.model;

import java.io.Serializable;

/**
 * The receipt of one card trade as the pay server returns it; file holds the signature image
 * (Base64).
 */
public class OrderDetails implements Serializable {
    /**
     * Fixed, so Java serialization keeps reading stored copies after fields are added or removed.
     */
    private static final long serialVersionUID = 1L;

    public String acqInstitute = "";
    public String authorizeCode = "";
    public String bankAccount = "";
    public String batchNum = "";
    public String cardInstitute = "";
    public String cardType = "";
    public String cardValid = "";
    public String dtFinish = "";
    public String emvpara = "";
    public String file = "";
    public String goodsOrderId = "";
    public String lowOrderId = "";
    public String memoInfo = "";
    public String payType = "";
    public String posId = "";
    public String priceGoods = "";
    public String project = "";
    public String terminalId = "";
    public String tfMerchantId = "";
    public String traderName = "";
    public String traderOid = "";
    public String typeOrder = "";
    public String upOrderId = "";
    public String userLogin = "";
}

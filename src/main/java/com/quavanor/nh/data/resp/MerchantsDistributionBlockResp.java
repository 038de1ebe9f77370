/*
 * Serializable holder for two lists of merchant distribution entries, one by district and one by
 * store.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;
import java.util.List;

/**
 * The fields have package-private access, so other classes in this package can read or replace the
 * lists without the setters.
 */
public class MerchantsDistributionBlockResp implements Serializable {

    List<MerchantsDistrictResp> merchantsDistrictList;

    List<MerchantsStoreResp> merchantsStoreList;


    /**
     * Returns the stored list itself, which is null until set, so changes made through it change
     * this object.
     */
    public List<MerchantsDistrictResp> getMerchantsDistrictList() {
        return merchantsDistrictList;
    }

    public void setMerchantsDistrictList(List<MerchantsDistrictResp> merchantsDistrictList) {
        this.merchantsDistrictList = merchantsDistrictList;
    }

    public List<MerchantsStoreResp> getMerchantsStoreList() {
        return merchantsStoreList;
    }

    public void setMerchantsStoreList(List<MerchantsStoreResp> merchantsStoreList) {
        this.merchantsStoreList = merchantsStoreList;
    }

}

/*
 * Groups the merchant card's active block and distribution block into one object; each is set on
 * its own, so either may stay null if never assigned.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

public class MerchantsMetricCardResp implements Serializable {

    /**
     * Java serialization of this card succeeds only if each non-null block object is itself
     * serializable.
     */
    private MerchantsActiveBlockResp merchantsActiveBlock;
    private MerchantsDistributionBlockResp merchantsDistributionBlock;

    public MerchantsActiveBlockResp getMerchantsActiveBlock() {
        return merchantsActiveBlock;
    }

    public void setMerchantsActiveBlock(MerchantsActiveBlockResp merchantsActiveBlock) {
        this.merchantsActiveBlock = merchantsActiveBlock;
    }

    public MerchantsDistributionBlockResp getMerchantsDistributionBlock() {
        return merchantsDistributionBlock;
    }

    public void setMerchantsDistributionBlock(MerchantsDistributionBlockResp merchantsDistributionBlock) {
        this.merchantsDistributionBlock = merchantsDistributionBlock;
    }
}

/*
 * Asks for one of a store's contact channels to be made public or private: contactType picks the
 * channel and enablePublic picks the new state.
 */
package com.quavanor.nh.ddxf.option.myminiprogram;

import java.io.Serializable;

public class SetContactIsPublicRequest implements Serializable {

    // 门店id
    private Long storeId;
    // 公开类型 手机号码：0，手机微信：1
    private Integer contactType;
    // 是否公开
    private Boolean enablePublic;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Boolean getEnablePublic() {
        return enablePublic;
    }

    public void setEnablePublic(Boolean enablePublic) {
        this.enablePublic = enablePublic;
    }

    /**
     * Only two codes are listed for contactType, and nothing here rejects other values or null;
     * enablePublic may also be null.
     */
    public Integer getContactType() {
        return contactType;
    }

    public void setContactType(Integer contactType) {
        this.contactType = contactType;
    }

}

/*
 * Carries an approval decision as a business id plus an operate code, with a toString that prints
 * both.
 */
package com.quavanor.nh.ddxf.option.input.neworder;

import java.io.Serializable;

public class ApproveBaseInput implements Serializable {

    private static final long serialVersionUID = -4965298085938463916L;
    
    private Long              businessId;                                // 业务Id

    /**
     * Integer wrapper, so null is possible, and no range check limits the code.
     */
    private Integer             operate;                               // 1-同意 2-驳回

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Integer getOperate() {
        return operate;
    }

    public void setOperate(Integer operate) {
        this.operate = operate;
    }

    /**
     * Builds the text by concatenation, and nulls print as null; for example, id 42 with operate 1
     * gives ApproveBaseInput{businessId=42, operate=1}.
     */
    @Override
    public String toString() {
        return "ApproveBaseInput{" +
                "businessId=" + businessId +
                ", operate=" + operate +
                '}';
    }
}

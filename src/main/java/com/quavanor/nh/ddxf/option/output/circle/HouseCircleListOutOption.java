/*
 * Wraps one page of HouseCircleOutput items; the setter keeps the caller's list reference, so
 * later edits to that list show here.
 */
package com.quavanor.nh.ddxf.option.output.circle;

import java.io.Serializable;
import java.util.List;

public class HouseCircleListOutOption implements Serializable {
    private List<HouseCircleOutput> pageData;

    public List<HouseCircleOutput> getPageData() {
        return pageData;
    }

    public void setPageData(List<HouseCircleOutput> pageData) {
        this.pageData = pageData;
    }
}

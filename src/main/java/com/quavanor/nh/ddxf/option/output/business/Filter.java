/*
 * Carries a list of DistrictModel entries, stored and returned by reference and null until set.
 */
package com.quavanor.nh.ddxf.option.output.business;

import com.quavanor.nh.ddxf.pojo.city.DistrictModel;
import java.io.Serializable;
import java.util.List;

public class Filter implements Serializable {
    private List<DistrictModel> districts;

    public List<DistrictModel> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictModel> districts) {
        this.districts = districts;
    }
}

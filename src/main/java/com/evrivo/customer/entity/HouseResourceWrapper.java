/*
 * Lets a sectioned list mix header rows and HouseResource rows in one data set.
 */
package com.evrivo.customer.entity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.quavanor.nh.ddxf.pojo.house.HouseResource;

public class HouseResourceWrapper extends SectionEntity<HouseResource> {
    /**
     * Builds a header row; pass true together with its title text.
     */
    public HouseResourceWrapper(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Builds an ordinary row that holds one resource.
     */
    public HouseResourceWrapper(HouseResource resource) {
        super(resource);
    }
}

/*
 * Pairs one house resource with one flat in a single serializable holder. Each getter returns the
 * stored object itself, each setter replaces it, and either one may be null.
 */
package com.quavanor.nh.ddxf.pojo.house;

import java.io.Serializable;

public class HouseAndFlatResource implements Serializable {
    private static final long serialVersionUID = -3178152110346411915L;
    private HouseResource houseResource;
    private Flat flat;
    public HouseResource getHouseResource() {
        return houseResource;
    }
    public void setHouseResource(HouseResource houseResource) {
        this.houseResource = houseResource;
    }
    public Flat getFlat() {
        return flat;
    }
    public void setFlat(Flat flat) {
        this.flat = flat;
    }
    
    

}

/*
 * One search hit that extends the marker data with an id, a name and an int type that tells stores
 * and projects apart.
 */
package com.evrivo.agent.entity;

/**
 * A store (type 1) or project (type 2) found by the merchant map search.
 */
public class StoreProjectResp extends BaseMapMarkerEntity {
    private Long id;
    private String name;
    /**
     * Primitive, so an omitted type reads 0.
     */
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

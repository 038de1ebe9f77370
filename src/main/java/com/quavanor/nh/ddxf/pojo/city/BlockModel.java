package com.quavanor.nh.ddxf.pojo.city;

import java.io.Serializable;

public class BlockModel implements Serializable {
    private int blockId;
    private String blockName;
    /**
     * Latitude and longitude are kept as text with no parsing or range check here, so callers must
     * convert them before any arithmetic.
     */
    private String mapLat;
    private String mapLng;

    public int getBlockId() {
        return blockId;
    }

    public void setBlockId(int blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getMapLat() {
        return mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }
}

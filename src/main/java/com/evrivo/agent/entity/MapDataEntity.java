/*
 * Groups map results into public lists of estates and houses, both MapPropertyEntity, and of
 * stores; each is null until assigned.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

public class MapDataEntity implements Serializable {

    public List<MapPropertyEntity> estates;
    public List<MapPropertyEntity> houses;
    public List<MapStoreEntity> stores;
}

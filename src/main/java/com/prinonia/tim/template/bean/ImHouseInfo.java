/*
 * Read-only bean holding the estate list of a house card; the list stays null unless filled.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of a house card message: the estates it recommends.
 */
public class ImHouseInfo implements Serializable {

    private List<ImEstateInfo> estate_list;

    public List<ImEstateInfo> getEstate_list() {
        return estate_list;
    }
}

/*
 * Serializable wrapper around a plain list of ExpandEstateEntity with no paging data.
 */
package com.evrivo.main.entity;

import java.io.Serializable;
import java.util.List;

public class TeamExpandEstateInfo implements Serializable {

    public List<ExpandEstateEntity> dataList;
}

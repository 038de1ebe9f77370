/*
 * One page of IMWorkOrderInfo entries plus its PageInfo, both public fields.
 */
package com.evrivo.main.entity;

import com.quavanor.common.basic.page.PageInfo;

import java.io.Serializable;
import java.util.List;

public class IMWorkOrderResponse implements Serializable {


    public List<IMWorkOrderInfo> pageData;
    public PageInfo pageInfo;


}

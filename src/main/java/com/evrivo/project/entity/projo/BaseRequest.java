/*
 * Empty serializable base type that request payloads such as CouponInfoReq extend.
 */
package com.evrivo.project.entity.projo;

import java.io.Serializable;

public abstract class BaseRequest implements Serializable {

}

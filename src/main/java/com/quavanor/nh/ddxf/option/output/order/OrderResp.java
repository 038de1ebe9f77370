package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;

/**
 * Declares no members, so an instance holds no data of its own and serializes with no fields.
 */
public class OrderResp implements Serializable {
}

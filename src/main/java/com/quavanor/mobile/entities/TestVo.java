package com.quavanor.mobile.entities;

import java.io.Serializable;

/**
 * A row of the customer record list (the adapter shows no fields of it).
 */
public class TestVo implements Serializable {

}

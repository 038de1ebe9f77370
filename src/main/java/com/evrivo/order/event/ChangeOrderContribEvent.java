/*
 * Serializable event with no data, so its type alone is the signal.
 */
package com.evrivo.order.event;

import java.io.Serializable;

public class ChangeOrderContribEvent implements Serializable{

    public ChangeOrderContribEvent(){

    }
}

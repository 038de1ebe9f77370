/*
 * Holds one public int count, which is zero until it is assigned.
 */
package com.evrivo.main.event;

public class UnReadNumEvent {

    public int number;
}

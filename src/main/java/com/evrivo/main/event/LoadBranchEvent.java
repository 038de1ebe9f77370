/*
 * Data-free class with an empty public constructor; only its type matters.
 */
package com.evrivo.main.event;

public class LoadBranchEvent {
    public LoadBranchEvent() {

    }
}

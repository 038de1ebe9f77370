/*
 * Empty event with only an explicit no-argument constructor.
 */
package com.evrivo.project.event;

public class LiveRefresh {
    public LiveRefresh() {
    }
}

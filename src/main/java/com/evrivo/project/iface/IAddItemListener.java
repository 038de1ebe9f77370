/*
 * A single no-argument callback that listeners implement to react to an add event.
 */
package com.evrivo.project.iface;

public interface IAddItemListener {

    void onAddEvent();

}

/*
 * Class with no fields whose single constructor takes no arguments and does nothing.
 */
package com.evrivo.main.event;

public class UpdateDdxfConfigEvent {
    public UpdateDdxfConfigEvent() {
    }

}

/*
 * Stateless class with only an explicit, empty, no-argument constructor.
 */
package com.evrivo.main.event;

public class QuitChatEvent {

    public QuitChatEvent() {
    }

}

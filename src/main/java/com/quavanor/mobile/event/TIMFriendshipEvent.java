/*
 * Fieldless type; only its class identity carries any meaning.
 */
package com.quavanor.mobile.event;

public class TIMFriendshipEvent {
}

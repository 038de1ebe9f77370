/*
 * Empty class with no members, so an instance carries no data beyond its type.
 */
package com.evrivo.order.event;

public class RefreshAdvanceRecepitEvent {

}

/*
 * Empty marker class; its type alone is the message.
 */
package com.evrivo.project.event;

public class AddVisitGiftEvent {
}

/*
 * Event class with no fields; an instance carries nothing beyond its type.
 */
package com.evrivo.main.event;

public class FeedbackSuccessEvent {

    public FeedbackSuccessEvent() {

    }
}

package com.quavanor.mobile.event;

/**
 * Asks the home page to save its content as an image.
 */
public class SaveScreenEvent {
}

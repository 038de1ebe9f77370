// Stand-in for the Getui push SDK: a notification that the push service showed (the stand-in shows none; the app's own code notifies).
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's class carries the notification's title and content.
 */
public class GTNotificationMessage {
}

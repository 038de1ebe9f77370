// Stand-in for the Getui push SDK: the result of a push command (the stand-in sends none).
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's class carries the command's result.
 */
public class GTCmdMessage {
}

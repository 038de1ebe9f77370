/*
 * Public mutable fields; position defaults to 0 when left unset.
 */
package com.quavanor.mobile.event;

public class ReceiveOrderSuccessEvent {
    public String cloudGroupId;
    public String projectName;
    //行的位置
    public int position;
}

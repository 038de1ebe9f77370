package com.quavanor.nh.ddxf.option.input.flow.complaint;


/**
 * Adds nothing to ComplaintInput; it only gives this complaint its own type.
 */
public class AgentComplaintInput extends ComplaintInput {
}

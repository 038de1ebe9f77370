package com.quavanor.nh.ddxf.option.input.flow.complaint;


/**
 * Adds no members to ComplaintInput and serves only as a separate type.
 */
public class CancelGuideComplaintInput extends ComplaintInput {
}

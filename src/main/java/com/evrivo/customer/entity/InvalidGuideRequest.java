/*
 * Request body marking one guide invalid, with the guide id and a free-text reason.
 */
package com.evrivo.customer.entity;

public class InvalidGuideRequest {
    public String reason;
    public long guideId;
}

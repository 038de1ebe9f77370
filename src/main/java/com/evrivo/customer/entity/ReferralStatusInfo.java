/*
 * Wraps a single deal status code, which reads as 0 when absent.
 */
package com.evrivo.customer.entity;

public class ReferralStatusInfo {
    public int dealStatus;
}

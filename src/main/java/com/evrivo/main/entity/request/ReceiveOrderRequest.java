/*
 * Plain request holder with one primitive long id, which defaults to zero.
 */
package com.evrivo.main.entity.request;

public class ReceiveOrderRequest {
    public long inviteEventId;
}

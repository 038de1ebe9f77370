/*
 * Holds the texts for an invalid and a valid referral outcome; either may be null.
 */
package com.evrivo.customer.entity;

public class ReferralDealText {
    public String referralInvalidText;
    public String referralValidText;
}

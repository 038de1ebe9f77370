/*
 * Holds two texts, one for an invalid guide and one for a valid one; either may be null.
 */
package com.evrivo.customer.entity;

public class GuideDealText {
    public String guideInvalidText;
    public String guideValidText;
}

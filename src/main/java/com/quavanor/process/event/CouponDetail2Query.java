/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.quavanor.process.event;

public class CouponDetail2Query {
}

/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.evrivo.order.event;

public class CustomizePayment {
}

/*
 * Declares an empty type with no fields or methods.
 */
package com.norvedex.core.model;

public class CallOutParameter {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.vellerel.mpos.reader.model;

public class WaitForInputDataModel {
}

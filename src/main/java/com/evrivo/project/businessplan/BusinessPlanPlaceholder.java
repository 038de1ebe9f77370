/*
 * Declares an empty class with no fields or methods.
 */
package com.evrivo.project.businessplan;

public class BusinessPlanPlaceholder {
}

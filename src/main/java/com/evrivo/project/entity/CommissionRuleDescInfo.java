/*
 * Plain pair of public text fields, a description and its value, with no checks.
 */
package com.evrivo.project.entity;

public class CommissionRuleDescInfo {
    public String desc;
    public String value;
}

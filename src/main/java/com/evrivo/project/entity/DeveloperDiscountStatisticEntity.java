/*
 * Carries a single public integer count that reads zero when unset.
 */
package com.evrivo.project.entity;

/**
 * 开发商统计
 */

public class DeveloperDiscountStatisticEntity {
    public int bacDiscountNum;
}

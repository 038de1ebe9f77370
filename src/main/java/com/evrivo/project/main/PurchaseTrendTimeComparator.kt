/*
 * Orders purchase trend points by time with compareValues; the type parameter T is unchecked, so
 * the cast inside compare does the type test.
 */
package com.evrivo.project.main

import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend

/**
 * 按时间升序排序
 */
class PurchaseTrendTimeComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Throws ClassCastException unless both items are PurchaseNumTrend; a null time sorts
        // first.
        return compareValues((lhs as PurchaseNumTrend).time, (rhs as PurchaseNumTrend).time)
    }
}

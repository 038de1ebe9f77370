/*
 * Orders referral trend points by time with compareValues, which compares the times as
 * Comparables, so both must share one type.
 */
package com.evrivo.project.main

import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend

/**
 * 按时间升序排序
 */
class ReferralTrendTimeComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Throws ClassCastException unless both items are ReferralNumTrend; a null time sorts
        // first.
        return compareValues((lhs as ReferralNumTrend).time, (rhs as ReferralNumTrend).time)
    }
}

/*
 * Orders guide trend points by time through compareValues; T is unchecked, so the comparator fits
 * any list's sort call.
 */
package com.evrivo.project.main

import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend

/**
 * 按时间升序排序
 */
class GuideTrendTimeComparator<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Throws ClassCastException unless both items are GuideNumTrend; a null time sorts first.
        return compareValues((lhs as GuideNumTrend).time, (rhs as GuideNumTrend).time)
    }
}

package com.evrivo.main.ui.home

/**
 * Used where a date listener is required but no reaction is wanted.
 */
internal class EstateProgressDateSelectListener : MarketingManagerHomeFragment.onDateSelectListener {
    /**
     * No-op.
     */
    override fun onDateSelect(startTime: Long, endTime: Long) {
        // selecting a date range triggers nothing here
    }
}

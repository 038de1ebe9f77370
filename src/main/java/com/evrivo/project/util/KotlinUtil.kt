/*
 * Formats Long durations as text: seconds become zero-padded clock strings, and milliseconds
 * become day/hour/minute labels in Chinese. Every format uses Locale.US, so the digits stay ASCII,
 * and integer division drops any leftover fraction.
 */
package com.evrivo.project.util

import java.util.Locale

// Receiver is a duration in seconds.
fun Long.toDurationStr(): String {
    val seconds = this % 60
    val minutes = this / 60 % 60
    val hours = this / 3600
    // For example, 3725 gives "01:02:05" and 125 gives "02:05"; hours are not wrapped at 24.
    return if (hours > 0) {
        String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

// Receiver is a duration in seconds.
fun Long.toFullDurationStr(): String {
    val seconds = this % 60
    val minutes = this / 60 % 60
    val hours = this / 3600
    return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
}

// Receiver is a time span in milliseconds.
fun Long.toTimeSpanStr(): String {
    val totalSeconds = (this / 1000).toInt()
    val minutes = totalSeconds / 60 % 60
    // Hours wrap at 24 because days carry the rest: 90,000,000 ms is 90000 s, which gives
    // "1天1小时0分钟".
    val hours = totalSeconds / 3600 % 24
    val days = totalSeconds / 86400
    return when {
        // Seconds are never shown, so any span under a minute gives "0分钟".
        days > 0 ->
            String.format(Locale.US, "%d天%d小时%d分钟", days, hours, minutes)
        hours > 0 ->
            String.format(Locale.US, "%d小时%d分钟", hours, minutes)
        else -> String.format(Locale.US, "%d分钟", minutes)
    }
}


// Receiver is a time span in milliseconds.
fun Long.toListTimeSpanStr(): String {
    val totalSeconds = (this / 1000).toInt()
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600 % 24
    val days = totalSeconds / 86400
    return when {
        // Only the day count is shown here, and hours and minutes are dropped.
        days > 0 ->
            String.format(Locale.US, "%d天", days)
        hours > 0 ->
            String.format(Locale.US, "%d小时%d分钟", hours, minutes)

        minutes > 0 -> String.format(Locale.US, "%d分钟", minutes)
        // This is reached only for 1–59 seconds, which show as nearly one minute rather than zero.
        totalSeconds > 0 -> String.format(Locale.US, "将近%d分钟", 1)
        else -> String.format(Locale.US, "%d分钟", minutes)
    }
}

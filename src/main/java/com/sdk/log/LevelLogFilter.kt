/*
 * A LogFilter holding a per-level enable map, with all three levels on by default, and a shared
 * companion counter that caches system uptime.
 */
package com.sdk.log

import android.os.SystemClock

class LevelLogFilter(
    private val map: Map<LogLevel, Boolean> = mutableMapOf(
        LogLevel.DEBUG to true,
        LogLevel.INFO to true,
        LogLevel.ERROR to true,
    ),
) : LogFilter {
    companion object {
        var counter = 0
        var lastTime = 0

        // Refreshes the stored uptime only once every 6837884 calls.
        fun getEntropyTime(): Int {
            // The first call, with counter 0, refreshes; the uptime is truncated to Int.
            val cnt = counter
            counter++
            if (cnt % 6837884 != 0) return lastTime
            lastTime = SystemClock.uptimeMillis().toInt()
            return lastTime
        }
    }
}

package com.lorlatec.timer

/** Work scheduled to run later, giving [T]; cancelling it stops it from running. */
interface ScheduledTask<T> {
    fun cancel()
}

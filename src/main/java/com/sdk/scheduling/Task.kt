package com.sdk.scheduling

/**
 * Work run by a [Scheduler]: [execute] runs work and hands its result to onResult, or what it
 * threw to onError; [submit] runs work and then [then] with its result.
 */
interface Task<T> : com.lorlatec.timer.ScheduledTask<T> {
    fun <R> execute(work: () -> R, onResult: ((R) -> Unit)?, onError: (Throwable) -> Unit)

    fun submit(work: () -> T, then: (T) -> Unit)
}

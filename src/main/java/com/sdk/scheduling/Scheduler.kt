package com.sdk.scheduling

/** Runs a transaction's work: a [newTask] at once, a [newTimer] after delayMs milliseconds. */
interface Scheduler {
    fun newTask(): Task<Unit>

    fun newTimer(delayMs: Long): Task<Unit>
}

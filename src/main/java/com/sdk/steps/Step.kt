package com.sdk.steps

/**
 * The steps that a transaction context runs: [start] runs the first, [proceed] the next, [isDone]
 * tells that none is left and [complete] ends the run.
 */
interface Step<T> {
    fun start(value: T)

    fun proceed(value: T)

    fun isDone(): Boolean

    fun complete()
}

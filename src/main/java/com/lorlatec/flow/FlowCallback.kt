package com.lorlatec.flow

import com.s.pipeline.Sink

/**
 * The chain that runs a kernel step's context and hands it on to the next step, as the FCI and
 * zero-amount steps that hand on by process receive it.
 */
interface FlowCallback<T> : Sink<T> {
    /** Hands the value on to the next step. */
    fun proceed(value: T) = emit(value)

    /** Passes over the value: its run ends here, and the steps after this one do not see it. */
    fun skip() = reset()
}

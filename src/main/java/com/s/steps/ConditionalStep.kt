package com.s.steps

import com.s.pipeline.Chain
import com.s.pipeline.Step

/**
 * A check in a step chain: when [predicate] holds, runs [onTrue] and passes the value on;
 * otherwise runs [onFalse] and stops the chain.
 */
class ConditionalStep<K>(
    private val predicate: (K) -> Boolean,
    private val onTrue: (K) -> Unit,
    private val onFalse: (K) -> Unit
) : Step<K> {
    override fun execute(chain: Chain<in K>, value: K) {
        if (predicate(value)) {
            onTrue(value)
            chain.proceed(value)
        } else {
            onFalse(value)
            chain.stop()
        }
    }
}

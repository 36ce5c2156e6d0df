package com.s.chain

import com.s.pipeline.Chain
import com.s.pipeline.Step

/**
 * Steps run one after another on one value: each goes on or stops the run through the chain, and
 * the completion runs when the last step goes on.
 */
class StepChain<T> {
    private val steps = mutableListOf<Step<T>>()
    private var completion: (T) -> Unit = {}

    fun then(step: Step<T>): StepChain<T> {
        steps.add(step)
        return this
    }

    /**
     * A step that runs [action] and always goes on.
     */
    fun then(action: (T) -> Unit): StepChain<T> = then(Step<T> { chain, value ->
        action(value)
        chain.proceed(value)
    })

    fun onComplete(action: (T) -> Unit): StepChain<T> {
        completion = action
        return this
    }

    fun build(): Run<T> = Run(steps.toList(), completion)

    class Run<T>(private val steps: List<Step<T>>, private val completion: (T) -> Unit) {
        fun run(value: T) {
            Position().start(value)
        }

        private inner class Position : Chain<T> {
            private var index = 0
            private var stopped = false

            override fun proceed(value: T) {
                if (stopped) return
                if (index < steps.size) steps[index++].execute(this, value) else completion(value)
            }

            override fun stop() {
                stopped = true
            }

            override fun start(value: T) {
                index = 0
                stopped = false
                proceed(value)
            }

            override fun emit(value: T) = proceed(value)

            override fun reset() = stop()

            override fun isDone(): Boolean = stopped || index >= steps.size
        }
    }
}

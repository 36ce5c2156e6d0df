package com.lorlatec.flow

import com.s.ec.TransactionContext
import com.s.pipeline.Handler
import com.s.pipeline.Stage

/**
 * The steps of a child flow, in the order they are added by [then] or [add]: a context run on it
 * starts the first step, and each step that proceeds runs the next.
 */
class FlowBuilder<Data> : Stage<TransactionContext<Data>>() {

    fun then(step: Handler<*>): FlowBuilder<Data> {
        @Suppress("UNCHECKED_CAST")
        subscribe(step as Handler<TransactionContext<Data>>)
        return this
    }

    fun add(step: Handler<*>): FlowBuilder<Data> = then(step)

    override fun asSink(): FlowBuilder<Data> = this

    /** Adds a step given as a function of the child's context; it goes on by the context's proceed. */
    fun add(step: (TransactionContext<Data>) -> Unit): FlowBuilder<Data> {
        subscribe(Handler<TransactionContext<Data>> { _, context -> step(context) })
        return this
    }
}

package com.sdk.flow

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.pipeline.Handler
import com.s.pipeline.Stage

/**
 * The steps of a child flow, in the order they are added: each step runs when the one before it
 * goes on; [onDone] runs after the last one, with the child's context.
 */
class FlowBuilder : Stage<TransactionContext<*>>() {

    fun add(step: FlowHandler<*>): FlowBuilder {
        @Suppress("UNCHECKED_CAST")
        subscribe(step as Handler<TransactionContext<*>>)
        return this
    }

    fun onDone(action: (TransactionContext<*>) -> Unit): FlowBuilder {
        forEach(action)
        return this
    }

    override fun asSink(): FlowBuilder = this
}

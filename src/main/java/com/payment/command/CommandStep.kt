package com.payment.command

import com.s.k.Sink
import com.s.k.Stage

/**
 * One command of a pipeline: the request works on the value that reaches the stage and answers
 * whether it succeeded. On success the response handler takes the value and it goes on to the next
 * stage; on a failure, or an exception in the request or the response handler, the error handler
 * takes it and the pipeline stops there.
 */
class CommandStep<T>(
        private val request: (T) -> Boolean,
        private val onResponse: (T) -> Unit,
        private val onError: (T) -> Unit
) : Stage<Any?> {
    override fun process(target: Sink<in Any?>, sink: Any?) {
        @Suppress("UNCHECKED_CAST")
        val value = sink as T
        val succeeded = try {
            request(value).also { if (it) onResponse(value) }
        } catch (e: RuntimeException) {
            false
        }
        if (succeeded) target.emit(value) else onError(value)
    }
}

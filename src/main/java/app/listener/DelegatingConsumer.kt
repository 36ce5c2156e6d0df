/*
 * Forwards each accepted value to a replaceable delegate, and throws NullPointerException when
 * none is set.
 */
package app.listener

import util.ValueConsumer

class DelegatingConsumer : ValueConsumer {
    @JvmField
    var delegate: ValueConsumer? = null

    fun setDelegate(delegate: ValueConsumer?) {
        this.delegate = delegate
    }

    override fun accept(value: Any?) {
        (delegate ?: throw NullPointerException("Listener is not set.")).accept(value)
    }
}

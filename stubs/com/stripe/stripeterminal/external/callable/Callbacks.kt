// Stand-ins for the card-terminal SDK's callback types, the maker's, which are not to be had here.
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.TerminalException

interface Callback {
    fun onSuccess()

    fun onFailure(e: TerminalException)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)

    fun onFailure(e: TerminalException)
}

fun interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

/** Readers in reach, by serial number. */
fun interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: List<String>)
}

/** A running operation; cancelling it ends the operation's callback with success. */
class Cancelable(private val operation: Callback) {
    var isCompleted = false
        internal set

    fun cancel(callback: Callback) {
        if (!isCompleted) {
            isCompleted = true
            operation.onSuccess()
        }
        callback.onSuccess()
    }
}

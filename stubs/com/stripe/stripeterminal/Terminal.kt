// Stand-in for the card-terminal SDK's Terminal, the maker's, which is not to be had here. There is
// no reader hardware: discovery first fetches a connection token from the app's provider, as the SDK
// needs one, then reports the readers in reach (none here) until it is cancelled.
package com.stripe.stripeterminal

import android.content.Context
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.models.TerminalException

class Terminal private constructor(private val tokenProvider: ConnectionTokenProvider) {

    fun discoverReaders(listener: DiscoveryListener, callback: Callback): Cancelable {
        val discovery = Cancelable(callback)
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                if (!discovery.isCompleted) listener.onUpdateDiscoveredReaders(emptyList())
            }

            override fun onFailure(e: TerminalException) {
                if (!discovery.isCompleted) {
                    discovery.isCompleted = true
                    callback.onFailure(e)
                }
            }
        })
        return discovery
    }

    companion object {
        private var instance: Terminal? = null

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun initTerminal(context: Context, tokenProvider: ConnectionTokenProvider) {
            instance = Terminal(tokenProvider)
        }

        @JvmStatic
        fun getInstance(): Terminal = instance ?: throw IllegalStateException("Terminal is not initialized")
    }
}

package mek.stripeterminal

import android.content.Context
import api.TerminalMessageApi
import api.TerminalPlatformApi
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.models.TerminalException
import handlers.ControllerStreamHandler
import mek.stripeterminal.api.TerminalExceptionCodeApi
import stripe.support.NoOpTerminalCallback
import stripe.support.createException
import stripe.support.runOnMainThread

/**
 * Runs the Terminal for Dart: it initialises it with Dart as the connection token provider, and
 * discovers readers while Dart listens to the discovery stream.
 */
class TerminalPlatformPlugin(
    private val context: Context,
    private val messageApi: TerminalMessageApi,
    private val discoverReadersHandler: ControllerStreamHandler,
) : TerminalPlatformApi {
    private var discovery: Cancelable? = null

    init {
        discoverReadersHandler.setHandlers(::startDiscovery, ::stopDiscovery)
    }

    override fun init() {
        if (Terminal.isInitialized()) return
        Terminal.initTerminal(context, ConnectionTokenProvider { callback -> fetchToken(callback) })
    }

    private fun fetchToken(callback: ConnectionTokenCallback) {
        messageApi.requestConnectionToken { result ->
            result.fold(
                { token -> callback.onSuccess(token) },
                { error -> callback.onFailure(TerminalException(error.message ?: "")) },
            )
        }
    }

    private fun startDiscovery() {
        if (!Terminal.isInitialized()) {
            discoverReadersHandler.error(createException(TerminalExceptionCodeApi.TERMINAL_NOT_INITIALIZED))
            return
        }
        discovery = Terminal.getInstance().discoverReaders(
            DiscoveryListener { readers -> runOnMainThread { discoverReadersHandler.success(readers) } },
            object : Callback {
                override fun onSuccess() {
                    discovery = null
                }

                override fun onFailure(e: TerminalException) {
                    discovery = null
                    runOnMainThread {
                        discoverReadersHandler.error(createException(TerminalExceptionCodeApi.DISCOVERY_FAILED, e.errorMessage))
                    }
                }
            },
        )
    }

    private fun stopDiscovery() {
        discovery?.cancel(NoOpTerminalCallback())
        discovery = null
    }

    fun dispose() {
        stopDiscovery()
    }
}

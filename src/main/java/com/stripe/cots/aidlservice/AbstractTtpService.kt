package com.stripe.cots.aidlservice

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import kotlinx.coroutines.runBlocking

/**
 * The tap-to-pay service: a bound service whose clients talk to its message handler. The handler
 * is created when the service is bound; a handler that is a binder is handed out as it is, an
 * Android [Handler] through a [Messenger].
 */
abstract class AbstractTtpService : Service() {
    abstract suspend fun createMessageHandler(): Any?

    override fun onBind(intent: Intent?): IBinder? =
        when (val handler = runBlocking { createMessageHandler() }) {
            is IBinder -> handler
            is Handler -> Messenger(handler).binder
            else -> null
        }
}

package handlers

import api.DiscoverReadersController.EventSink
import api.TerminalError

/**
 * Keeps the Dart side's event sink while it listens, and starts and stops the work whose events go
 * to it.
 */
class ControllerStreamHandler {
    private var sink: EventSink? = null
    private var start: (() -> Unit)? = null
    private var stop: (() -> Unit)? = null

    fun setHandlers(start: () -> Unit, stop: () -> Unit) {
        this.start = start
        this.stop = stop
    }

    fun onListen(arguments: Any?, events: EventSink) {
        sink = events
        start?.invoke()
    }

    fun onCancel(arguments: Any?) {
        stop?.invoke()
        sink = null
    }

    fun success(event: Any?) {
        sink?.success(event)
    }

    /** An error ends the stream. */
    fun error(error: TerminalError) {
        sink?.error(error)
        sink = null
    }
}

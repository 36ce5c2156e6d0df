package api

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The stream on which Dart listens for discovered readers: Dart calls "listen" and "cancel", and the
 * events reach Dart as "event", "error" and "done".
 */
class DiscoverReadersController(binaryMessenger: BinaryMessenger) {
    interface EventSink {
        fun success(event: Any?)

        fun error(error: TerminalError)

        fun endOfStream()
    }

    private val channel = MethodChannel(binaryMessenger, CHANNEL_NAME)
    private var onCancel: ((Any?) -> Unit)? = null

    private val sink = object : EventSink {
        override fun success(event: Any?) = channel.invokeMethod("event", event)

        override fun error(error: TerminalError) = channel.invokeMethod("error", error.toMap())

        override fun endOfStream() = channel.invokeMethod("done", null)
    }

    fun setStreamHandler(onListen: (Any?, EventSink) -> Unit, onCancel: (Any?) -> Unit) {
        this.onCancel = onCancel
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "listen" -> onListen(call.arguments, sink)
                "cancel" -> onCancel(call.arguments)
                else -> {
                    result.notImplemented()
                    return@setMethodCallHandler
                }
            }
            result.success(null)
        }
    }

    /** Ends a running discovery and stops listening to Dart. */
    fun stop() {
        onCancel?.invoke(null)
        onCancel = null
        channel.setMethodCallHandler(null)
    }

    private companion object {
        const val CHANNEL_NAME = "mek_stripe_terminal#discoverReaders"
    }
}

package api

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/** The calls that the terminal plugin makes to Dart. */
class TerminalMessageApi(binaryMessenger: BinaryMessenger) {
    private val channel = MethodChannel(binaryMessenger, "mek_stripe_terminal#TerminalMessageApi")

    /** Asks Dart for a connection token; a missing one is a failure. */
    fun requestConnectionToken(callback: (Result<String>) -> Unit) {
        channel.invokeMethod("requestConnectionToken", null, object : MethodChannel.Result {
            override fun success(result: Any?) {
                callback(if (result is String) Result.success(result) else Result.failure(IllegalStateException("No connection token")))
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                callback(Result.failure(IllegalStateException(errorMessage ?: errorCode)))
            }

            override fun notImplemented() {
                callback(Result.failure(IllegalStateException("requestConnectionToken is not implemented")))
            }
        })
    }
}

// Stand-in for the Flutter embedding's DartExecutor. There is no Dart VM: the Dart side is whoever
// calls callFromDart and setDartMethodCallHandler (a test, or a run of the program), and every
// Android-to-Dart call is recorded in sentToDart.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DartExecutor : BinaryMessenger {
    class DartEntrypoint(val pathToBundle: String, val dartEntrypointFunctionName: String)

    private val platformHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    private val dartHandlers = HashMap<String, MethodChannel.MethodCallHandler>()
    val sentToDart = mutableListOf<Pair<String, MethodCall>>()

    var entrypoint: DartEntrypoint? = null
        private set

    val binaryMessenger: BinaryMessenger
        get() = this

    fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint) {
        entrypoint = dartEntrypoint
    }

    override fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) platformHandlers.remove(channel) else platformHandlers[channel] = handler
    }

    /** A call with no Dart handler on its channel is answered notImplemented, as Flutter does. */
    override fun invokeMethod(channel: String, call: MethodCall, callback: MethodChannel.Result?) {
        sentToDart.add(channel to call)
        val handler = dartHandlers[channel]
        if (handler == null) {
            callback?.notImplemented()
        } else {
            handler.onMethodCall(call, callback ?: ignoredReply)
        }
    }

    /** The Dart side's handler for the calls that Android sends on [channel]. */
    fun setDartMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        if (handler == null) dartHandlers.remove(channel) else dartHandlers[channel] = handler
    }

    /** A Dart-side call on [channel]: it reaches the platform handler, whose answer goes to [result]. */
    fun callFromDart(channel: String, call: MethodCall, result: MethodChannel.Result) {
        val handler = platformHandlers[channel]
        if (handler == null) result.notImplemented() else handler.onMethodCall(call, result)
    }

    private val ignoredReply = object : MethodChannel.Result {
        override fun success(result: Any?) {}
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
        override fun notImplemented() {}
    }
}

// Stand-in for the Flutter embedding's MethodChannel: a named channel on a BinaryMessenger.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, val name: String) {
    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMethodCallHandler(name, handler)
    }

    @JvmOverloads
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.invokeMethod(name, MethodCall(method, arguments), callback)
    }
}

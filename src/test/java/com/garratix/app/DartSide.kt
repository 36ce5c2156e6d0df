package com.garratix.app

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** What a plugin answered to one call from the Dart side. */
class Reply : MethodChannel.Result {
    var answered = false
    var value: Any? = null
    var errorCode: String? = null
    var notImplemented = false

    override fun success(result: Any?) {
        answered = true
        value = result
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        answered = true
        this.errorCode = errorCode
    }

    override fun notImplemented() {
        answered = true
        notImplemented = true
    }
}

/** Calls [method] on [channel] as the Dart side of [engine] would. */
fun FlutterEngine.callFromDart(channel: String, method: String, arguments: Any? = null): Reply =
    Reply().also { dartExecutor.callFromDart(channel, MethodCall(method, arguments), it) }

/** The calls that Android sent to the Dart side of [engine] on [channel]. */
fun FlutterEngine.sentToDart(channel: String): List<MethodCall> =
    dartExecutor.sentToDart.filter { it.first == channel }.map { it.second }

// Stand-in for the Flutter embedding's lifecycle channel: it sends the app's state to the Dart side.
package io.flutter.embedding.engine.systemchannels

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall

class LifecycleChannel(private val messenger: BinaryMessenger) {
    fun appIsResumed() {
        messenger.invokeMethod("flutter/lifecycle", MethodCall("AppLifecycleState.resumed", null), null)
    }
}

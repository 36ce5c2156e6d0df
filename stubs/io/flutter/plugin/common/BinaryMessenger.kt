// Stand-in for the Flutter embedding's BinaryMessenger. With no Dart VM to encode for, it carries
// method calls as objects: a handler per channel on the Android side, and calls sent to Dart.
package io.flutter.plugin.common

interface BinaryMessenger {
    fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?)

    fun invokeMethod(channel: String, call: MethodCall, callback: MethodChannel.Result?)
}

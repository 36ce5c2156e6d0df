// Stand-in for the Flutter embedding's loader: there is no Dart bundle here, only its path.
package io.flutter.loader

class FlutterLoader {
    fun findAppBundlePath(): String = "flutter_assets"
}

// Stand-in for the Flutter embedding (a host program that no registry here serves): only the
// members the app's code calls.
package io.flutter

import io.flutter.loader.FlutterLoader

class FlutterInjector private constructor() {
    private val loader = FlutterLoader()

    fun flutterLoader(): FlutterLoader = loader

    companion object {
        private val instance = FlutterInjector()

        @JvmStatic
        fun instance(): FlutterInjector = instance
    }
}

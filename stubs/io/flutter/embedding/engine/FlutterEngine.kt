// Stand-in for the Flutter embedding's FlutterEngine: it holds the Dart side's messenger, the
// lifecycle channel and the plugin registry. No Dart VM runs.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.embedding.engine.systemchannels.LifecycleChannel

class FlutterEngine @JvmOverloads constructor(
    context: Context,
    dartVmArgs: Array<String>? = null,
    automaticallyRegisterPlugins: Boolean = true,
) {
    val dartExecutor = DartExecutor()
    val lifecycleChannel = LifecycleChannel(dartExecutor)
    val plugins = PluginRegistry(context.applicationContext, dartExecutor)

    init {
        if (automaticallyRegisterPlugins) registerGeneratedPlugins()
    }

    /** The generated registrant is the app's own class, so it is found by name. */
    internal fun registerGeneratedPlugins() {
        Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
            .getMethod("registerWith", FlutterEngine::class.java)
            .invoke(null, this)
    }

    fun destroy() {
        plugins.removeAll()
    }
}

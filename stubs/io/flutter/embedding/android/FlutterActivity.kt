// Stand-in for the Flutter embedding's FlutterActivity: it creates the activity's engine, attaches
// the engine's plugins to the activity, lets the subclass configure the engine and hands new
// intents to the plugins. No Dart VM runs.
package io.flutter.embedding.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {
    var flutterEngine: FlutterEngine? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = FlutterEngine(this, null, false)
        flutterEngine = engine
        // Attached first, so plugins added in configureFlutterEngine meet the activity at once.
        engine.plugins.attachToActivity(this)
        configureFlutterEngine(engine)
        setContentView(FlutterView(this).also { it.attachToFlutterEngine(engine) })
    }

    /** Registers the app's generated plugins; subclasses add their own after calling super. */
    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        flutterEngine.registerGeneratedPlugins()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        flutterEngine?.plugins?.onNewIntent(intent)
    }

    override fun onDestroy() {
        flutterEngine?.destroy()
        flutterEngine = null
        super.onDestroy()
    }
}

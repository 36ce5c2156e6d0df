// Stand-in for the Flutter embedding's ActivityPluginBinding: the activity and its new-intent
// listeners. The first listener that takes an intent stops it from reaching the others.
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.PluginRegistry

class ActivityPluginBinding(val activity: Activity) {
    private val newIntentListeners = LinkedHashSet<PluginRegistry.NewIntentListener>()

    fun addOnNewIntentListener(listener: PluginRegistry.NewIntentListener) {
        newIntentListeners.add(listener)
    }

    fun removeOnNewIntentListener(listener: PluginRegistry.NewIntentListener) {
        newIntentListeners.remove(listener)
    }

    fun onNewIntent(intent: Intent): Boolean = newIntentListeners.toList().any { it.onNewIntent(intent) }
}

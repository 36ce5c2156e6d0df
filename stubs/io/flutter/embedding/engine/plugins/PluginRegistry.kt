// Stand-in for the Flutter embedding's plugin registry of an engine: it attaches each plugin to the
// engine, and an ActivityAware one to the activity too, and hands new intents to the listeners.
package io.flutter.embedding.engine.plugins

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger

class PluginRegistry(applicationContext: Context, binaryMessenger: BinaryMessenger) {
    private val binding = FlutterPlugin.FlutterPluginBinding(applicationContext, binaryMessenger)
    private val plugins = LinkedHashMap<Class<out FlutterPlugin>, FlutterPlugin>()
    private var activityBinding: ActivityPluginBinding? = null

    /** A second plugin of a class already added is ignored. */
    fun add(plugin: FlutterPlugin) {
        if (has(plugin.javaClass)) return
        plugins[plugin.javaClass] = plugin
        plugin.onAttachedToEngine(binding)
        val activity = activityBinding
        if (plugin is ActivityAware && activity != null) plugin.onAttachedToActivity(activity)
    }

    fun has(pluginClass: Class<out FlutterPlugin>): Boolean = plugins.containsKey(pluginClass)

    fun get(pluginClass: Class<out FlutterPlugin>): FlutterPlugin? = plugins[pluginClass]

    fun attachToActivity(activity: Activity) {
        val newBinding = ActivityPluginBinding(activity)
        activityBinding = newBinding
        plugins.values.filterIsInstance<ActivityAware>().forEach { it.onAttachedToActivity(newBinding) }
    }

    fun onNewIntent(intent: Intent): Boolean = activityBinding?.onNewIntent(intent) ?: false

    fun removeAll() {
        if (activityBinding != null) {
            plugins.values.filterIsInstance<ActivityAware>().forEach { it.onDetachedFromActivity() }
            activityBinding = null
        }
        plugins.values.forEach { it.onDetachedFromEngine(binding) }
        plugins.clear()
    }
}

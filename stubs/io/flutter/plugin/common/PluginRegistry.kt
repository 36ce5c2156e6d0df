// Stand-in for the Flutter embedding's io.flutter.plugin.common.PluginRegistry listeners.
package io.flutter.plugin.common

import android.content.Intent

interface PluginRegistry {
    fun interface NewIntentListener {
        fun onNewIntent(intent: Intent): Boolean
    }
}

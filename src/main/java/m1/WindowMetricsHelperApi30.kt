/*
 * Reads window bounds and insets from the platform WindowManager's current and maximum window
 * metrics. It returns them as plain rectangles, inset objects, or both wrapped in one
 * WindowMetrics. Each method looks up the WindowManager from the given context on every call and
 * keeps no state.
 */
package m1

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat
import androidx.window.layout.WindowMetrics

internal object WindowMetricsHelperApi30 {
        fun a(context: Context): Rect =
                context.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds

        /**
         * Maximum metrics give the largest bounds the window could take, not its present size.
         */
        fun d(context: Context): Rect =
                context.getSystemService(WindowManager::class.java).maximumWindowMetrics.bounds

        fun c(context: Context): WindowMetrics {
                val windowManager = context.getSystemService(WindowManager::class.java)
                val insets = WindowInsetsCompat.toWindowInsetsCompat(windowManager.currentWindowMetrics.windowInsets)
                val bounds = windowManager.currentWindowMetrics.bounds

                return WindowMetrics(bounds, insets)
        }

        fun b(context: Context): WindowInsetsCompat {
                val windowManager = context.getSystemService(WindowManager::class.java)
                val insets = WindowInsetsCompat.toWindowInsetsCompat(windowManager.currentWindowMetrics.windowInsets)
                return insets
        }
}

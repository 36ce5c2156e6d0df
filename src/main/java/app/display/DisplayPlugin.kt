/*
 * Shows a second Flutter engine on an external presentation display, driven from the app's Dart
 * code over the main channel. An "afficher" call creates the engine and opens a Presentation on
 * the first non-default display. An "envoyer" call stores a value and pushes it to that engine,
 * which also pulls the stored value with "pret" once it starts. Display add and remove events are
 * forwarded to Dart. The shouldShow flag makes the presentation reappear when an activity attaches
 * again. The engine lives until "masquer" or engine detach, even while the dialog is closed.
 */
package app.display

import android.app.Activity
import android.app.Presentation
import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.ViewGroup
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DisplayPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private var channel: MethodChannel? = null
    private var displayManager: DisplayManager? = null
    private var activity: Activity? = null

    private var engine: FlutterEngine? = null
    /**
     * Channel into the secondary engine; it is set and cleared together with engine.
     */
    private var ecranChannel: MethodChannel? = null

    private var presentation: ClientPresentation? = null
    /**
     * Remembers the last show or hide request, so an activity that attaches later can show the
     * presentation again.
     */
    private var shouldShow = false
    /**
     * Latest value from "envoyer"; it is replayed on "pret", so a secondary engine that starts
     * after the send still receives it.
     */
    private var pendingValue: Any? = null

    /**
     * Display callbacks run on the main looper, the same thread as the dialog and channel calls.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {
            notifyDisplaysChanged()
        }

        override fun onDisplayChanged(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {
            // Only the presentation on the removed display is closed; the engine stays for a later
            // "afficher".
            if (presentation?.display?.displayId == displayId) {
                dismissDialog()
            }
            notifyDisplaysChanged()
        }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        displayManager =
            binding.applicationContext.getSystemService(Context.DISPLAY_SERVICE)
                    as? DisplayManager
        // If the service is missing, displayManager stays null and no displays are ever reported.
        displayManager?.registerDisplayListener(displayListener, handler)

        channel = MethodChannel(binding.binaryMessenger, "garratix/ecran_client_integre")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        displayManager?.unregisterDisplayListener(displayListener)
        displayManager = null
        channel?.setMethodCallHandler(null)
        channel = null
        // shouldShow is cleared first so nothing shows the presentation again. The dialog is
        // dismissed before the engine is destroyed, so its view detaches in onStop while the
        // engine is still alive.
        shouldShow = false
        dismissDialog()
        stopEngine()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        if (shouldShow) {
            showOnSecondaryDisplay()
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // The dialog uses the activity as its context, so it is closed here. shouldShow and the
        // engine survive, and onReattachedToActivityForConfigChanges shows it again.
        dismissDialog()
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        dismissDialog()
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "ecrans" -> result.success(getDisplayInfos())
                "afficher" -> {
                    shouldShow = true
                    // The result is false when there is no usable activity or display, or when
                    // show fails.
                    result.success(showOnSecondaryDisplay())
                }
                "masquer" -> {
                    shouldShow = false
                    dismissDialog()
                    // Destroying the engine means the next "afficher" starts the Dart entry point
                    // again from the beginning.
                    stopEngine()
                    result.success(true)
                }
                "envoyer" -> {
                    val value = call.arguments
                    // With no engine running, the value is only stored and is delivered later
                    // through "pret".
                    pendingValue = value
                    ecranChannel?.invokeMethod("instantane", value)
                    result.success(true)
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            Log.w("GarratixEcranClient", "${call.method} : ${e.message}")
            result.error("ECRAN_CLIENT_INTEGRE", e.message, null)
        }
    }

    /**
     * Lists presentation-category displays without the built-in one, and an empty list when there
     * is no manager. For example, a built-in screen plus one external screen yields only the
     * external screen.
     */
    private fun getPresentationDisplays(): List<Display> {
        return displayManager
            ?.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)
            ?.filter { it.displayId != Display.DEFAULT_DISPLAY }
            ?: emptyList()
    }

    private fun getDisplayInfos(): List<Map<String, Any>> {
        return getPresentationDisplays().map { display ->
            mapOf(
                "id" to display.displayId,
                "nom" to (display.name ?: "")
            )
        }
    }

    private fun showOnSecondaryDisplay(): Boolean {
        val hostActivity = activity ?: return false
        if (hostActivity.isFinishing) return false
        val target = getPresentationDisplays().firstOrNull() ?: return false

        val current = presentation
        // Showing again on the display that already has the presentation is a no-op that still
        // reports success.
        if (current != null && current.isShowing && current.display.displayId == target.displayId) {
            return true
        }
        dismissDialog()

        // An existing engine is reused, so the Dart state survives dismissals that did not stop
        // the engine.
        val flutterEngine = engine ?: createEngine(hostActivity)
        val dialog = ClientPresentation(hostActivity, target, flutterEngine)
        dialog.setOnDismissListener {
            // The field is cleared only if this dialog is still the current one, so a late
            // dismissal of an older dialog does not drop a newer one.
            if (presentation === dialog) presentation = null
        }
        return try {
            dialog.show()
            presentation = dialog
            true
        } catch (e: Exception) {
            Log.w("GarratixEcranClient", "affichage impossible : ${e.message}")
            false
        }
    }

    private fun dismissDialog() {
        val dialog = presentation ?: return
        // The field is cleared before dismiss, so the dismiss listener and later show calls see no
        // current presentation.
        presentation = null
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            Log.w("GarratixEcranClient", "fermeture : ${e.message}")
        }
    }

    private fun createEngine(hostActivity: Activity): FlutterEngine {
        // The engine takes the application context, no Dart VM arguments, and plugins are not
        // registered automatically.
        val flutterEngine = FlutterEngine(hostActivity.applicationContext, null, false)

        val ecranPort = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "garratix/ecran_client_integre/ecran"
        )
        // The secondary Dart side calls "pret" when ready and receives the latest value, which is
        // null if nothing has been sent yet.
        ecranPort.setMethodCallHandler { call, callback ->
            if (call.method == "pret") {
                callback.success(pendingValue)
            } else {
                callback.notImplemented()
            }
        }

        val loader = FlutterInjector.instance().flutterLoader()
        val entrypoint = DartEntrypoint(
            loader.findAppBundlePath(),
            "ecranClientIntegreMain"
        )
        flutterEngine.dartExecutor.executeDartEntrypoint(entrypoint)
        // No activity drives this engine's lifecycle, so it is marked resumed directly.
        flutterEngine.lifecycleChannel.appIsResumed()

        engine = flutterEngine
        ecranChannel = ecranPort
        return flutterEngine
    }

    private fun stopEngine() {
        ecranChannel?.setMethodCallHandler(null)
        ecranChannel = null
        val flutterEngine = engine ?: return
        // The reference is dropped before destroy, so a destroy that throws still leaves no stale
        // engine behind.
        engine = null
        try {
            flutterEngine.destroy()
        } catch (e: Exception) {
            Log.w("GarratixEcranClient", "arrêt du moteur : ${e.message}")
        }
    }

    private fun notifyDisplaysChanged() {
        // Asks the Dart side to query "ecrans" again; it carries no payload.
        channel?.invokeMethod("ecransChanges", null)
    }

    /**
     * Presentation dialog that hosts a full-size FlutterView bound to the plugin's engine. The
     * view attaches in onCreate and detaches in onStop, so the same engine can back the next
     * dialog.
     */
    private class ClientPresentation(
        context: Context,
        display: Display,
        private val engine: FlutterEngine,
    ) : Presentation(context, display) {

        private var flutterView: FlutterView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val view = FlutterView(context)
            setContentView(
                view,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            )
            view.attachToFlutterEngine(engine)
            flutterView = view
        }

        override fun onStop() {
            // The view detaches before super.onStop, while the dialog is still being torn down.
            flutterView?.detachFromFlutterEngine()
            flutterView = null
            super.onStop()
        }
    }
}

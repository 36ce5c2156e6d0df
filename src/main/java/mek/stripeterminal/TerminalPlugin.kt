/*
 * Connects the Stripe Terminal bridge to a Flutter engine. On attach it builds one stream handler,
 * shares it between reader discovery and the platform implementation, and registers that
 * implementation for Dart calls. On detach it disposes the platform only when the Terminal SDK was
 * initialized, stops discovery and unregisters the API. Activity attach passes the application to
 * the Terminal delegate.
 */
package mek.stripeterminal

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.TerminalApplicationDelegate

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import api.DiscoverReadersController
import api.TerminalMessageApi
import api.TerminalPlatformApi

import handlers.ControllerStreamHandler

class TerminalPlugin : FlutterPlugin, ActivityAware {

    /**
     * Set in onAttachedToEngine, so reading it earlier throws.
     */
    lateinit var discoverReadersController: DiscoverReadersController
    lateinit var platform: TerminalPlatformPlugin

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        val streamHandler = ControllerStreamHandler()

        discoverReadersController = DiscoverReadersController(binding.binaryMessenger)
        discoverReadersController.setStreamHandler(streamHandler::onListen, streamHandler::onCancel)

        platform = TerminalPlatformPlugin(
            binding.applicationContext,
            TerminalMessageApi(binding.binaryMessenger),
            streamHandler
        )
        TerminalPlatformApi.setUp(binding.binaryMessenger, platform)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        val isInitialized = Terminal.isInitialized()
        // Dispose runs only once the SDK has been set up.
        if (isInitialized) {
            platform.dispose()
        }
        discoverReadersController.stop()
        TerminalPlatformApi.tearDown()
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        TerminalApplicationDelegate.onCreate(binding.activity.application)
    }

    override fun onDetachedFromActivity() {}
    override fun onDetachedFromActivityForConfigChanges() {}
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}
}

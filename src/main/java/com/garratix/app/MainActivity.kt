/*
 * Sets up the Flutter host activity and adds the USB printer, display and browser-return plugins
 * to its engine.
 */
package com.garratix.app

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import app.display.BrowserReturnPlugin
import app.display.DisplayPlugin
import app.display.UsbPrinterPlugin

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The superclass setup runs first, and only then are the three plugins added.
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(UsbPrinterPlugin())
        flutterEngine.plugins.add(DisplayPlugin())
        flutterEngine.plugins.add(BrowserReturnPlugin())
    }
}

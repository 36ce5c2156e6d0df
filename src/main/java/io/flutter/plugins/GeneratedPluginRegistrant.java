package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the Flutter plugins of this app with an engine. The host finds it by name.
 */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    flutterEngine.getPlugins().add(new mek.stripeterminal.TerminalPlugin());
  }
}

/*
 * Offers the static hook for giving a Flutter engine its plugins; with an empty body, calling it
 * adds no channel to the engine.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Generated file: Flutter's tool writes it from the app's Dart plugin list, which is not in this
 * repository, so it registers no plugin.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}

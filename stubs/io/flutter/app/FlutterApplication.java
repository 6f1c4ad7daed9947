// Stand-in for the Flutter embedding (io.flutter), which no registry here serves: a plain Application.
package io.flutter.app;

import android.app.Application;

/**
 * Adds nothing to Application in this stub, whereas Flutter's FlutterApplication starts the
 * Flutter loader in onCreate.
 */
public class FlutterApplication extends Application {
}

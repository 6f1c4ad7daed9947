// Stand-in for the Flutter embedding (io.flutter), which no registry here serves: an Activity that
// creates a FlutterEngine in onCreate and hands it to configureFlutterEngine, as the embedding does
// when it attaches. No Dart code runs; the engine's Dart side is driven by hand.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty in this stub; Flutter's FlutterActivity registers the generated plugins here by
     * default.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine made in onCreate; null once onDestroy has run. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterEngine = null;
    }
}

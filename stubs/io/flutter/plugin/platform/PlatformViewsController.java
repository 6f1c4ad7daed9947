// Stand-in for the Flutter embedding (io.flutter), which no registry here serves.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Context context;
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public PlatformViewsController(Context context) {
        this.context = context;
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /**
     * Dart side: creates a platform view of a registered type, as a Dart widget does, through that
     * type's factory.
     */
    public View createPlatformView(String viewType, int viewId, Object args) {
        PlatformViewFactory factory = registry.factories.get(viewType);
        if (factory == null) {
            throw new IllegalStateException("No view factory registered for " + viewType);
        }
        PlatformView view = factory.create(context, viewId, args);
        // A reused viewId silently replaces the earlier view without disposing it, while Flutter
        // throws IllegalStateException for an already created view.
        views.put(viewId, view);
        return view.getView();
    }

    public View getPlatformViewById(int viewId) {
        PlatformView view = views.get(viewId);
        return view == null ? null : view.getView();
    }

    public void onFlutterViewDestroyed() {
        for (PlatformView view : views.values()) {
            view.dispose();
        }
        views.clear();
    }
}

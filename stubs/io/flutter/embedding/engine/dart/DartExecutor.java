// Stand-in for the Flutter embedding (io.flutter), which no registry here serves. There is no Dart
// code here: this class is also the Dart side, which the start example, the tests and a person trying
// the app drive by hand in place of the app's Dart code.
package io.flutter.embedding.engine.dart;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** Dart side: each call the platform side sent, with its channel, in order. */
    public final List<Map.Entry<String, MethodCall>> received = new ArrayList<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Flutter's DartExecutor hands the encoded message to the running Dart isolate; this stub only
     * appends the call to received.
     */
    @Override
    public void send(String channel, MethodCall call) {
        received.add(new AbstractMap.SimpleEntry<>(channel, call));
    }

    /**
     * Dart side: calls a method on the channel. The reply holds what the platform handler answered,
     * when it answers; a handler that throws gives an error answer, and a channel with no handler
     * answers notImplemented.
     */
    public Reply invokeMethod(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return reply;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            reply.error("error", e.getMessage(), null);
        }
        return reply;
    }

    /** What a platform handler answered to one Dart call. */
    public static class Reply implements MethodChannel.Result {
        public boolean answered;
        public Object value;
        public String errorCode;
        public String errorMessage;

        /**
         * A second answer here overwrites the first, whereas Flutter's reply throws
         * IllegalStateException when a reply is submitted twice.
         */
        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
            errorMessage = message;
        }

        @Override
        public void notImplemented() {
            error("notImplemented", null, null);
        }

        @Override
        public String toString() {
            return !answered ? "(no answer)" : errorCode != null ? "error " + errorCode + ": " + errorMessage : String.valueOf(value);
        }
    }
}

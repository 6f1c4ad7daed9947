// Stand-in for the Flutter embedding (io.flutter), which no registry here serves. The messenger
// carries method calls as plain objects, with no byte encoding.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Platform side: answers the calls that Dart makes on the channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Platform side: sends a call to Dart on the channel. */
    void send(String channel, MethodCall call);
}

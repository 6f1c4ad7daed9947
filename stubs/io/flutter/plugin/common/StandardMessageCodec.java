// Stand-in for the Flutter embedding (io.flutter), which no registry here serves: the stand-in passes
// plain objects, so the codec encodes nothing.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}

package io.flutter.plugin.common;

/** Stand-in for Flutter's StandardMethodCodec; calls pass as objects here, so it only names the codec. */
public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();
}

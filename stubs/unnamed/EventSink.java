package unnamed;

/** Stand-in for Flutter's EventChannel.EventSink: the app's events to a Dart stream. */
public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
}

package unnamed;

/** Stand-in for Flutter's BasicMessageChannel.Reply as the key-event channel receives Dart's answer. */
public interface ReplyCallback {
    void onKeyEventReply(Object reply);
}

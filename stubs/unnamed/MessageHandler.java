package unnamed;

/** Stand-in for Flutter's BasicMessageChannel.MessageHandler: answers one message through its reply. */
public interface MessageHandler {
    void resolveSignIn(Object message, MessageReply reply);
}

package unnamed;

/** Stand-in for Flutter's BasicMessageChannel.Reply: the one answer to a message. */
public interface MessageReply {
    void reply(Object answer);
}

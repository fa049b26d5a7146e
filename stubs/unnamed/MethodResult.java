package unnamed;

/** Stand-in for Flutter's MethodChannel.Result, under the name most files use. */
public interface MethodResult extends ChannelReply {
}

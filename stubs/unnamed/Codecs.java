package unnamed;

/** Stand-in for Flutter's method codecs; calls pass as objects here, so it only names the codec. */
public final class Codecs {
    public static final Codecs STANDARD = new Codecs();
}

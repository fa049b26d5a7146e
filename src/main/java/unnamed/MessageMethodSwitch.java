package unnamed;

/**
 * Switch map from a dynamicMethod code minus one (see {@link GeneratedMessageLite}) to the generated case:
 * 1 new instance, 2 builder, 3 message info, 4 default instance, 5 parser, 6 is-initialized,
 * 7 set-memoized (no case).
 */
public final class MessageMethodSwitch {
    public static final int[] ordinals = {6, 7, 3, 1, 2, 4, 5};
}

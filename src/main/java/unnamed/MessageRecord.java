/*
 * Protocol-buffer lite message holding an int count, an int kind, a string label and an int mode.
 * Static setters write the fields directly. dynamicMethod answers the runtime's requests for a new
 * instance, a builder, message info, the shared default instance or a parser.
 */
package unnamed;

import java.util.Objects;

public final class MessageRecord extends GeneratedMessageLite {
    private static final MessageRecord DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int count;
    private int kind;
    private String label = "";
    private int mode;

    static {
        MessageRecord defaultInstance = new MessageRecord();
        DEFAULT_INSTANCE = defaultInstance;
        // Registering the default instance lets the runtime look it up by class.
        GeneratedMessageLite.registerDefaultInstance(MessageRecord.class, defaultInstance);
    }

    public static void setCount(MessageRecord message, int i) {
        message.count = i;
    }

    /**
     * A null label is rejected with NullPointerException before the field changes.
     */
    public static void setLabel(MessageRecord message, String str) {
        Objects.requireNonNull(str);
        message.label = str;
    }

    /**
     * Enums are stored as their numeric value from getNumber, not as objects.
     */
    public static void setKind(MessageRecord message, MessageKind kind) {
        message.kind = kind.getNumber();
    }

    public static void setMode(MessageRecord message, MessageMode mode) {
        message.mode = mode.getNumber();
    }

    public static MessageRecordBuilder newBuilder() {
        return (MessageRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one to index the ordinal table, whose entry selects the
        // case. Unmatched entries throw NullPointerException.
        switch (MessageMethodSwitch.ordinals[i - 1]) {
            case 1:
                return new MessageRecord();
            case 2:
                return new MessageRecordBuilder(DEFAULT_INSTANCE);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field creates one shared parser, even
                // when several threads make their first call at once.
                MessageParser result = parser;
                if (result == null) {
                    synchronized (MessageRecord.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultMessageParser();
                            parser = result;
                        }
                    }
                }
                return result;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }
}

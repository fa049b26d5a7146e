package unnamed;

/** Protobuf enum of a {@link MessageRecord} field. */
public enum MessageKind {
    UNSPECIFIED(0);

    private final int number;

    MessageKind(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}

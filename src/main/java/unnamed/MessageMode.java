package unnamed;

/** Protobuf enum of a {@link MessageRecord} field. */
public enum MessageMode {
    UNSPECIFIED(0);

    private final int number;

    MessageMode(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}

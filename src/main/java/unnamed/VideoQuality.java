package unnamed;

/** A video quality level (CameraX Quality): a value and its name, equal when the values are. */
public final class VideoQuality {
    public final int value;
    public final String name;

    public VideoQuality(int value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VideoQuality && ((VideoQuality) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

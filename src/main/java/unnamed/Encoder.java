package unnamed;

/** Encodes one object into an encoding context (Firebase's ObjectEncoder). */
public interface Encoder {
    void encode(Object item, Object context);
}

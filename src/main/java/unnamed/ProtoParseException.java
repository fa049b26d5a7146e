package unnamed;

import java.io.IOException;

/** Malformed protobuf input (protobuf's InvalidProtocolBufferException). */
public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}

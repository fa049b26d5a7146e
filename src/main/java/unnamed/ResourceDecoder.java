package unnamed;

import java.io.IOException;

/** Glide's ResourceDecoder: handles() says whether the source can be decoded, decode() decodes it. */
public interface ResourceDecoder {
    boolean handles(Object source, DecodeOptions options);

    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}

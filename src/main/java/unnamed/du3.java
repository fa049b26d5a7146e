package unnamed;

import java.io.IOException;

/** Glide's ResourceDecoder: a() says whether the source can be decoded, b() decodes it. */
public interface du3 {
    boolean a(Object source, DecodeOptions options);

    DecodedResource b(Object source, int width, int height, DecodeOptions options) throws IOException;
}

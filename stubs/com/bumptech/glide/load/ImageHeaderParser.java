package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Stand-in for Glide's ImageHeaderParser: tells an image's type from its first bytes. */
public interface ImageHeaderParser {
    /** The image types a parser can report; UNKNOWN when it cannot tell. */
    enum ImageType {
        GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN
    }

    ImageType getType(ByteBuffer buffer) throws IOException;

    ImageType getType(InputStream stream) throws IOException;
}

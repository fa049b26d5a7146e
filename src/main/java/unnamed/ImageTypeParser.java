/*
 * Finds an image's type by asking Glide header parsers in list order and returning the first
 * answer other than UNKNOWN. Null input, or no parser knowing the type, yields UNKNOWN. The buffer
 * form gives each parser its own duplicate, while the stream form marks once and resets after each
 * parser. IOExceptions are rethrown as UncheckedIOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.List;

/** Asks each header parser in turn for an image's type; the first known answer wins. */
public final class ImageTypeParser {
    public static ImageHeaderParser.ImageType getTypeFromBuffer(List parsers, ByteBuffer buffer) {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        try {
            for (Object parser : parsers) {
                // A duplicate shares the bytes but has its own position, so one parser's reads do
                // not move the start for the next parser.
                ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(buffer.duplicate());
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /** Each parser reads from the stream's start: the stream is marked and reset around it. */
    public static ImageHeaderParser.ImageType getTypeFromStream(List parsers, InputStream stream, ArrayPool pool) {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // A stream that cannot mark is wrapped in a BufferedInputStream so that reset works.
        InputStream in = stream.markSupported() ? stream : new BufferedInputStream(stream);
        // Up to 5 MiB (5,242,880 bytes) may be read before a reset to this mark can fail.
        in.mark(5 * 1024 * 1024);
        try {
            for (Object parser : parsers) {
                try {
                    ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(in);
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                } finally {
                    // The finally block resets even after a type is found, returning the stream to
                    // the mark.
                    in.reset();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}

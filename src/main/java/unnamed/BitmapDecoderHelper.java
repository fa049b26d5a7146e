package unnamed;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Glide's animated image decoder: header parsers and byte pool for sniffing, and the ImageDecoder decode. */
public final class BitmapDecoderHelper {
    public final Object parsers;
    public final Object arrayPool;

    public BitmapDecoderHelper(List parsers, ArrayPool arrayPool) {
        this.parsers = new ArrayList<>(parsers);
        this.arrayPool = arrayPool;
    }

    /** Decodes an animated image, scaled to width x height when both are positive. */
    public static DecodedResource decode(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
            if (width > 0 && height > 0) {
                decoder.setTargetSize(width, height);
            }
        });
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DecodedResource(drawable);
    }
}

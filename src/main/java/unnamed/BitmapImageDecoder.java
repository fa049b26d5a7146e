/*
 * Lets Glide decode animated WebP on any Android version, and animated AVIF from Android 12 (API
 * S), through the platform ImageDecoder. kind 0 takes a ByteBuffer, and any other kind takes an
 * InputStream. handles sniffs the image type with the helper's header parsers. decode turns the
 * input into an ImageDecoder.Source and passes it to BitmapDecoderHelper.decode.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BitmapImageDecoder implements ResourceDecoder {
  public final int kind;
  public final BitmapDecoderHelper helper;

  public BitmapImageDecoder(BitmapDecoderHelper decoderHelper, int bitmapFactoryOptions) {
    this.kind = bitmapFactoryOptions;
    this.helper = decoderHelper;
  }

  @Override
  public final boolean handles(Object o, DecodeOptions options) {
    boolean handled = false;
    switch (this.kind) {
      case 0: {
        BitmapDecoderHelper decoder = this.helper;
        ByteBuffer buffer = (ByteBuffer) o;
        ArrayList list = (ArrayList) decoder.parsers;
        // The header parsers read the type straight from the buffer.
        ImageHeaderParser.ImageType imageType = ImageTypeParser.getTypeFromBuffer(list, buffer);

        // The result is true for ANIMATED_WEBP on any version, true for ANIMATED_AVIF only from
        // API S, and false for anything else, such as a static JPEG.
        handled = true;
        if (imageType != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            handled = false;
          } else if (imageType != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
            handled = false;
          }
        }

        return handled;
      }
      default: {

        BitmapDecoderHelper decoder = this.helper;
        InputStream inputStream = (InputStream) o;
        ArrayList list = (ArrayList) decoder.parsers;
        ArrayPool pool = (ArrayPool) decoder.arrayPool;
        // Sniffing a stream may borrow byte arrays from the helper's ArrayPool.
        ImageHeaderParser.ImageType imageType = ImageTypeParser.getTypeFromStream(list, inputStream, pool);

        handled = true;
        if (imageType != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            handled = false;
          } else if (imageType != ImageHeaderParser.ImageType.ANIMATED_AVIF) {
            handled = false;
          }
        }

        return handled;
      }
    }
  }

  @Override
  public final DecodedResource decode(Object o, int width, int height, DecodeOptions options) throws IOException {
    switch (this.kind) {
      case 0: {
        ByteBuffer buffer = (ByteBuffer) o;
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return BitmapDecoderHelper.decode(source, width, height, options);
      }
      default: {
        InputStream inputStream = (InputStream) o;
        // The whole stream is read into a ByteBuffer first, because the source is built from a
        // buffer.
        ByteBuffer streamBuffer = BufferWriter.toByteBuffer(inputStream);
        ImageDecoder.Source source = ImageDecoder.createSource(streamBuffer);
        return BitmapDecoderHelper.decode(source, width, height, options);
      }
    }
  }

}

/*
 * Turns a camera frame into NV21 bytes, JPEG or a Bitmap. toNv21 copies each plane by its row and
 * pixel strides into a packed NV21 array. toJpeg compresses that array through YuvImage and, when
 * a rotation is needed, decodes, rotates and re-encodes the result. toBitmap copies RGBA frames
 * straight into a bitmap and sends other frames through a full-frame, unrotated JPEG at quality
 * 100.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/** Conversions of a YUV_420_888 (or RGBA_8888) camera frame to NV21, JPEG and Bitmap. */
public final class ImageConversions {
    /** Y plane, then interleaved V and U at half resolution. */
    public static byte[] toNv21(CameraFrame frame) {
        int width = frame.width;
        int height = frame.height;
        // Rounding up covers odd sizes: a 5x3 frame has 3x2 chroma samples, so the array holds 15
        // + 2*6 = 27 bytes.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        byte[] nv21 = new byte[width * height + 2 * chromaWidth * chromaHeight];
        int i = 0;
        CameraFrame.Plane y = frame.planes[0];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Indexing by stride skips any row padding, so each output row is exactly width
                // bytes.
                nv21[i++] = y.buffer.get(row * y.rowStride + col * y.pixelStride);
            }
        }
        CameraFrame.Plane u = frame.planes[1];
        CameraFrame.Plane v = frame.planes[2];
        for (int row = 0; row < chromaHeight; row++) {
            for (int col = 0; col < chromaWidth; col++) {
                // NV21 stores V before U in each pair, so planes[2] is written first, then
                // planes[1].
                nv21[i++] = v.buffer.get(row * v.rowStride + col * v.pixelStride);
                nv21[i++] = u.buffer.get(row * u.rowStride + col * u.pixelStride);
            }
        }
        return nv21;
    }

    /** The {@code crop} part of the frame as JPEG, turned upright by {@code rotationDegrees}. */
    public static byte[] toJpeg(CameraFrame frame, Rect crop, int quality, int rotationDegrees) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(toNv21(frame), ImageFormat.NV21, frame.width, frame.height, null).compressToJpeg(crop, quality, out);
        byte[] jpeg = out.toByteArray();
        // Any multiple of 360, including 0 and -360, skips the decode and re-encode and returns
        // the first JPEG as it is.
        if (rotationDegrees % 360 == 0) {
            return jpeg;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        // The rotated bitmap has width and height swapped for 90 or 270 degrees; passing true
        // filters the pixels while rotating.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The first JPEG is already copied out into jpeg, so the stream can be reused for the
        // rotated encode.
        out.reset();
        rotated.compress(Bitmap.CompressFormat.JPEG, quality, out);
        bitmap.recycle();
        rotated.recycle();
        return out.toByteArray();
    }

    /** The whole frame as an ARGB_8888 bitmap, not rotated. */
    public static Bitmap toBitmap(CameraFrame frame) {
        if (frame.format == PixelFormat.RGBA_8888) {
            Bitmap bitmap = Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888);
            ByteBuffer pixels = frame.planes[0].buffer;
            // Rewinding makes the copy start at byte 0 whatever position earlier reads left
            // behind.
            pixels.rewind();
            bitmap.copyPixelsFromBuffer(pixels);
            return bitmap;
        }
        // The full frame at quality 100 with no rotation keeps the bitmap as close to the source
        // as the JPEG path allows.
        byte[] jpeg = toJpeg(frame, new Rect(0, 0, frame.width, frame.height), 100, 0);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}

package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's InputImage: an image to scan, kept either as a bitmap or as the
 * luminance (Y) plane of a camera frame; the rotation is not needed to decode it.
 */
public class InputImage {
    private final Bitmap bitmap;
    private final byte[] luminance;
    private final int width;
    private final int height;

    private InputImage(Bitmap bitmap, byte[] luminance, int width, int height) {
        this.bitmap = bitmap;
        this.luminance = luminance;
        this.width = width;
        this.height = height;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Copies the Y plane of a YUV_420_888 image, row by row. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        return new InputImage(null, luminance, width, height);
    }

    /** The bitmap, or null when the image holds a luminance plane. */
    public Bitmap getBitmapInternal() {
        return this.bitmap;
    }

    /** The Y plane (width * height bytes), or null when the image holds a bitmap. */
    public byte[] getLuminance() {
        return this.luminance;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}

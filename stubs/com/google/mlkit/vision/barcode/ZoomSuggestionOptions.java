package com.google.mlkit.vision.barcode;

/** Stand-in for ML Kit's ZoomSuggestionOptions: only its callback, which applies a suggested zoom. */
public class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoomRatio);
    }
}

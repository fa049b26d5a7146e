package com.google.mlkit.genai.prompt;

/** Stand-in for ML Kit GenAI's FeatureStatus values. */
public final class FeatureStatus {
    public static final int UNAVAILABLE = 0;
    public static final int DOWNLOADABLE = 1;
    public static final int DOWNLOADING = 2;
    public static final int AVAILABLE = 3;
}

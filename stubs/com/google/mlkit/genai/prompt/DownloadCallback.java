package com.google.mlkit.genai.prompt;

/** Stand-in for ML Kit GenAI's DownloadCallback: told how a model download ends. */
public interface DownloadCallback {
    void onDownloadCompleted();

    void onDownloadFailed(Exception e);
}

package com.google.mlkit.genai.prompt;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for ML Kit GenAI's future-based model client. The real client talks to the AICore
 * system service, which is not here, so the model is always unavailable: the status says so,
 * a download cannot start, and generation fails.
 */
public class GenerativeModelFutures {
    public static GenerativeModelFutures create(Context context) {
        return new GenerativeModelFutures();
    }

    public ListenableFuture checkStatus() {
        return Futures.immediateFuture(FeatureStatus.UNAVAILABLE);
    }

    public ListenableFuture download(DownloadCallback callback) {
        IllegalStateException e = new IllegalStateException("No on-device model service on this phone");
        callback.onDownloadFailed(e);
        throw e;
    }

    public ListenableFuture generateContent(GenerateContentRequest request) {
        return Futures.immediateFailedFuture(new IllegalStateException("On-device model unavailable"));
    }
}

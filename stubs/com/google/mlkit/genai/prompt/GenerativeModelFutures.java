package com.google.mlkit.genai.prompt;

import android.content.Context;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import unnamed.PendingResult;

/**
 * Stand-in for ML Kit GenAI's future-based model client. The real client talks to the AICore
 * system service, which is not here, so the model is always unavailable: the status says so,
 * a download cannot start, and generation fails.
 */
public class GenerativeModelFutures {
    public static GenerativeModelFutures create(Context context) {
        return new GenerativeModelFutures();
    }

    public PendingResult checkStatus() {
        Result result = new Result();
        result.complete(FeatureStatus.UNAVAILABLE);
        return result;
    }

    public PendingResult download(DownloadCallback callback) {
        IllegalStateException e = new IllegalStateException("No on-device model service on this phone");
        callback.onDownloadFailed(e);
        throw e;
    }

    public PendingResult generateContent(GenerateContentRequest request) {
        Result result = new Result();
        result.completeExceptionally(new IllegalStateException("On-device model unavailable"));
        return result;
    }

    private static final class Result extends CompletableFuture<Object> implements PendingResult {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            whenCompleteAsync((value, error) -> listener.run(), executor);
        }
    }
}

/*
 * Runs once a model future completes and sends its result through the ChannelReply. Kind 0 turns a
 * feature status number into a name; any other kind replies with the text of a generated response.
 * On failure kind 0 replies "unavailable" and other kinds reply the error "failed" with the
 * cause's message.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.genai.prompt.FeatureStatus;
import com.google.mlkit.genai.prompt.GenerateContentResponse;

import java.util.concurrent.ExecutionException;

/**
 * Replies the result of a finished model future: kind 0 the model status as a String, kind 1
 * the generated text, or the error "failed".
 */
public class ModelResultListener implements Runnable {
    public final ListenableFuture pending;
    public final ChannelReply reply;
    public final int kind;

    public ModelResultListener(ListenableFuture pending, ChannelReply reply, int kind) {
        this.pending = pending;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            // When this runs as the future's completion listener, get returns at once; run
            // earlier, it blocks the calling thread.
            value = this.pending.get();
        } catch (ExecutionException | InterruptedException e) {
            // The cause inside an ExecutionException carries the useful message; an interrupt
            // keeps the exception itself.
            Throwable cause = e instanceof ExecutionException && e.getCause() != null ? e.getCause() : e;
            if (this.kind == 0) {
                this.reply.success("unavailable");
            } else {
                this.reply.error("failed", cause.getMessage(), null);
            }
            return;
        }
        if (this.kind == 0) {
            this.reply.success(statusName(((Number) value).intValue()));
        } else {
            this.reply.success(((GenerateContentResponse) value).getText());
        }
    }

    /**
     * Any status other than the three known ones maps to "unavailable".
     */
    private static String statusName(int status) {
        switch (status) {
            case FeatureStatus.AVAILABLE: return "available";
            case FeatureStatus.DOWNLOADABLE: return "downloadable";
            case FeatureStatus.DOWNLOADING: return "downloading";
            default: return "unavailable";
        }
    }
}

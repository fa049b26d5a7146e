/*
 * Runs one of three actions chosen by kind, with first and second cast to the types that kind
 * needs. The one-argument invoke ignores its argument and delegates to invoke(), so each action
 * reads the permission state itself. Kind 9 replies with the result of the host's media-access
 * check, kind 12 dials voicemail, kind 13 starts a TextToSpeech engine used for one utterance, and
 * any other kind throws IllegalStateException.
 */
package unnamed;

import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telecom.TelecomManager;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.MethodCall;

/**
 * A no-argument action picked by {@code kind}: 12 dials voicemail once the dial permission is
 * granted, 13 speaks the {@code text} argument aloud, 9 replies whether media access was granted.
 * Also a permission callback: {@code invoke(granted)} runs the action, which re-checks the permission.
 */
public class TaggedAction implements Invocable, Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object granted) {
        // The granted flag is ignored, so a permission request that was denied still reaches case
        // 12, which then replies null.
        return invoke();
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 9:
                ((ChannelReply) this.first).success(((FeatureHost) this.second).hasMediaAccess(true));
                return null;
            case 12:
                {
                    EventChannelHelper controller = (EventChannelHelper) this.first;
                    ChannelReply reply = (ChannelReply) this.second;
                    // Without the dial permission the reply is null, distinct from the false sent
                    // when placing the call throws.
                    if (!controller.hasPermissions(EventChannelHelper.dialPermissions)) {
                        reply.success(null);
                        return null;
                    }
                    try {
                        TelecomManager telecom = controller.activity.getSystemService(TelecomManager.class);
                        // A voicemail: URI with an empty scheme-specific part asks the telecom
                        // service to dial voicemail; any exception from here, including a null
                        // service, is caught below.
                        telecom.placeCall(Uri.fromParts("voicemail", "", null), null);
                        reply.success(Boolean.TRUE);
                    } catch (Exception e) {
                        // Any failure to place the call replies false instead of reporting an
                        // error to the caller.
                        reply.success(Boolean.FALSE);
                    }
                    return null;
                }
            case 13:
                {
                    EventChannelHelper controller = (EventChannelHelper) this.first;
                    String text = ((MethodCall) this.second).argument("text");
                    // Null or empty text returns before any engine is created; case 13 sends no
                    // reply on any path.
                    if (text == null || text.isEmpty()) {
                        return null;
                    }
                    // A one-element array lets the init listener reach the engine it belongs to,
                    // because the lambda is written before the constructor returns and captured
                    // locals must be effectively final.
                    TextToSpeech[] speaker = new TextToSpeech[1];
                    speaker[0] = new TextToSpeech(controller.activity, status -> {
                        // Initialisation failed: the engine is shut down at once and nothing is
                        // spoken.
                        if (status != TextToSpeech.SUCCESS) {
                            speaker[0].shutdown();
                            return;
                        }
                        // Completion and error both shut the engine down, so each engine speaks a
                        // single utterance and is then freed.
                        speaker[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String id) {}

                            @Override
                            public void onDone(String id) {
                                speaker[0].shutdown();
                            }

                            @Override
                            public void onError(String id) {
                                speaker[0].shutdown();
                            }
                        });
                        // QUEUE_FLUSH replaces anything queued on this engine; the fixed id
                        // "announce" is what the progress listener receives.
                        speaker[0].speak(text, TextToSpeech.QUEUE_FLUSH, null, "announce");
                    });
                    return null;
                }
            default:
                // Kinds other than 9, 12 and 13 throw.
                throw new IllegalStateException("Unknown action kind " + this.kind);
        }
    }
}

/*
 * Handles the answer action from a call notification by finding the call by id and answering it
 * audio-only; other actions and unknown ids do nothing.
 */
package unnamed;

import android.content.Context;
import android.telecom.Call;
import android.telecom.VideoProfile;

/** Actions from the call notification, e.g. answering a ringing call. */
public final class NotificationHelper {
    public static void handleAction(Context context, String action, String callId) {
        if ("org.renlebex.android.TRULY_CALL_ANSWER".equals(action)) {
            Call call = ActiveCalls.find(callId);
            if (call != null) {
                call.answer(VideoProfile.STATE_AUDIO_ONLY);
            }
        }
    }
}

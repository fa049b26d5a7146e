/*
 * Keeps a static, insertion-ordered registry of telecom Call objects, each under a generated
 * string id, so other code can find a call by id or build a snapshot of all calls. Every method
 * synchronizes on the class, so registration and lookups share one lock.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.telecom.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The live phone calls, as the in-call service reports them, each under an id of its own. */
public final class ActiveCalls {
    /**
     * Insertion order makes describe list calls oldest first.
     */
    private static final Map<String, Call> CALLS = new LinkedHashMap<>();
    /**
     * The counter only rises, so ids are never reused. After call-1 and call-2, unregistering
     * call-1 still gives call-3 next. Registering one Call twice gives it two ids.
     */
    private static int nextId;

    public static synchronized String register(Call call) {
        String id = "call-" + (++nextId);
        CALLS.put(id, call);
        return id;
    }

    public static synchronized void unregister(Call call) {
        // Removing through values() drops only the first matching entry, so a call registered
        // twice keeps one id.
        CALLS.values().remove(call);
    }

    /** The call with this id, or null. */
    public static synchronized Call find(String id) {
        return CALLS.get(id);
    }

    /** A snapshot: {@code calls} (id, number, name, state of each) and the speaker and mute state. */
    public static synchronized Map describe(Context context) {
        List calls = new ArrayList();
        for (Map.Entry<String, Call> entry : CALLS.entrySet()) {
            // Details may be null; number and name are then reported as null.
            Call.Details details = entry.getValue().getDetails();
            Uri handle = details == null ? null : details.getHandle();
            Map call = new LinkedHashMap();
            call.put("id", entry.getKey());
            // For a tel: handle the scheme-specific part is the number, e.g. tel:+15551234 gives
            // +15551234.
            call.put("number", handle == null ? null : handle.getSchemeSpecificPart());
            call.put("name", details == null ? null : details.getCallerDisplayName());
            call.put("state", stateName(entry.getValue().getState()));
            calls.add(call);
        }
        Map snapshot = new LinkedHashMap();
        snapshot.put("calls", calls);
        AudioManager audio = context.getSystemService(AudioManager.class);
        // When there is no AudioManager, the speaker and muted keys are left out.
        if (audio != null) {
            snapshot.put("speaker", audio.isSpeakerphoneOn());
            snapshot.put("muted", audio.isMicrophoneMute());
        }
        return snapshot;
    }

    /**
     * Telecom states fold into five words. States not listed, such as a new call or one selecting
     * an account, read as "new".
     */
    private static String stateName(int state) {
        switch (state) {
            case Call.STATE_DIALING:
            case Call.STATE_CONNECTING:
                return "dialing";
            case Call.STATE_RINGING:
                return "ringing";
            case Call.STATE_HOLDING:
                return "holding";
            case Call.STATE_ACTIVE:
                return "active";
            case Call.STATE_DISCONNECTING:
            case Call.STATE_DISCONNECTED:
                return "ended";
            default:
                return "new";
        }
    }
}

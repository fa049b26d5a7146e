package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The call action an intent carries, for Dart: {action: "dial", number} for a dial or tel: view
 * intent, {action: "answer" | "inCall", callId} for the call notification; null for none.
 */
public final class IntentExtras {
    public static Map fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        String action = intent.getAction();
        Uri data = intent.getData();
        String callId = intent.getStringExtra("trulyCallId");
        if (Intent.ACTION_DIAL.equals(action) || Intent.ACTION_CALL.equals(action)
                || (Intent.ACTION_VIEW.equals(action) && data != null && "tel".equals(data.getScheme()))) {
            map.put("action", "dial");
            map.put("number", data != null ? data.getSchemeSpecificPart() : "");
        } else if (callId != null) {
            map.put("action", "org.renlebex.android.TRULY_CALL_ANSWER".equals(action) ? "answer" : "inCall");
            map.put("callId", callId);
        } else {
            return null;
        }
        return map;
    }
}

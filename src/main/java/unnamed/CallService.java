package unnamed;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.InCallService;

import org.renlebex.android.MainActivity;

/**
 * The in-call service the system binds while this app is the default dialer: keeps
 * {@link ActiveCalls} up to date and brings up the app in in-call mode for a new call.
 */
public class CallService extends InCallService {
    @Override
    public void onCallAdded(Call call) {
        ActiveCalls.register(call);
        startActivity(new Intent(this, MainActivity.class).putExtra("inCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCallRemoved(Call call) {
        ActiveCalls.unregister(call);
    }
}

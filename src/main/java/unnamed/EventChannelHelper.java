package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Telephony;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function1;

import org.renlebex.android.MainActivity;

/**
 * The calls helper behind the calls channel (ChannelDispatcher kind 27, where it is named
 * CallController): default dialer and SMS roles (request codes 7310/7311), runtime permissions
 * (7312), the launch action and the ringer. MainActivity routes the results back to it.
 */
public class EventChannelHelper {
    public static final String[] dialPermissions = {"android.permission.CALL_PHONE"};
    public static final String[] logPermissions = {"android.permission.READ_CALL_LOG"};
    public static final String[] READ_PERMISSIONS = {"android.permission.READ_SMS"};

    public final MainActivity activity;
    /** The calls channel, for sending "action" to Dart. */
    public MethodChannel channel;
    /** The role request waiting for its activity result, and its request code. */
    public ChannelReply pendingResult;
    public int requestCode;
    /** Told whether the 7312 permission request came back: every callback waiting on it. */
    public Function1 permissionCallback;
    /** The call action the app was launched with, answered once to Dart. */
    public Map launchAction;

    public EventChannelHelper(MainActivity activity) {
        this.activity = activity;
    }

    public Boolean isDefaultDialer() {
        TelecomManager telecom = this.activity.getSystemService(TelecomManager.class);
        return telecom != null && this.activity.getPackageName().equals(telecom.getDefaultDialerPackage());
    }

    public boolean hasPermission() {
        return isDefaultDialer();
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean isGranted(String[] permissions) {
        return hasPermissions(permissions);
    }

    /**
     * Calls back at once when all are granted; otherwise asks for them with code 7312, or, while
     * a 7312 request is already waiting, is told with it (each callback re-checks its own).
     */
    public void withPermissions(String[] permissions, Function1 callback) {
        if (hasPermissions(permissions)) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        Function1 waiting = this.permissionCallback;
        if (waiting != null) {
            this.permissionCallback = granted -> {
                waiting.invoke(granted);
                return callback.invoke(granted);
            };
            return;
        }
        this.permissionCallback = callback;
        this.activity.requestPermissions(permissions, 7312);
    }

    /**
     * Asks the user to make this app the holder of {@code role} (dialer or SMS); answers true at
     * once when it already is, else later from MainActivity.onActivityResult.
     */
    public void requestRole(String role, int code, ChannelReply reply) {
        boolean dialer = "android.app.role.DIALER".equals(role);
        Intent intent;
        if (Build.VERSION.SDK_INT >= 29) {
            RoleManager roles = this.activity.getSystemService(RoleManager.class);
            if (roles.isRoleHeld(role)) {
                reply.success(Boolean.TRUE);
                return;
            }
            intent = roles.createRequestRoleIntent(role);
        } else if (dialer) {
            if (isDefaultDialer()) {
                reply.success(Boolean.TRUE);
                return;
            }
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, this.activity.getPackageName());
        } else {
            if (PermissionStatus.isGranted(this.activity)) {
                reply.success(Boolean.TRUE);
                return;
            }
            intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT)
                    .putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, this.activity.getPackageName());
        }
        this.pendingResult = reply;
        this.requestCode = code;
        try {
            this.activity.startActivityForResult(intent, code);
        } catch (Exception e) {
            this.pendingResult = null;
            reply.success(Boolean.FALSE);
        }
    }

    /** Mutes or unmutes the ring stream (and the app's own ringtone); false when not allowed. */
    public Boolean setRingerSilenced(boolean silenced) {
        if (this.activity.ringtone != null) {
            if (silenced) {
                this.activity.ringtone.stop();
            } else {
                this.activity.ringtone.play();
            }
        }
        try {
            AudioManager audio = this.activity.getSystemService(AudioManager.class);
            audio.adjustStreamVolume(AudioManager.STREAM_RING,
                    silenced ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}

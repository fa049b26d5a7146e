package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;
import java.util.concurrent.ExecutorService;

import org.renlebex.android.MainActivity;

/**
 * The pickers channel's handler. "alarmSound" {uri} opens the alarm-sound picker (7503; answered
 * here through pendingResult); "ringtone" {uri} (6519), "file" {mimeType} (6517) and
 * "phoneNumbers" (permission 6518) are answered by MainActivity's result fields.
 */
public class MediaPickerHandler implements CallHandler {
    public Object activity;
    public ActivityCallback callback;
    public ExecutorService executor;
    public Handler mainHandler;
    public Object pendingResult;

    @Override
    public void onMethodCall(CallArgs call, ChannelReply result) {
        MainActivity activity = (MainActivity) this.activity;
        String uri = call.argument("uri");
        switch (call.method) {
            case "alarmSound":
                this.pendingResult = result;
                Uri existing = uri == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                        : "silent".equals(uri) ? null : Uri.parse(uri);
                this.callback.startForResult(pickerIntent(RingtoneManager.TYPE_ALARM, existing), 7503);
                return;
            case "ringtone":
                activity.ringtoneResult = result;
                this.callback.startForResult(pickerIntent(RingtoneManager.TYPE_RINGTONE, uri != null ? Uri.parse(uri) : null), 6519);
                return;
            case "file":
                FilePickerOptions options = new FilePickerOptions();
                if (call.argument("mimeType") != null) {
                    options.mimeType = call.argument("mimeType");
                }
                activity.fileResult = result;
                this.callback.startForResult(new FilePicker(activity, options).createIntent(), 6517);
                return;
            case "phoneNumbers":
                String permission = Build.VERSION.SDK_INT >= 26 ? "android.permission.READ_PHONE_NUMBERS" : "android.permission.READ_PHONE_STATE";
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    result.success(activity.getPhoneNumbers());
                } else {
                    activity.permissionResult = result;
                    activity.requestPermissions(new String[]{permission}, 6518);
                }
                return;
            default:
                result.notImplemented();
        }
    }

    private static Intent pickerIntent(int type, Uri existing) {
        return new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existing);
    }

    /** The display title of an alarm sound: null uri = the default alarm, "silent" = none. */
    public String getTitle(String uri) {
        if ("silent".equals(uri)) {
            return "Silent";
        }
        MainActivity activity = (MainActivity) this.activity;
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(activity,
                    uri == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : Uri.parse(uri));
            return ringtone != null ? ringtone.getTitle(activity) : null;
        } catch (Exception e) {
            return null;
        }
    }

    // Builder of Tink AES-CTR-HMAC AEAD parameters (KeyTemplates): kem holds the variant.
    public HpkeVariant kem;
    public HashType hashType;
    public Integer aesKeySize;
    public Integer hmacKeySize;
    public Integer tagSize;
    public Integer ivSize;

    public void setKeySize(int aesKeySize) {
        this.aesKeySize = aesKeySize;
    }

    public void setSaltSize(int hmacKeySize) {
        this.hmacKeySize = hmacKeySize;
    }

    public void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    public void setNonceSize(int ivSize) {
        this.ivSize = ivSize;
    }

    public HpkeKeyTemplate build() throws GeneralSecurityException {
        return HpkeKeyTemplate.create(this.aesKeySize, this.hmacKeySize, this.tagSize, this.ivSize, this.hashType, this.kem);
    }
}

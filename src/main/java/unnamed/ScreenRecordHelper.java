package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;

import androidx.core.content.ContextCompat;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import java.util.ArrayList;
import java.util.List;

import org.renlebex.android.MainActivity;
import org.renlebex.android.ScreenRecordService;

/**
 * The recording channel's handler. "start" {bubble, audio}: asks for the camera / microphone
 * permissions the options need (7413), then for the screen-capture consent (7412); MainActivity
 * then starts ScreenRecordService, which replies null once recording runs, or a failure message.
 * "stop": stops the service, which replies the saved file's path.
 */
public final class ScreenRecordHelper implements MethodCallHandler {
    public final Object activity;
    public Object pendingResult;
    public boolean cameraBubble;
    public boolean recordAudio;

    public ScreenRecordHelper(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        MainActivity activity = (MainActivity) this.activity;
        if ("start".equals(call.method)) {
            this.pendingResult = result;
            this.cameraBubble = Boolean.TRUE.equals(call.argument("bubble"));
            this.recordAudio = Boolean.TRUE.equals(call.argument("audio"));
            List<String> missing = new ArrayList<>();
            if (this.cameraBubble && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.CAMERA");
            }
            if (this.recordAudio && ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.RECORD_AUDIO");
            }
            if (missing.isEmpty()) {
                startRecording();
            } else {
                activity.requestPermissions(missing.toArray(new String[0]), 7413);
            }
        } else if ("stop".equals(call.method)) {
            if (!ScreenRecordService.running) {
                result.success(null);
                return;
            }
            ScreenRecordService.pendingCallback = new ResultCallback(12, this, result);
            activity.stopService(new Intent(activity, ScreenRecordService.class));
        } else {
            result.notImplemented();
        }
    }

    /** Opens the system's screen-capture consent; the answer comes to onActivityResult 7412. */
    public void startRecording() {
        MainActivity activity = (MainActivity) this.activity;
        MediaProjectionManager projections = activity.getSystemService(MediaProjectionManager.class);
        activity.startActivityForResult(projections.createScreenCaptureIntent(), 7412);
    }
}

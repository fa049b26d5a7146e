/*
 * Runs one screen recording as a foreground service. onStartCommand takes and clears the one-shot
 * pendingCallback, enters the foreground, points a MediaProjection virtual display at
 * MediaRecorder's input surface, and can add a camera preview window. onDestroy finalizes the file
 * and replies to whatever callback was set by then. The static running flag blocks a second
 * recording while one is active. release is shared by the failed-start path and onDestroy, and it
 * frees the bubble, camera, display, recorder and projection in that order. Recording can end
 * through the notification's "stop" action, through the projection's onStop, or through any other
 * stopSelf.
 */
package org.renlebex.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.File;

import unnamed.ContactsChannelHandler;
import unnamed.MultiTaskRunnable;
import unnamed.ResultCallback;

/**
 * Records the screen (and the microphone when asked) into an MP4 file through MediaProjection and
 * MediaRecorder, as a foreground service with notification 7411. When the shared app is hidden
 * (single-app sharing, API 34+) it shows the "NOT SHARING!" warning. With the extra bubble (and
 * the overlay right) a small window over other apps shows the front camera's preview while it
 * records. pendingCallback gets null
 * once recording runs (or the failure), and the file's path when it is stopped.
 */
public final class ScreenRecordService extends Service {
    /**
     * Static and unsynchronized. onStartCommand takes and clears it, and onDestroy reads it again,
     * so a caller who wants the file path must set it after the start and before stopping.
     */
    public static ResultCallback pendingCallback;
    /**
     * Set to true only after recording and the bubble have both started. It is cleared in
     * onDestroy, and it rejects any start that arrives in between.
     */
    public static volatile boolean running;

    public ContactsChannelHandler warningOverlay;

    /**
     * Projection callbacks, virtual display callbacks and the warning toggles all run on the main
     * thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaProjection projection;
    private VirtualDisplay display;
    /**
     * Set by record. It is deleted when the recorder cannot finalize it.
     */
    private File output;
    private Camera camera;
    private SurfaceView bubble;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent and the notification's "stop" action both end the service; onDestroy then
        // finishes whatever recording is running.
        if (intent == null || "stop".equals(intent.getAction())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        boolean audio = intent.getBooleanExtra("audio", false);
        // Without the overlay permission the recording still starts, just with no bubble.
        boolean bubble = intent.getBooleanExtra("bubble", false) && Settings.canDrawOverlays(this);
        // The callback is taken before the running check, so a rejected second start gets its own
        // error and cannot later receive the running recording's result.
        ResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (running) {
            if (callback != null) {
                callback.onError(new IllegalStateException("already recording"));
            }
            return START_NOT_STICKY;
        }
        try {
            // From API 29, startForeground must name the service types. The microphone and camera
            // types exist only from API 30, so older versions declare media projection alone.
            if (Build.VERSION.SDK_INT >= 29) {
                int type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION;
                if (audio && Build.VERSION.SDK_INT >= 30) {
                    type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                }
                if (bubble && Build.VERSION.SDK_INT >= 30) {
                    type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
                }
                // Foreground must come before record, because MediaProjection needs a running
                // foreground service of the media projection type.
                startForeground(7411, buildNotification(false), type);
            } else {
                startForeground(7411, buildNotification(false));
            }
            // These extras carry the user's screen capture consent result. Missing extras give
            // resultCode 0 and null data, and the projection then fails inside record.
            record(intent.getIntExtra("resultCode", 0), (Intent) intent.getParcelableExtra("data"), audio);
            if (bubble) {
                showBubble();
            }
            // If record or showBubble throws, running stays false, so onDestroy skips
            // recorder.stop and sends no second reply.
            running = true;
        } catch (Exception e) {
            // Release runs before stopSelf. onDestroy's own release is then a no-op, because every
            // field is already null.
            release();
            stopSelf();
            if (callback != null) {
                callback.onError(e);
            }
            return START_NOT_STICKY;
        }
        // A null success means recording has started; the file path arrives only through
        // onDestroy.
        if (callback != null) {
            callback.onSuccess(null);
        }
        return START_NOT_STICKY;
    }

    private void record(int resultCode, Intent data, boolean audio) throws Exception {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Video encoders want even sizes.
        int width = metrics.widthPixels & ~1;
        // Clearing the low bit rounds odd sizes down, e.g. 1081 becomes 1080, while even sizes
        // stay as they are.
        int height = metrics.heightPixels & ~1;
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The app's external Movies folder is used, or the cache folder when that is unavailable.
        // The millisecond timestamp keeps the names of successive recordings apart.
        this.output = new File(dir != null ? dir : getCacheDir(), "screen-" + System.currentTimeMillis() + ".mp4");
        // The Context constructor exists only from API 31.
        this.recorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(this) : new MediaRecorder();
        // MediaRecorder needs its sources set before the output format, and its encoders and their
        // settings after it. That is why the audio source is set here and the AAC settings come
        // later.
        if (audio) {
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        this.recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        this.recorder.setOutputFile(this.output.getAbsolutePath());
        this.recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        this.recorder.setVideoSize(width, height);
        this.recorder.setVideoFrameRate(30);
        // 6,000,000 bit/s at 30 frames per second.
        this.recorder.setVideoEncodingBitRate(6000000);
        if (audio) {
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            this.recorder.setAudioSamplingRate(44100);
            this.recorder.setAudioEncodingBitRate(128000);
        }
        // The input surface from getSurface is valid only after prepare, so prepare must come
        // before the virtual display is created.
        this.recorder.prepare();
        // getMediaProjection returns null for a result code other than RESULT_OK. The next line
        // then throws, and onStartCommand's catch reports the error.
        this.projection = getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, data);
        // The callback is registered before createVirtualDisplay, which on recent Android versions
        // refuses a projection that has no callback.
        this.projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                // The system or the user ended the capture. stopSelf leads to onDestroy, which
                // finishes the file.
                stopSelf();
            }

            @Override
            public void onCapturedContentVisibilityChanged(boolean isVisible) {
                // The argument is true when the captured content became hidden. The call is
                // posted, not run in place, and uses the same 4 that onDestroy passes.
                handler.post(new MultiTaskRunnable(ScreenRecordService.this, !isVisible, 4));
            }
        }, this.handler);
        // The display has the same size as the encoder, so frames go into the recorder's surface
        // without scaling.
        this.display = this.projection.createVirtualDisplay("ScreenRecord", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, this.recorder.getSurface(), null, this.handler);
        // Start comes last, once the surface has a producer.
        this.recorder.start();
    }

    /** The camera bubble: the front camera's preview in a small window over other apps. */
    private void showBubble() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop stops as soon as a front camera opens, so info then still describes that
        // camera. With no front camera, camera stays null and no bubble is shown.
        for (int id = 0; id < Camera.getNumberOfCameras() && this.camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                this.camera = Camera.open(id);
            }
        }
        if (this.camera == null) {
            return;
        }
        WindowManager windows = getSystemService(WindowManager.class);
        // The preview turned upright for the screen, mirrored as the front camera is.
        int degrees = windows.getDefaultDisplay().getRotation() * 90;
        // This is the front-camera formula with mirroring. For example, sensor 270 and rotation 0
        // give (360 - 270) % 360 = 90. Sensor 270 and rotation 90 give 360 - 0 = 360, which the
        // outer % 360 turns into 0.
        this.camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
        // The inner callback uses a final local, because release may null the field before the
        // surface appears.
        final Camera preview = this.camera;
        SurfaceView view = new SurfaceView(this);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // The preview can start only once the window's surface exists, which happens
                    // after addView.
                    preview.setPreviewDisplay(holder);
                    preview.startPreview();
                } catch (Exception e) {
                    // No preview: the camera failed, or was released as recording stopped.
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        float density = getResources().getDisplayMetrics().density;
        // The window is 96 by 128 dp, e.g. 192 by 256 px at density 2.0. It takes neither focus
        // nor touches, so input passes to the app beneath it. TYPE_APPLICATION_OVERLAY is required
        // from API 26, and TYPE_PHONE is used before that.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (96 * density), (int) (128 * density),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        // With BOTTOM and END gravity, x and y are offsets from the bottom and end edges, giving a
        // 16 dp margin from that corner.
        params.x = params.y = (int) (16 * density);
        windows.addView(view, params);
        // The view is stored only after addView succeeds. If addView throws, the camera is already
        // in its field, and release frees it.
        this.bubble = view;
    }

    /** The recording notification; {@code warning} when the shared app is not being recorded. */
    public Notification buildNotification(boolean warning) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel must exist before posting from API 26. Creating it again with the same
            // id does not make a second channel.
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("screen_record", "Screen recording", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "screen_record");
        } else {
            builder = new Notification.Builder(this);
        }
        // The two PendingIntents use distinct request codes 0 and 1, as the activity intent and
        // the service intent.
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // This action comes back to onStartCommand, which stops the service.
        PendingIntent stop = PendingIntent.getService(this, 1, new Intent(this, ScreenRecordService.class).setAction("stop"),
                PendingIntent.FLAG_IMMUTABLE);
        return builder.setSmallIcon(android.R.drawable.presence_video_online)
                .setContentTitle(warning ? "NOT SHARING!" : "Recording the screen")
                .setContentText(warning ? "The shared app is hidden, so it is not being recorded." : "Tap to open the app.")
                .setOngoing(true)
                .setContentIntent(open)
                .addAction(android.R.drawable.ic_media_pause, "Stop", stop)
                .build();
    }

    @Override
    public void onDestroy() {
        // The value is read before the flag is cleared, because it decides whether there is a file
        // to finish and a reply to send.
        boolean wasRunning = running;
        // Removes the warning overlay while running is still set.
        new MultiTaskRunnable(this, false, 4).run();
        running = false;
        String reply = null;
        if (wasRunning) {
            try {
                // stop throws a RuntimeException when no valid data was recorded, e.g. when
                // recording stops right after it starts. The partial file is then deleted, and the
                // reply is a message instead of a path.
                this.recorder.stop();
                reply = this.output.getAbsolutePath();
            } catch (RuntimeException e) {
                this.output.delete();
                reply = "Recording failed: " + e.getMessage();
            }
        }
        // Release runs after stop, so the recorder is finalized before it is freed.
        release();
        // true also removes the notification.
        stopForeground(true);
        ResultCallback callback = pendingCallback;
        pendingCallback = null;
        // A failed or rejected start has already replied, so only a running recording answers
        // here. The answer goes through onSuccess, whether it is a path or a failure message.
        if (wasRunning && callback != null) {
            callback.onSuccess(reply);
        }
        super.onDestroy();
    }

    /**
     * The window is removed before its camera is released, and the virtual display before the
     * recorder that owns its surface. The projection goes last. Each field is nulled, so a second
     * call does nothing.
     */
    private void release() {
        if (this.bubble != null) {
            getSystemService(WindowManager.class).removeView(this.bubble);
            this.bubble = null;
        }
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        if (this.display != null) {
            this.display.release();
            this.display = null;
        }
        if (this.recorder != null) {
            this.recorder.release();
            this.recorder = null;
        }
        if (this.projection != null) {
            MediaProjection stopped = this.projection;
            // The field is cleared before stop, because stop fires the onStop callback and a
            // re-entrant release must not stop the projection twice.
            this.projection = null;
            stopped.stop();
        }
    }
}

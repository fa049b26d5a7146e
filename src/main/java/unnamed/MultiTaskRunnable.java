package unnamed;

import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.csdcorp.speech_to_text.SpeechToTextPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint;
import io.flutter.embedding.engine.loader.FlutterApplicationInfo;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.List;
import kotlin.collections.CollectionsKt;

import org.renlebex.android.ScreenRecordService;

public final class MultiTaskRunnable implements Runnable {
    public final int mode;
    public final boolean flag;
    public final Object target;

    public MultiTaskRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    public MultiTaskRunnable(Context context, boolean flag) {
        this.mode = 3;
        this.flag = flag;
        this.target = context;
    }

    @Override
    public final void run() {
        ComponentName name = null;
        switch (this.mode) {
            case 0:
                RecordingState recordingState = (RecordingState) this.target;
                boolean enabled = this.flag;
                RecordingSession recordingSession = recordingState.sessionHolder;
                String trace = Tags.TAG;
                RecordingController recordingController = recordingSession.controller;
                if (recordingController.muted != enabled) {
                    recordingController.muted = enabled;
                    recordingController.events.dispatch(23, new SilenceEvent(enabled));
                    return;
                }
                return;
            case 1:
                AudioRecorderHolder audioRecorderHolder = (AudioRecorderHolder) this.target;
                boolean silenced = this.flag;
                AudioRecorder audioRecorder = audioRecorderHolder.recorder;
                if (audioRecorder.silenced != silenced) {
                    audioRecorder.silenced = silenced;
                    audioRecorder.updateState(true);
                    return;
                }
                Logs.debug("Recorder", "Audio source silenced transitions to the same state " + silenced);
                return;
            case 2:
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                boolean paused = this.flag;
                Player player = playerHolder.player;
                player.paused = paused;
                if (player.state == PlayerState.STARTED) {
                    player.refresh();
                    return;
                }
                return;
            case 3:
                boolean force = this.flag;
                Context context = (Context) this.target;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Unless forced, ignore wake-ups less than 10 seconds after the previous one.
                if (!force) {
                    long lastRun = PushHandler.lastRun;
                    if (lastRun != 0) {
                        if (elapsedRealtime - lastRun < 10000) {
                            return;
                        }
                    }
                }
                PushHandler.lastRun = elapsedRealtime;
                BinaryMessenger messenger = PushHandler.messenger;
                if (messenger == null) {
                    FlutterEngine engine = PushHandler.flutterEngine;
                    if (engine != null) {
                        DartExecutor dartExecutor = engine.executor;
                        if (dartExecutor != null) {
                            messenger = dartExecutor.messenger;
                        }
                    }
                }
                if (messenger != null) {
                    new MethodChannel(messenger, "trustedmutuals/background_sync").invokeMethod("wake", null, null);
                    return;
                }
                context.getClass();
                try {
                    // No running engine: start a headless one for the background sync entry point.
                    FlutterEngine engine = new FlutterEngine(context, null, new PlatformViewsController(), true, false);
                    DartExecutor dartExecutor = engine.executor;
                    PushHandler.flutterEngine = engine;
                    BinaryMessenger binaryMessenger = dartExecutor.messenger;
                    binaryMessenger.getClass();
                    new MethodChannel(binaryMessenger, "trustedmutuals/background_sync").setMethodCallHandler(new BackgroundSyncHandler(context, binaryMessenger));
                    PushHandler.register(context, binaryMessenger);
                    new MethodChannel(binaryMessenger, "trustedmutuals/push").setMethodCallHandler(new CallbackDispatcher(2, context, null));
                    FlutterLoader flutterLoader = (FlutterLoader) ShareContext.getInstance().loader;
                    dartExecutor.execute(new DartEntrypoint(((FlutterApplicationInfo) flutterLoader.flutterApplicationInfo).flutterAssetsDir, "backgroundSyncMain"), null);
                    PushHandler.handler.postDelayed(PushHandler.timeout, 300000);
                    return;
                } catch (Exception e) {
                    Log.w("BackgroundSync", "start: " + e);
                    PushHandler.cleanup();
                    return;
                }
            case 4:
                ScreenRecordService screenRecordService = (ScreenRecordService) this.target;
                boolean showWarning = this.flag;
                if (ScreenRecordService.running) {
                    ContactsChannelHandler contactsChannelHandler = screenRecordService.warningOverlay;
                    if (showWarning) {
                        if (contactsChannelHandler == null) {
                            contactsChannelHandler = new ContactsChannelHandler(screenRecordService, 1);
                        }
                        Context overlayContext = (Context) contactsChannelHandler.context;
                        overlay:
                        {
                            if (contactsChannelHandler.overlayView == null && Settings.canDrawOverlays(overlayContext)) {
                                float density = overlayContext.getResources().getDisplayMetrics().density;
                                TextView textView = new TextView(overlayContext);
                                textView.setText("NOT SHARING!");
                                textView.setTextColor(Color.rgb(255, 23, 68));
                                textView.setTextSize(2, 34.0f);
                                textView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                                textView.setLetterSpacing(0.06f);
                                textView.setGravity(Gravity.CENTER);
                                textView.setShadowLayer(8.0f, 0.0f, 0.0f, Color.BLACK);
                                textView.setBackgroundColor(Color.argb(153, 0, 0, 0));
                                int i = (int) (10.0f * density);
                                textView.setPadding(i, i, i, i);
                                // Overlay window type: application overlay on API 26+, phone window before.
                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
                                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                                layoutParams.y = (int) (48.0f * density);
                                try {
                                    ((WindowManager) contactsChannelHandler.windowManager).addView(textView, layoutParams);
                                } catch (Exception unused) {
                                    break overlay;
                                }
                                contactsChannelHandler.overlayView = textView;
                                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.15f, 1.0f);
                                ofFloat.setDuration(700);
                                ofFloat.setRepeatMode(2);
                                ofFloat.setRepeatCount(-1);
                                ofFloat.addUpdateListener(new OverlayPulseListener(textView));
                                ofFloat.start();
                                contactsChannelHandler.animator = ofFloat;
                            }
                        }
                        screenRecordService.warningOverlay = contactsChannelHandler;
                    } else if (contactsChannelHandler != null) {
                        ValueAnimator valueAnimator = (ValueAnimator) contactsChannelHandler.animator;
                        if (valueAnimator != null) {
                            valueAnimator.cancel();
                        }
                        contactsChannelHandler.animator = null;
                        TextView overlayView = (TextView) contactsChannelHandler.overlayView;
                        if (overlayView != null) {
                            try {
                                ((WindowManager) contactsChannelHandler.windowManager).removeView(overlayView);
                            } catch (Exception unused2) {
                            }
                        }
                        contactsChannelHandler.overlayView = null;
                    }
                    try {
                        NotificationManager notificationManager = screenRecordService.getSystemService(NotificationManager.class);
                        if (notificationManager != null) {
                            notificationManager.notify(7411, screenRecordService.buildNotification(showWarning));
                        }
                        return;
                    } catch (Exception unused3) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                SpeechToTextPlugin speechToTextPlugin = (SpeechToTextPlugin) this.target;
                boolean onDevice = this.flag;
                speechToTextPlugin.debugLog("Creating recognizer");
                if (speechToTextPlugin.intentLookup) {
                    Context pluginContext = speechToTextPlugin.pluginContext;
                    if (pluginContext != null) {
                        List<ResolveInfo> queryIntentServices = pluginContext.getPackageManager().queryIntentServices(new Intent("android.speech.RecognitionService"), 0);
                        queryIntentServices.getClass();
                        speechToTextPlugin.debugLog("RecognitionService, found: " + queryIntentServices.size());
                        for (ResolveInfo next : queryIntentServices) {
                            ServiceInfo serviceInfo = next.serviceInfo;
                            if (serviceInfo != null) {
                                speechToTextPlugin.debugLog("RecognitionService: packageName: " + serviceInfo.packageName + ", name: " + serviceInfo.name);
                            }
                        }
                        ResolveInfo firstService = (ResolveInfo) CollectionsKt.firstOrNull(queryIntentServices);
                        if (firstService != null) {
                            ServiceInfo firstServiceInfo = firstService.serviceInfo;
                            if (firstServiceInfo != null) {
                                name = new ComponentName(firstServiceInfo.packageName, firstServiceInfo.name);
                            }
                        }
                    }
                    SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(pluginContext, name);
                    speechToTextPlugin.debugLog("Setting listener after intent lookup");
                    recognizer.setRecognitionListener(speechToTextPlugin);
                    speechToTextPlugin.speechRecognizer = recognizer;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && onDevice) {
                        Context pluginContext = speechToTextPlugin.pluginContext;
                        pluginContext.getClass();
                        if (SpeechRecognizer.isOnDeviceRecognitionAvailable(pluginContext)) {
                            Context recognizerContext = speechToTextPlugin.pluginContext;
                            recognizerContext.getClass();
                            SpeechRecognizer createOnDeviceSpeechRecognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(recognizerContext);
                            speechToTextPlugin.debugLog("Setting on device listener");
                            createOnDeviceSpeechRecognizer.setRecognitionListener(speechToTextPlugin);
                            speechToTextPlugin.speechRecognizer = createOnDeviceSpeechRecognizer;
                        }
                    }
                    if (speechToTextPlugin.speechRecognizer == null) {
                        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(speechToTextPlugin.pluginContext);
                        speechToTextPlugin.debugLog("Setting default listener");
                        recognizer.setRecognitionListener(speechToTextPlugin);
                        speechToTextPlugin.speechRecognizer = recognizer;
                    }
                }
                if (speechToTextPlugin.speechRecognizer == null) {
                    Log.e("SpeechToTextPlugin", "Speech recognizer null");
                    ChannelReply pluginResult = speechToTextPlugin.activeResult;
                    if (pluginResult != null) {
                        pluginResult.error("recognizerNotAvailable", "Speech recognizer null", "");
                    }
                    speechToTextPlugin.activeResult = null;
                    return;
                }
                return;
        }
    }
}

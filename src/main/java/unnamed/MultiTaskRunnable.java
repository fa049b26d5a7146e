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
                    FlutterEngine engineHolder = PushHandler.flutterEngine;
                    if (engineHolder != null) {
                        DartExecutor dartExecutorHolder = engineHolder.executor;
                        if (dartExecutorHolder != null) {
                            messenger = dartExecutorHolder.messenger;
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
                    FlutterEngine flutterEngineHolder = new FlutterEngine(context, null, new PlatformViewsController(), true, false);
                    DartExecutor dartExecutorHolder2 = flutterEngineHolder.executor;
                    PushHandler.flutterEngine = flutterEngineHolder;
                    BinaryMessenger binaryMessenger = dartExecutorHolder2.messenger;
                    binaryMessenger.getClass();
                    new MethodChannel(binaryMessenger, "trustedmutuals/background_sync").setMethodCallHandler(new BackgroundSyncHandler(context, binaryMessenger));
                    PushHandler.register(context, binaryMessenger);
                    new MethodChannel(binaryMessenger, "trustedmutuals/push").setMethodCallHandler(new CallbackDispatcher(2, context, null));
                    FlutterLoader flutterLoader = (FlutterLoader) ShareContext.getInstance().loader;
                    dartExecutorHolder2.execute(new DartEntrypoint(((FlutterApplicationInfo) flutterLoader.flutterApplicationInfo).flutterAssetsDir, "backgroundSyncMain"), null);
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
                        Context context2 = (Context) contactsChannelHandler.context;
                        overlay:
                        {
                            if (contactsChannelHandler.overlayView == null && Settings.canDrawOverlays(context2)) {
                                float density = context2.getResources().getDisplayMetrics().density;
                                TextView textView = new TextView(context2);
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
                        TextView textView2 = (TextView) contactsChannelHandler.overlayView;
                        if (textView2 != null) {
                            try {
                                ((WindowManager) contactsChannelHandler.windowManager).removeView(textView2);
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
                    Context context3 = speechToTextPlugin.pluginContext;
                    if (context3 != null) {
                        List<ResolveInfo> queryIntentServices = context3.getPackageManager().queryIntentServices(new Intent("android.speech.RecognitionService"), 0);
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
                            ServiceInfo serviceInfo2 = firstService.serviceInfo;
                            if (serviceInfo2 != null) {
                                name = new ComponentName(serviceInfo2.packageName, serviceInfo2.name);
                            }
                        }
                    }
                    SpeechRecognizer createSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context3, name);
                    speechToTextPlugin.debugLog("Setting listener after intent lookup");
                    createSpeechRecognizer.setRecognitionListener(speechToTextPlugin);
                    speechToTextPlugin.speechRecognizer = createSpeechRecognizer;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && onDevice) {
                        Context context4 = speechToTextPlugin.pluginContext;
                        context4.getClass();
                        if (SpeechRecognizer.isOnDeviceRecognitionAvailable(context4)) {
                            Context context5 = speechToTextPlugin.pluginContext;
                            context5.getClass();
                            SpeechRecognizer createOnDeviceSpeechRecognizer = SpeechRecognizer.createOnDeviceSpeechRecognizer(context5);
                            speechToTextPlugin.debugLog("Setting on device listener");
                            createOnDeviceSpeechRecognizer.setRecognitionListener(speechToTextPlugin);
                            speechToTextPlugin.speechRecognizer = createOnDeviceSpeechRecognizer;
                        }
                    }
                    if (speechToTextPlugin.speechRecognizer == null) {
                        SpeechRecognizer createSpeechRecognizer2 = SpeechRecognizer.createSpeechRecognizer(speechToTextPlugin.pluginContext);
                        speechToTextPlugin.debugLog("Setting default listener");
                        createSpeechRecognizer2.setRecognitionListener(speechToTextPlugin);
                        speechToTextPlugin.speechRecognizer = createSpeechRecognizer2;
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

/*
 * Hosts the Flutter engine and connects native features to it. configureFlutterEngine opens one
 * MethodChannel per feature on the engine's messenger and hands each one to a helper object, while
 * the SMS, conversations and reminders channels are answered by private methods here. Requests
 * that leave the app (permission prompts, screen-capture consent, and the ringtone, alarm and file
 * pickers) park a pending reply in a helper or a field. onActivityResult and
 * onRequestPermissionsResult then pick that reply up by request code and answer Dart. onCreate and
 * onNewIntent read incoming intents, and the channels they send through exist only once
 * configureFlutterEngine has run.
 */
package org.renlebex.android;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.json.JSONException;

import unnamed.ActivityCallback;
import unnamed.AiModelHost;
import unnamed.BackgroundSyncHandler;
import unnamed.CallbackDispatcher;
import unnamed.ChannelDispatcher;
import unnamed.ChannelReply;
import unnamed.ContactsChannelHandler;
import unnamed.ContextHolder;
import unnamed.EventChannelHelper;
import unnamed.EventStream;
import unnamed.FeatureHost;
import unnamed.FileAttachment;
import unnamed.FilePicker;
import unnamed.FilePickerOptions;
import unnamed.IntentExtras;
import unnamed.MediaPickerHandler;
import unnamed.MediaSaver;
import unnamed.MmsHelper;
import unnamed.NotificationHelper;
import unnamed.Notifier;
import unnamed.PermissionRequester;
import unnamed.PermissionStatus;
import unnamed.PlatformBridge;
import unnamed.PushHandler;
import unnamed.ReminderManager;
import unnamed.ResultCallback;
import unnamed.RuleEntry;
import unnamed.ScreenRecordHelper;
import unnamed.ShareActionInvoker;
import unnamed.ShareContext;
import unnamed.ShareHelper;
import unnamed.SmsThreadLoader;
import unnamed.StringUtils;
import unnamed.ValueBundle;

/**
 * Main activity hosting the native plugins
 * (calls, screen recording, media picker).
 */
public final class MainActivity extends FlutterActivity {

    public static final int DEFAULT_CODE;

    public Ringtone ringtone;

    /**
     * Reply waiting for the phone-number permission answer (request 6518).
     * onRequestPermissionsResult takes it, clears it and sends getPhoneNumbers(); it is null when
     * nothing is pending.
     */
    public ChannelReply permissionResult;

    /**
     * Launcher channel holder built in configureFlutterEngine. onNewIntent uses it to tell Dart
     * about home-button presses, and it stays null until the engine is configured.
     */
    public ContextHolder homeIntentHandler;

    /**
     * Reply waiting for the ringtone picker (request 6519); it is cleared before being answered
     * once with a uri/title map or null.
     */
    public ChannelReply ringtoneResult;

    /**
     * Reply waiting for the file picker (request 6517); it is answered with the picked path or
     * null and then cleared.
     */
    public ChannelReply fileResult;

    /* --- MARK: CALLS FIELDS --- */

    public final EventChannelHelper callsHelper = new EventChannelHelper(this);

    /* --- MARK: RECORDING FIELDS --- */

    public final ScreenRecordHelper recordingHelper = new ScreenRecordHelper(this);

    /* --- MARK: MEDIA PICKER FIELDS --- */

    public final MediaPickerHandler ringtoneHandler;

    /* --- MARK: OTHER FIELDS --- */

    public final ContactsChannelHandler contactsHandler;

    /**
     * Contacts data-row MIME types: name, phone, email, postal address, organization, note,
     * website, event, nickname, IM, relation, SIP address and photo, held as a set.
     */
    public final Set contactMimeTypes;

    static {
        DEFAULT_CODE = 0;
    }

    /* --- MARK: SECONDARY CONSTRUCTOR --- */

    public MainActivity() {
        final ActivityCallback rawNotifier = new ActivityCallback(this, 0);
        // The picker is wired field by field: this activity, the callback above, its own
        // single-thread executor so its background jobs run one at a time in submission order, and
        // a Handler on the main looper so work posted there runs on the UI thread.
        final MediaPickerHandler pickerHandler = new MediaPickerHandler();
        pickerHandler.activity = this;
        pickerHandler.callback = rawNotifier;
        pickerHandler.executor = Executors.newSingleThreadExecutor();
        final Looper mainLooper = Looper.getMainLooper();
        pickerHandler.mainHandler = new Handler(mainLooper);
        this.ringtoneHandler = pickerHandler;
        this.contactsHandler = new ContactsChannelHandler(this, 0);
        this.contactMimeTypes = ArraysKt.toSet(new String[]{"vnd.android.cursor.item/name", "vnd.android.cursor.item/phone_v2",
                "vnd.android.cursor.item/email_v2", "vnd.android.cursor.item/postal-address_v2",
                "vnd.android.cursor.item/organization", "vnd.android.cursor.item/note",
                "vnd.android.cursor.item/website", "vnd.android.cursor.item/contact_event",
                "vnd.android.cursor.item/nickname", "vnd.android.cursor.item/im", "vnd.android.cursor.item/relation",
                "vnd.android.cursor.item/sip_address", "vnd.android.cursor.item/photo"});
    }

    /* --- MARK: METHODS --- */

    /**
     * Builds the contacts selection for the given account; an empty account means
     * contacts that belong to no account.
     */
    public static Pair buildSelection(String accountType, String accountName) {
        // Both arguments must be non-null because length() is called on them. Only when both are
        // empty is the account treated as absent. For example, "" and "" give the IS NULL
        // selection with no arguments, while "com.x" and "" still take the bound form below and
        // match account_name = ''.
        if (accountType.length() == 0 && accountName.length() == 0) {
            return new Pair("account_type IS NULL AND deleted = 0", new String[0]);
        }
        // The two placeholders are bound in order from the array, and deleted = 0 keeps contacts
        // marked for deletion out in both forms.
        return new Pair("account_type = ? AND account_name = ? AND deleted = 0", new String[]{accountType, accountName});
    }

    /**
     * setShowWhenLocked and setTurnScreenOn exist from API 27, so on older releases this does
     * nothing. Passing false undoes both flags.
     */
    public final void setLockScreenMode(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            this.setShowWhenLocked(on);
            this.setTurnScreenOn(on);
        }
    }

    /**
     * Registers the app's handlers on their channels once the engine is built.
     */
    @Override
    public final void configureFlutterEngine(FlutterEngine engine) {
        // Every channel below is created on this one messenger, which is also the one PushHandler
        // receives and onDestroy compares against.
        final BinaryMessenger messenger = engine.executor.messenger;
        // Stored on the helper because onNewIntent later sends call actions through it; it is null
        // until this runs.
        this.callsHelper.channel = new MethodChannel(messenger, "trustedmutuals/calls");
        this.callsHelper.channel.setMethodCallHandler(new ChannelDispatcher(this.callsHelper, 27));
        // One holder serves two channels: launcher here and minimized below. It is also kept as
        // homeIntentHandler for the home-button event.
        final ContextHolder home = new ContextHolder();
        home.context = this;
        home.activity = this;
        home.channel = new MethodChannel(messenger, "trustedmutuals/launcher");
        this.homeIntentHandler = home;
        home.channel.setMethodCallHandler(new ChannelDispatcher(new FeatureHost(this, Executors.newSingleThreadExecutor()), 4));
        // Media access is requested like the call permissions, and the action runs once the user has answered.
        final PermissionRequester mediaAccess = (permissions, action) -> this.callsHelper.withPermissions(permissions, granted -> action.invoke());
        new MethodChannel(messenger, "trustedmutuals/media").setMethodCallHandler(new ChannelDispatcher(new FeatureHost(this, mediaAccess), 11));
        new MethodChannel(messenger, "trustedmutuals/media_save").setMethodCallHandler(new ChannelDispatcher(new MediaSaver(this), 12));
        new MethodChannel(messenger, "trustedmutuals/minimized").setMethodCallHandler(new ChannelDispatcher(home, 14));
        final ValueBundle network = new ValueBundle(23, false);
        // The network handler gets this activity and its own channel reference before it is
        // attached to that channel.
        network.context = this;
        network.channel = new MethodChannel(messenger, "trustedmutuals/network");
        network.channel.setMethodCallHandler(new ChannelDispatcher(network, 23));
        new MethodChannel(messenger, "trustedmutuals/notifications").setMethodCallHandler(new ChannelDispatcher(new RuleEntry(this, Executors.newSingleThreadExecutor()), 24));
        new MethodChannel(messenger, "trustedmutuals/ai").setMethodCallHandler(new ChannelDispatcher(new AiModelHost(this), 26));
        // 25 is a kind that only onMethodCall's verifier branch serves.
        new MethodChannel(messenger, "trustedmutuals/verifier").setMethodCallHandler(new ChannelDispatcher(new PlatformBridge(this), 25));
        // These three helpers are method-call handlers themselves, so calls reach them directly
        // without a dispatcher.
        new MethodChannel(messenger, "trustedmutuals/recording").setMethodCallHandler(this.recordingHelper);
        new MethodChannel(messenger, "trustedmutuals/pickers").setMethodCallHandler(this.ringtoneHandler);
        new MethodChannel(messenger, "trustedmutuals/contacts").setMethodCallHandler(this.contactsHandler);
        // listen adds this exact stream object to the shared SMS listener set and cancel removes
        // it, so both calls must work on the same instance.
        final EventStream smsEvents = new EventStream(new MethodChannel(messenger, "trustedmutuals/sms"));
        smsEvents.channel.setMethodCallHandler((call, result) -> this.onSmsCall(smsEvents, call, result));
        // The shared ShareContext gets this activity here, because onConversationCall builds its
        // actions from that same instance.
        ShareContext.getInstance().activity = this;
        final EventStream conversationEvents = new EventStream(new MethodChannel(messenger, "trustedmutuals/conversations"));
        conversationEvents.channel.setMethodCallHandler((call, result) -> this.onConversationCall(conversationEvents, call, result));
        final MethodChannel reminders = new MethodChannel(messenger, "trustedmutuals/reminders");
        reminders.setMethodCallHandler((call, result) -> this.onReminderCall(reminders, call, result));
        // Lets push handling reach this engine. onDestroy clears it only while it still points at
        // this messenger.
        PushHandler.messenger = messenger;
        new MethodChannel(messenger, "trustedmutuals/push").setMethodCallHandler(new CallbackDispatcher(2, this, this));
        new MethodChannel(messenger, "trustedmutuals/background_sync").setMethodCallHandler(new BackgroundSyncHandler(this, messenger));
    }

    /**
     * The SMS channel: Dart's listen and cancel open and close the event stream (changed); one
     * thread's messages; sending an MMS.
     */
    private void onSmsCall(EventStream events, MethodCall call, ChannelReply result) {
        if (call.method.equals("listen")) {
            Notifier.ITEMS.add(events);
            result.success(null);
        } else if (call.method.equals("cancel")) {
            Notifier.ITEMS.remove(events);
            result.success(null);
        } else if (call.method.equals("thread")) {
            // threadId may arrive from Dart as an Integer or a Long, so it is read through Number.
            // The reply goes to the loader, and this branch does not answer it itself.
            final SmsThreadLoader loader = new SmsThreadLoader(this.callsHelper, result, ((Number) call.argument("threadId")).longValue());
            loader.call = call;
            loader.invoke();
        } else if (call.method.equals("sendMms")) {
            // A missing attachments argument counts as no attachments. Each map contributes its
            // path and mimeType, and either of them may be null.
            final List<FileAttachment> attachments = new ArrayList<>();
            final List<Map> files = call.argument("attachments");
            for (final Map file : files != null ? files : Collections.<Map>emptyList()) {
                attachments.add(new FileAttachment((String) file.get("path"), (String) file.get("mimeType")));
            }
            // Only IllegalStateException becomes a "failed" error for Dart; other exceptions are
            // not caught here.
            try {
                MmsHelper.sendMessage(this, call.argument("recipients"), call.argument("text"), attachments);
                result.success(true);
            } catch (IllegalStateException e) {
                result.error("failed", e.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
    }

    /**
     * The conversations channel: Dart's listen and cancel open and close the event stream (message);
     * a reply into a captured conversation (0), or a share into its app (1).
     */
    private void onConversationCall(EventStream events, MethodCall call, ChannelReply result) {
        // listen and cancel both answer null at once and return, so they never reach the kind
        // lookup below.
        if (call.method.equals("listen") || call.method.equals("cancel")) {
            if (call.method.equals("listen")) {
                ShareHelper.listeners.add(events);
            } else {
                ShareHelper.listeners.remove(events);
            }
            result.success(null);
            return;
        }
        // reply maps to 0 and share to 1. Any other method name gives -1 and is reported as not
        // implemented.
        final int kind = call.method.equals("reply") ? 0 : call.method.equals("share") ? 1 : -1;
        if (kind < 0) {
            result.notImplemented();
            return;
        }
        // The invoker's return value goes to Dart unchanged; a missing key argument is passed on
        // as null.
        result.success(new ShareActionInvoker(ShareContext.getInstance(), (String) call.argument("key"), call, kind).invoke());
    }

    /**
     * The reminders channel: Dart's listen and cancel open and close the event stream; sync stores
     * the items and snoozes (JSON text) and schedules them; events hands over the stored taps.
     */
    private void onReminderCall(MethodChannel channel, MethodCall call, ChannelReply result) {
        // listen, cancel and a successful sync fall through to the single success(null) at the
        // end. The other branches answer and return on their own, so no call is answered twice.
        final String method = call.method;
        if (method.equals("listen")) {
            // Only one listener is kept: a new listen replaces the previous stream, and cancel
            // drops whichever stream was listening.
            ReminderManager.eventListener = new EventStream(channel);
        } else if (method.equals("cancel")) {
            ReminderManager.eventListener = null;
        } else if (method.equals("sync")) {
            // Both values are stored as the raw JSON strings from Dart. apply() updates the
            // in-memory preferences before returning, so syncReminders sees the new values.
            ReminderManager.getPrefs(this).edit().putString("items", call.argument("items"))
                    .putString("snoozes", call.argument("snoozes")).apply();
            // If parsing fails, the stored strings stay as written and Dart gets a "failed" error.
            try {
                ReminderManager.INSTANCE.syncReminders(this);
            } catch (JSONException e) {
                result.error("failed", e.getMessage(), null);
                return;
            }
        } else if (method.equals("events")) {
            // Reading and then removing under the ReminderManager lock keeps a tap stored between
            // the two steps from being lost, as long as writers lock the same object. With nothing
            // stored, Dart gets "[]".
            synchronized (ReminderManager.INSTANCE) {
                result.success(ReminderManager.getPrefs(this).getString("events", "[]"));
                ReminderManager.getPrefs(this).edit().remove("events").apply();
            }
            return;
        } else {
            result.notImplemented();
            return;
        }
        result.success(null);
    }

    /**
     * Routes activity results to the helper that started the request:
     * 7310/7311 permission screens, 7412 screen capture consent,
     * 7503 alarm sound picker, 6519 ringtone picker, 6517 file picker.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final EventChannelHelper callHelper = this.callsHelper;
        // Holds the title for the ringtone picker or the uri string for the alarm picker; it stays
        // null when neither applies.
        String value = null;
        // 7310 and 7311 belong to the calls helper. The nested checks below then test 7412, 7503,
        // 6519 and 6517 in that order.
        if (requestCode != 7310 && requestCode != 7311) {
            final ScreenRecordHelper rec = this.recordingHelper;
            final MainActivity activity = (MainActivity) rec.activity;
            if (requestCode != 7412) {
                final MediaPickerHandler picker = this.ringtoneHandler;
                if (requestCode != 7503) {
                    if (requestCode != 6519) {
                        if (requestCode == 6517) {
                            String path;
                            // A cancelled picker, missing data or a failed read all give a null
                            // path, so Dart still gets an answer.
                            if (resultCode == RESULT_OK && data != null) {
                                try {
                                    new FilePicker(this, new FilePickerOptions());
                                    path = FilePicker.readResult(data);
                                } catch (Exception e) {
                                    path = null;
                                }
                            } else {
                                path = null;
                            }
                            final ChannelReply result = this.fileResult;
                            if (result != null) {
                                result.success(path);
                            }
                            // Cleared after answering, so a later result with the same code finds
                            // nothing to answer again.
                            this.fileResult = null;
                            return;
                        }
                        // Codes this class does not own go to FlutterActivity, which passes them
                        // on to registered plugins.
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    final ChannelReply result = this.ringtoneResult;
                    // The reply is taken and cleared first, so it is answered at most once.
                    this.ringtoneResult = null;
                    Uri picked;
                    if (resultCode == RESULT_OK && data != null) {
                        picked = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                    } else {
                        picked = null;
                    }
                    // No uri (a cancel or an empty pick) answers null; with no pending reply,
                    // nothing is sent.
                    if (picked == null) {
                        if (result != null) {
                            result.success(null);
                            return;
                        }
                    } else {
                        try {
                            final Ringtone pickedRingtone = RingtoneManager.getRingtone(this, picked);
                            if (pickedRingtone != null) {
                                value = pickedRingtone.getTitle(this);
                            }
                        } catch (Exception e) {
                        }
                        if (result != null) {
                            final Pair[] pairs = new Pair[2];
                            final String uri = picked.toString();
                            pairs[0] = new Pair("uri", uri);
                            pairs[1] = new Pair("title", value);
                            result.success(MapsKt.mapOf(pairs));
                        }
                    }
                } else {
                    // The alarm picker's reply lives on the media picker handler and is cleared
                    // before it is answered.
                    final ChannelReply result = (ChannelReply) picker.pendingResult;
                    picker.pendingResult = null;
                    if (resultCode == RESULT_OK && data != null) {
                        final Uri picked = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                        // There are three outcomes. No uri means silence and gives "silent"; the
                        // system default alarm leaves value null; any other sound gives its uri
                        // string. getTitle then receives that same value.
                        if (picked == null) {
                            value = "silent";
                        } else if (!picked.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))) {
                            // the default alarm sound is reported as a null uri
                            value = picked.toString();
                        }
                        if (result != null) {
                            final Pair[] pairs = new Pair[2];
                            pairs[0] = new Pair("uri", value);
                            final String title = picker.getTitle(value);
                            pairs[1] = new Pair("title", title);
                            result.success(MapsKt.mapOf(pairs));
                            return;
                        }
                    } else if (result != null) {
                        // A cancelled alarm picker answers null rather than a map.
                        result.success(null);
                        return;
                    }
                }
            } else {
                // Screen-capture consent: the reply is moved off the recording helper before
                // anything else.
                final ChannelReply result = (ChannelReply) rec.pendingResult;
                rec.pendingResult = null;
                if (resultCode == RESULT_OK && data != null) {
                    // Set before the service is started, and cleared again below if starting
                    // fails.
                    ScreenRecordService.pendingCallback = new ResultCallback(12, rec, result);
                    // The consent result code and data intent go to the service together with the
                    // camera-bubble and audio flags, which onRequestPermissionsResult may have
                    // switched off.
                    final Intent serviceIntent = new Intent(activity, ScreenRecordService.class).putExtra("resultCode", resultCode)
                            .putExtra("data", data).putExtra("bubble", rec.cameraBubble).putExtra("audio", rec.recordAudio);
                    try {
                        ContextCompat.startForegroundService(activity, serviceIntent);
                        return;
                    } catch (Exception e) {
                        // A start failure reaches Dart as a plain message sent through success,
                        // not as a channel error.
                        ScreenRecordService.pendingCallback = null;
                        if (result != null) {
                            result.success("Could not start recording: " + e.getMessage());
                        }
                        return;
                    }
                }
                // Denied or cancelled consent also answers with a message string.
                if (result != null) {
                    result.success("Screen recording was not allowed.");
                    return;
                }
            }
        } else {
            final ChannelReply result = callHelper.pendingResult;
            callHelper.pendingResult = null;
            if (result != null) {
                boolean granted;
                // The helper's stored request code, not the incoming one, picks the check: 7310
                // uses hasPermission, and anything else uses PermissionStatus.isGranted.
                if (callHelper.requestCode == 7310) {
                    granted = callHelper.hasPermission();
                } else {
                    granted = PermissionStatus.isGranted(callHelper.activity);
                }
                result.success(granted);
            }
        }
    }

    /**
     * Call extras are stored on the calls helper as launchAction, and an inCall extra shows the
     * activity over the lock screen. The call-answer action and the reminder intent run only on a
     * fresh start.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Map extras = IntentExtras.fromIntent(this.getIntent());
        this.callsHelper.launchAction = extras;
        final Intent intent = this.getIntent();
        if (intent != null && intent.getBooleanExtra("inCall", false)) {
            this.setLockScreenMode(true);
        }
        // savedInstanceState is null only on a fresh launch. After a recreation the same intent
        // comes back and would otherwise answer the call or handle the reminder again.
        if (savedInstanceState == null) {
            final Intent answer = this.getIntent();
            if (answer != null && Intrinsics.areEqual(answer.getAction(), "org.renlebex.android.TRULY_CALL_ANSWER")) {
                final String trulyCallId = answer.getStringExtra("trulyCallId");
                // An answer action without a trulyCallId is ignored.
                if (trulyCallId != null) NotificationHelper.handleAction(this, "org.renlebex.android.TRULY_CALL_ANSWER", trulyCallId);
            }
        }
        if (savedInstanceState == null) {
            // Passed false here, while onNewIntent passes true.
            ReminderManager.INSTANCE.handleReminderIntent(this, this.getIntent(), false);
        }
    }

    /**
     * Cancels notification 7301 and detaches push handling from this engine before the activity is
     * torn down.
     */
    @Override
    public final void onDestroy() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.cancel(7301);
        }
        // Wakes go to a headless engine once this engine is gone.
        if (PushHandler.messenger == this.engine.executor.messenger) {
            // The comparison is by reference, so a messenger set by another engine since then is
            // left alone.
            PushHandler.messenger = null;
        }
        super.onDestroy();
    }

    /**
     * Does the same inCall and call-answer handling as onCreate, but without the saved-state
     * check, then forwards call extras, reminders and home presses.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("inCall", false)) {
            this.setLockScreenMode(true);
        }
        if (Intrinsics.areEqual(intent.getAction(), "org.renlebex.android.TRULY_CALL_ANSWER")) {
            final String trulyCallId = intent.getStringExtra("trulyCallId");
            if (trulyCallId != null) NotificationHelper.handleAction(this, "org.renlebex.android.TRULY_CALL_ANSWER", trulyCallId);
        }
        final EventChannelHelper callHelper = this.callsHelper;
        // Unlike onCreate, extras are pushed to Dart at once as an "action" call. Without extras,
        // or before the calls channel exists, nothing is sent.
        Map extras = IntentExtras.fromIntent(intent);
        if (extras != null) {
            final MethodChannel channel = callHelper.channel;
            if (channel != null) {
                channel.invokeMethod("action", extras, null);
            }
        }

        ReminderManager.INSTANCE.handleReminderIntent(this, intent, true);
        // the home button relaunches this activity as the launcher
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_MAIN) &&
                intent.hasCategory(Intent.CATEGORY_HOME)) {
            // With no launcher channel yet, the home press is dropped.
            final ContextHolder currentHandler = this.homeIntentHandler;
            if (currentHandler != null) {
                final MethodChannel channel = currentHandler.channel;
                if (channel != null) {
                    channel.invokeMethod("home", null, null);
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Routes permission results to the helper that requested them;
     * other request codes go to the superclass.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        final EventChannelHelper callHelper = this.callsHelper;
        // Codes owned here are 7312 for calls-helper permissions, 7413 for recording options and
        // 6518 for phone numbers. Others go to FlutterActivity and on to plugins.
        if (requestCode != 7312) {
            final ScreenRecordHelper rec = this.recordingHelper;
            if (requestCode != 7413) {
                if (requestCode != 6518) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                } else {
                    ChannelReply result = this.permissionResult;
                    this.permissionResult = null;
                    if (result != null) {
                        // Dart gets the number list whatever the user chose, because
                        // getPhoneNumbers returns an empty list while the permission is missing.
                        result.success(this.getPhoneNumbers());
                    }
                }
            } else {
                // The reply is only checked here, not cleared, and recording goes ahead only while
                // a request is pending.
                final ChannelReply result = (ChannelReply) rec.pendingResult;
                final MainActivity activity = (MainActivity) rec.activity;
                if (result != null) {
                    // Options whose permission was not granted are switched off, so recording
                    // still starts with what is allowed. Any result but PERMISSION_GRANTED counts as
                    // not granted.
                    if (rec.cameraBubble && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                        rec.cameraBubble = false;
                    }
                    if (rec.recordAudio && ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        rec.recordAudio = false;
                    }
                    // Starts with whatever options are left, for example camera bubble on and
                    // audio off when only the camera was granted.
                    rec.startRecording();
                }
            }
        } else {
            // The callback is taken and cleared before it runs, so a callback that requests
            // permissions again can store a new one without it being wiped.
            final Function1 consumer = callHelper.permissionCallback;
            callHelper.permissionCallback = null;
            if (consumer != null) {
                // An empty grantResults array, from a cancelled request, gives false; so does any
                // permission denied.
                boolean granted = grantResults.length != 0;
                // For [GRANTED, DENIED], granted starts true, stays true after 0 and becomes false
                // after -1.
                for (int grant : grantResults) {
                    granted &= grant == PackageManager.PERMISSION_GRANTED;
                }
                consumer.invoke(granted);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Returns the device's own phone numbers without duplicates, in the order found, or an empty
     * list when the permission is missing.
     */
    public final List<String> getPhoneNumbers() {
        // From API 26 READ_PHONE_NUMBERS is checked; older releases use READ_PHONE_STATE.
        final String perm = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "android.permission.READ_PHONE_NUMBERS" : "android.permission.READ_PHONE_STATE";
        if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
            return Collections.emptyList();
        } else {
            // A LinkedHashSet drops a number reported by two subscriptions and keeps first-seen
            // order.
            final Set<String> numbers = new LinkedHashSet<>();
            try {
                // Both services are looked up by name and cast only if they have the expected
                // type, so a missing service leaves that source null instead of throwing.
                final Object subMgr = this.getSystemService("telephony_subscription_service");
                final SubscriptionManager subscriptionManager = (subMgr instanceof SubscriptionManager) ? (SubscriptionManager) subMgr : null;
                final Object telMgr = this.getSystemService("phone");
                final TelephonyManager telephonyManager = (telMgr instanceof TelephonyManager) ? (TelephonyManager) telMgr : null;
                // A null subscription list, such as with no manager, is treated as empty.
                final List<SubscriptionInfo> subscriptions = subscriptionManager != null ? subscriptionManager.getActiveSubscriptionInfoList() : null;
                final List<SubscriptionInfo> activeSubscriptions = subscriptions != null ? subscriptions : Collections.emptyList();
                for (final SubscriptionInfo subscription : activeSubscriptions) {
                    String number = null;
                    // On API 33 and up the number is asked from SubscriptionManager by
                    // subscription id; older releases read it from SubscriptionInfo.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (subscriptionManager != null) {
                            number = subscriptionManager.getPhoneNumber(subscription.getSubscriptionId());
                        }
                    } else {
                        number = subscription.getNumber();
                    }
                    // Null and blank numbers are skipped.
                    if (number != null && !StringUtils.isBlank(number)) numbers.add(number);
                }
                // fall back to the line 1 number when no subscription reports one
                if (numbers.isEmpty()) {
                    // Used only when no subscription gave a number, and only if it is not blank.
                    final String telephonyNumber = telephonyManager != null ? telephonyManager.getLine1Number() : null;
                    if (telephonyNumber != null && !StringUtils.isBlank(telephonyNumber)) numbers.add(telephonyNumber);
                }
            } catch (final Exception ignored) {
            }
            // Any exception above, such as a SecurityException, keeps the numbers gathered so far.
            // The set is copied into a List for the channel reply.
            return CollectionsKt.toList(numbers);
        }
    }
}

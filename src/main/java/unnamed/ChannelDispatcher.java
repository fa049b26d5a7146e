/*
 * Routes callbacks from several Android features to the objects that implement them, with one
 * class standing in for many listener interfaces. Each instance pairs a delegate with a kind
 * number; onMethodCall, processImage and onSuccess switch on kind to pick how to cast and use the
 * delegate, while the other callbacks assume one fixed delegate type. Flutter method calls arrive
 * in onMethodCall and go to launcher, media, media-saving, notification, network,
 * notification-rule, on-device AI, phone-call or verifier handling, each answering through the
 * ChannelReply either at once or from background work. Camera frames go through processImage to a
 * frame streamer or to barcode scanning, and scan results come back through onSuccess. Building an
 * instance with a delegate that doesn't match the kind or the callback used ends in a
 * ClassCastException when that callback runs.
 */
package unnamed;

import static com.google.common.base.Preconditions.checkArgument;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Image;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.Call;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.MimeTypes;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.mlkit.genai.prompt.GenerateContentRequest;
import com.google.mlkit.genai.prompt.TextPart;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.view.TextureRegistry;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.renlebex.android.MainActivity;

/**
 * Because one class implements every interface, each listener role is just a new instance with a
 * different delegate and kind; which interface method is valid to call depends entirely on how the
 * instance was built.
 */
public final class ChannelDispatcher implements MessageHandler, MethodCallHandler, AsyncFunction, SurfaceRequestHandler,
        CompleterResolver, OutcomeCallback, FileConsumer, OnCompleteListener, ReplyCallback, VoidTransform,
        BatchListener, OnSuccessListener, ZoomSuggestionOptions.ZoomCallback {
    /**
     * Target of every forwarded callback; it is cast to a different type in each method and in
     * each kind branch, so it must match both the kind and the interface through which the
     * instance is used.
     */
    public final Object delegate;
    /**
     * Branch selector read by processImage, onMethodCall and onSuccess; the single-purpose
     * callbacks such as apply, loadModel or setZoom ignore it.
     */
    public final int kind;

    /**
     * Builds the instance used as a surface request handler: kind 15 with the surface producer as
     * delegate, which configureSurface casts back to a SurfaceProducer.
     */
    public ChannelDispatcher(BarcodeCamera camera, TextureRegistry.SurfaceProducer producer) {
        this.kind = 15;
        this.delegate = producer;
    }

    /**
     * Handles the AI channel for kind 26. It obtains a cached OnDeviceModel from the host, then
     * dispatches on the method name to status, download or generate, and answers any other name
     * with notImplemented. A null model makes each method report that the feature is unavailable
     * in its own way: an error for generate, false for download, and the string "unavailable" for
     * status.
     */
    private final void handleAiCall(MethodCall call, ChannelReply result) {
        AiModelHost host = (AiModelHost) this.delegate;
        OnDeviceModel model;
        // The model is only tried on Android O and newer; on older versions model stays null and
        // every method reports unavailability without touching the host.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            model = (OnDeviceModel) host.model;
            if (model == null) {
                // Construction happens only on first use and the result is stored on the host, so
                // later calls reuse the same model and its client and executor.
                try {
                    model = new OnDeviceModel((Activity) host.activity);
                    host.model = model;
                } catch (Throwable e) {
                    // Any Throwable from the constructor is swallowed and nothing is stored on the
                    // host, so each later call retries construction instead of remembering the
                    // failure.
                    model = null;
                }
            }
        } else {
            model = null;
        }
        String method = call.method;
        // The hash only narrows the candidates; equals confirms the name, so a different string
        // with a colliding hash still falls through to notImplemented.
        int hashCode = method.hashCode();
        if (hashCode != -892481550) {
            if (hashCode != 1427818632) {
                // generate needs the model; without one it answers with the error code
                // "unavailable" rather than a success value.
                if (hashCode == 1810371957 && method.equals("generate")) {
                    if (model == null) {
                        ((ChannelReply) result).error("unavailable", "This phone has no built-in AI model.", null);
                        return;
                    }
                    // A missing prompt is sent as an empty string instead of failing the call.
                    String prompt = (String) call.argument("prompt");
                    if (prompt == null) {
                        prompt = "";
                    }
                    Integer maxTokensArg = (Integer) call.argument("maxTokens");
                    // maxTokens falls back to 256 when the caller leaves it out.
                    int maxTokens = maxTokensArg != null ? maxTokensArg.intValue() : 256;
                    GenerateContentRequest request;
                    try {
                        // The request carries a single text part with the prompt, the token limit
                        // and a fixed temperature of 0.4.
                        GenerateContentRequest.Builder builder = GenerateContentRequest.Companion.builder(new TextPart(prompt));
                        builder.setMaxOutputTokens(maxTokens);
                        builder.setTemperature(0.4F);
                        request = builder.build();
                    } catch (Exception e) {
                        // Builder failures become a "failed" error carrying the exception message,
                        // which may be null.
                        String message = e.getMessage();
                        ((ChannelReply) result).error("failed", message, null);
                        return;
                    }
                    // generateContent returns a future, so this method returns without answering;
                    // ModelResultListener runs on the model's executor when the future completes
                    // and must answer the reply, with tag 1 selecting generate handling.
                    ListenableFuture pending = model.client.generateContent(request);
                    pending.addListener(new ModelResultListener(pending, (ChannelReply) result, 1), model.executor);
                    return;
                }
            } else if (method.equals("download")) {
                // Without a model download answers false instead of an error, so the caller can
                // treat it like a failed attempt.
                if (model == null) {
                    Boolean downloaded = Boolean.FALSE;
                    ((ChannelReply) result).success(downloaded);
                    return;
                }
                // true is sent as soon as download returns without throwing; the reply doesn't
                // wait for the download to finish, and progress goes only to the DownloadListener.
                try {
                    model.client.download(new DownloadListener());
                    Boolean downloaded = Boolean.TRUE;
                    ((ChannelReply) result).success(downloaded);
                    return;
                } catch (Exception e) {
                    // An exception while starting the download also answers false rather than an
                    // error.
                    Boolean downloaded = Boolean.FALSE;
                    ((ChannelReply) result).success(downloaded);
                    return;
                }
            }
        } else if (method.equals("status")) {
            // status reports a missing model as the success value "unavailable", unlike generate,
            // which uses an error.
            if (model == null) {
                ((ChannelReply) result).success("unavailable");
                return;
            }
            // The status check is asynchronous too; the listener with tag 0 answers the reply once
            // the future settles.
            ListenableFuture pending = model.client.checkStatus();
            pending.addListener(new ModelResultListener(pending, (ChannelReply) result, 0), model.executor);
            return;
        }
        ((ChannelReply) result).notImplemented();
    }

    /**
     * Handles the phone channel for kind 27 with an EventChannelHelper as delegate. Per-call
     * commands look up the target Call through ActiveCalls.find, swallow any exception and answer
     * null even when no call matches. Permission-gated commands pass a callback to withPermissions
     * and return at once; that callback answers later. A name matching no case breaks out of the
     * switch and gets notImplemented.
     */
    private final void handleCallCommand(MethodCall args, ChannelReply result) {
        EventChannelHelper controller = (EventChannelHelper) this.delegate;
        MainActivity activity = controller.activity;
        boolean started = false;
        // Boxed zero used as the default for the since arguments of receivedCallsSince and
        // callTotals, so a missing value means counting from time zero.
        Number zero = 0;
        String callId = (String) args.argument("");
        String method = args.method;
        int hashCode = method.hashCode();
        // Permission sets shared with the helper: dialPermissions gates dialVoicemail and
        // placeCall, logPermissions gates the call-log commands.
        String[] dialPermissions = EventChannelHelper.dialPermissions;
        String role = "android.app.role.DIALER";
        String[] logPermissions = EventChannelHelper.logPermissions;
        // Placeholder used in openDefaultApps so that a missing role-screen intent becomes null
        // and is filtered out before any launch is tried.
        Intent noIntent = null;
        // Each case first confirms the name with equals, because the switch is on the hash only; a
        // mismatch breaks to the notImplemented at the end.
        switch (hashCode) {
            case -2008522753:
                if (!method.equals("speaker")) {
                    break;
                }
                ((ChannelReply) result).success(null);
                return;
            case -1708606089:
                {
                    if (!method.equals("batteryLevel")) {
                        break;
                    }
                    // -1 is returned when the battery service can't be read or throws, so the
                    // caller gets a number either way.
                    int level = -1;
                    try {
                        Object service = activity.getSystemService("batterymanager");
                        level = ((BatteryManager) service).getIntProperty(4);
                    } catch (Exception e) {}
                    ((ChannelReply) result).success(level);
                    return;
                }
            case -1445054430:
                {
                    if (!method.equals("isDefaultSms")) {
                        break;
                    }
                    // Answers with PermissionStatus.isGranted for the activity, with no prompt
                    // shown.
                    Boolean isDefault = PermissionStatus.isGranted(activity);
                    ((ChannelReply) result).success(isDefault);
                    return;
                }
            case -1412808770:
                if (!method.equals("answer")) {
                    break;
                }
                // Lookup and telecom failures are ignored, and the reply is null whether or not
                // the call was found or answered.
                try {
                    Call activeCall = ActiveCalls.find(callId);
                    if (activeCall != null) {
                        activeCall.answer(0);
                    }
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case -1224575315:
                if (!method.equals("hangUp")) {
                    break;
                }
                try {
                    Call activeCall = ActiveCalls.find(callId);
                    if (activeCall != null) {
                        activeCall.disconnect();
                    }
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case -934710369:
                if (!method.equals("reject")) {
                    break;
                }
                try {
                    Call activeCall = ActiveCalls.find(callId);
                    if (activeCall != null) {
                        // Rejects the call without sending a text message back to the caller.
                        activeCall.reject(false, null);
                    }
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case -840560936:
                if (!method.equals("unhold")) {
                    break;
                }
                try {
                    Call activeCall = ActiveCalls.find(callId);
                    if (activeCall != null) {
                        activeCall.unhold();
                    }
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case -798503202:
                {
                    if (!method.equals("silenceRinger")) {
                        break;
                    }
                    // silenceRinger and unsilenceRinger both delegate to setRingerSilenced and
                    // return whatever Boolean it reports.
                    Boolean silenced = controller.setRingerSilenced(true);
                    ((ChannelReply) result).success(silenced);
                    return;
                }
            case -729079755:
                if (!method.equals("askBluetooth")) {
                    break;
                }
                // On Android S and newer, Bluetooth connect is a runtime permission, so it is
                // requested and the tagged callback holding the helper and reply answers after the
                // user decides; older versions answer null at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    controller.withPermissions(new String[]{"android.permission.BLUETOOTH_CONNECT"},
                            new TaggedCallback(new Pair(controller, result), 18));
                    return;
                }
                ((ChannelReply) result).success(null);
                return;
            case -649620375:
                {
                    if (!method.equals("announce")) {
                        break;
                    }
                    // The announce action runs on this thread with its exceptions swallowed, so
                    // the reply is null whether or not the announcement worked.
                    TaggedAction announce = new TaggedAction(13, controller, args);
                    ChannelReply reply = (ChannelReply) result;
                    try {
                        announce.invoke();
                    } catch (Exception e) {}
                    reply.success(null);
                    return;
                }
            case -603672794:
                {
                    if (!method.equals("receivedCallsSince")) {
                        break;
                    }
                    // A missing since becomes 0; a value sent as a Long or Integer is accepted
                    // because only Number is required.
                    Number since = (Number) args.argument("since");
                    long sinceMillis = (since != null ? since : zero).longValue();
                    // Without call-log permission this answers null immediately and doesn't
                    // prompt, unlike callLog and callTotals, which request the permission.
                    if (!controller.hasPermissions(logPermissions)) {
                        ((ChannelReply) result).success(null);
                        return;
                    }
                    // The log query runs on a new thread so it doesn't block the channel thread;
                    // ThreadQueryTask is responsible for answering.
                    new Thread(new ThreadQueryTask(controller, sinceMillis, result, 1)).start();
                    return;
                }
            case -519033019:
                if (!method.equals("inCallDone")) {
                    break;
                }
                // Turns off the activity's lock-screen mode when the in-call UI is finished.
                activity.setLockScreenMode(false);
                ((ChannelReply) result).success(null);
                return;
            case -311341902:
                if (!method.equals("requestDefault")) {
                    break;
                }
                // Asks for the dialer role; requestRole keeps the reply and answers it later. The
                // SMS variant uses the same helper with a different request code.
                controller.requestRole("android.app.role.DIALER", 7310, (ChannelReply) result);
                return;
            case -285474587:
                {
                    if (!method.equals("unsilenceRinger")) {
                        break;
                    }
                    Boolean silenced = controller.setRingerSilenced(false);
                    ((ChannelReply) result).success(silenced);
                    return;
                }
            case 3094057:
                if (!method.equals("")) {
                    break;
                }
                // Sends a short DTMF tone for the first character of the digit argument; a null or
                // empty digit sends nothing.
                try {
                    String digit = (String) args.argument("digit");
                    if (digit != null) {
                        Character first;
                        if (digit.length() == 0) {
                            first = null;
                        } else {
                            first = digit.charAt(0);
                        }
                        if (first != null) {
                            char tone = first;
                            Call activeCall = ActiveCalls.find(callId);
                            if (activeCall != null) {
                                // The tone is stopped right after it starts, so each call produces
                                // one short tone rather than a held key.
                                activeCall.playDtmfTone(tone);
                                activeCall.stopDtmfTone();
                            }
                        }
                    }
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case 3208383:
                if (!method.equals("hold")) {
                    break;
                }
                try {
                    Call activeCall = ActiveCalls.find(callId);
                    if (activeCall != null) {
                        activeCall.hold();
                    }
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case 3363353:
                if (!method.equals("mute")) {
                    break;
                }
                ((ChannelReply) result).success(null);
                return;
            case 94425557:
                {
                    if (!method.equals("calls")) {
                        break;
                    }
                    // Answers with the map that ActiveCalls.describe builds from the current
                    // calls.
                    Map calls = ActiveCalls.describe(activity);
                    ((ChannelReply) result).success(calls);
                    return;
                }
            case 108704329:
                if (!method.equals("route")) {
                    break;
                }
                try {
                    String route = (String) args.argument("route");
                    Integer index = (Integer) args.argument("index");
                } catch (Exception e) {}
                ((ChannelReply) result).success(null);
                return;
            case 124711001:
                if (!method.equals("dialVoicemail")) {
                    break;
                }
                // Dialing voicemail needs the dial permissions; the tagged action runs and answers
                // only after withPermissions completes.
                controller.withPermissions(dialPermissions, new TaggedAction(12, controller, (ChannelReply) result));
                return;
            case 443070475:
                {
                    if (!method.equals("openCallSettings")) {
                        break;
                    }
                    // The intents are tried in order and the first one that starts without
                    // throwing wins; for example, if no activity handles the telecom call-settings
                    // action, startActivity throws and the generic call-settings screen is tried
                    // next.
                    for (Object candidate : CollectionsKt.listOf(new Intent[]{new Intent("android.telecom.action.SHOW_CALL_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), new Intent("android.settings.CALL_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)})) {
                        Intent intent = (Intent) candidate;
                        try {
                            activity.startActivity(intent);
                            Boolean opened = Boolean.TRUE;
                            ((ChannelReply) result).success(opened);
                            return;
                        } catch (Exception e) {}
                    }
                    // Reached only when every candidate threw, so false means no settings screen
                    // could be opened.
                    Boolean opened = Boolean.FALSE;
                    ((ChannelReply) result).success(opened);
                    return;
                }
            case 548613126:
                {
                    if (!method.equals("callLog")) {
                        break;
                    }
                    Integer limitArg = (Integer) args.argument("limit");
                    // limit defaults to 300 entries when the caller leaves it out.
                    int limit = limitArg != null ? limitArg.intValue() : 300;
                    // An explicit false in the flag argument means don't prompt: without
                    // permission the reply is null at once. Any other value goes through
                    // withPermissions, which may ask the user.
                    if (Intrinsics.areEqual(args.argument(""), Boolean.FALSE) && !controller.hasPermissions(logPermissions)) {
                        ((ChannelReply) result).success(null);
                        return;
                    }
                    // CallLogCallback receives the limit and answers once permission handling
                    // finishes.
                    controller.withPermissions(logPermissions, new CallLogCallback(controller, limit, 2, (ChannelReply) result));
                    return;
                }
            case 583187401:
                {
                    if (!method.equals("launchAction")) {
                        break;
                    }
                    // launchAction is handed out once and then cleared, so a second call returns
                    // null until the helper records a new action.
                    Map launchAction = controller.launchAction;
                    ((ChannelReply) result).success(launchAction);
                    controller.launchAction = null;
                    return;
                }
            case 965025207:
                {
                    if (!method.equals("isDefault")) {
                        break;
                    }
                    // Answers with the helper's isDefaultDialer check, without prompting.
                    Boolean isDefault = controller.isDefaultDialer();
                    ((ChannelReply) result).success(isDefault);
                    return;
                }
            case 1612592557:
                {
                    if (!method.equals("callTotals")) {
                        break;
                    }
                    Number since = (Number) args.argument("since");
                    long sinceMillis = (since != null ? since : zero).longValue();
                    // callTotals always goes through withPermissions, so a missing permission can
                    // prompt; since defaults to 0.
                    controller.withPermissions(logPermissions, new CallTotalsCallback(controller, (ChannelReply) result, sinceMillis));
                    return;
                }
            case 1718836226:
                {
                    if (!method.equals("openVoicemailSettings")) {
                        break;
                    }
                    // Same first-that-starts fallback as the call settings, with three screens
                    // from most specific to most general; false means all three threw.
                    for (Object candidate : CollectionsKt.listOf(new Intent[]{new Intent("android.telephony.action.CONFIGURE_VOICEMAIL")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), new Intent("android.settings.VOICEMAIL_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            new Intent("android.telecom.action.SHOW_CALL_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)})) {
                        Intent intent = (Intent) candidate;
                        try {
                            activity.startActivity(intent);
                            Boolean opened = Boolean.TRUE;
                            ((ChannelReply) result).success(opened);
                            return;
                        } catch (Exception e) {}
                    }
                    Boolean opened = Boolean.FALSE;
                    ((ChannelReply) result).success(opened);
                    return;
                }
            case 1791683589:
                {
                    if (!method.equals("placeCall")) {
                        break;
                    }
                    // A missing number is treated as empty so the blank check below rejects it.
                    String number = (String) args.argument("number");
                    if (number == null) {
                        number = "";
                    }
                    // A blank number answers "failed" right away, before any permission request or
                    // dialing.
                    if (StringOps.isBlank(number)) {
                        ((ChannelReply) result).success("failed");
                        return;
                    }
                    // PlaceCallCallback dials once the dial permissions are granted and answers
                    // with the outcome.
                    controller.withPermissions(dialPermissions, new PlaceCallCallback(controller, (ChannelReply) result, number, 0));
                    return;
                }
            case 1942840135:
                if (!method.equals("requestDefaultSms")) {
                    break;
                }
                // Same role request as requestDefault, for the SMS role with its own request code.
                controller.requestRole("android.app.role.SMS", 7311, (ChannelReply) result);
                return;
            case 2022153129:
                {
                    if (!method.equals("openDefaultApps")) {
                        break;
                    }
                    // role starts as the dialer role: "sms" switches it to SMS, "dialer" keeps it,
                    // and any other value, including null, clears it so only the general settings
                    // screens are tried; for example "contacts" leaves two candidates.
                    String requestedRole = (String) args.argument("role");
                    if (Intrinsics.areEqual(requestedRole, "sms")) {
                        role = "android.app.role.SMS";
                    } else if (!Intrinsics.areEqual(requestedRole, "dialer")) {
                        role = null;
                    }
                    // Most specific screen first; the role screen only exists on API 29+
                    List candidates = ArraysKt.filterNotNull(new Intent[]{role != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? new Intent("android.intent.action.MANAGE_DEFAULT_APP")
                            .putExtra("android.intent.extra.ROLE_NAME", role).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) : noIntent,
                            new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                            new Intent("android.settings.SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)});
                    // Candidates are tried in list order and the loop stops at the first
                    // startActivity that doesn't throw.
                    if (!candidates.isEmpty()) {
                        int size = candidates.size();
                        int i = 0;
                        while (i < size) {
                            Object candidate = candidates.get(i);
                            i++;
                            Intent intent = (Intent) candidate;
                            try {
                                activity.startActivity(intent);
                                // started stays false when every candidate threw, and that false
                                // is sent back as the result.
                                started = true;
                                break;
                            } catch (Exception e) {}
                        }
                    }
                    ((ChannelReply) result).success(started);
                    return;
                }
            default:
                break;
        }
        ((ChannelReply) result).notImplemented();
    }

    /**
     * Completes a multi-factor sign-in. The message list holds a resolver id, optional phone
     * credential arguments and an assertion id. The resolver comes from MultiFactorRegistry; a
     * phone assertion is built from the credential arguments when present, otherwise a registered
     * assertion is used. A finalize request is then run on the resolver's Firebase app, and the
     * resulting task is continued and relayed to the reply adapter.
     */
    @Override
    public void resolveSignIn(Object message, MessageReply reply) {
        // The positions are fixed: 0 is the resolver id, 1 the credential arguments or null, 2 the
        // assertion id.
        List args = (List) message;
        String resolverId = (String) args.get(0);
        CredentialArgs credentialArgs = (CredentialArgs) args.get(1);
        String assertionId = (String) args.get(2);
        ReplyAdapter callback = new ReplyAdapter(reply, 5);
        // Resolvers are looked up by id in a shared registry, so the resolver must have been
        // registered by an earlier call.
        FactorResolver resolver = (FactorResolver) MultiFactorRegistry.resolvers.get(resolverId);
        // An unknown resolver id is reported as a failure outcome through the callback instead of
        // being thrown.
        if (resolver == null) {
            Failure failure = Outcomes.failure(new Exception("Resolver not found"));
            Outcome outcome = new Outcome(failure);
            callback.invoke(new OutcomeHolder(outcome));
            return;
        }
        FactorAssertion assertion;
        // Credential arguments take precedence: when present the assertion id is ignored and a
        // phone assertion is built from the verification id and code.
        if (credentialArgs != null) {
            PhoneCredential credential = PhoneCredential.create(credentialArgs.verificationId, credentialArgs.code);
            assertion = new PhoneAssertion(credential);
        } else {
            // A missing registry entry leaves assertion null; instanceof is false for null, so
            // such a call ends at the illegal-argument branch below.
            assertion = (FactorAssertion) MultiFactorRegistry.assertions.get(assertionId);
        }
        // Auth is taken for the app named by the resolver, so the sign-in finishes on the same app
        // that raised the challenge.
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.named(resolver.appName));
        FactorSession session = resolver.session;
        LinkedCredential linked = resolver.credential;
        AppInstance app = auth.app;
        AuthBackend backend = auth.backend;
        // The resolver must carry a session; checkNotNull throws when it doesn't, before any
        // request is built.
        Preconditions.checkNotNull(session);
        Task task;
        // Phone and TOTP assertions build the same finalize request, except that only the TOTP
        // request carries the tenant id.
        if (assertion instanceof PhoneAssertion) {
            PhoneAssertion phoneAssertion = (PhoneAssertion) assertion;
            String sessionId = session.id;
            Preconditions.checkNotEmpty(sessionId);
            AuthStateCallback authCallback = new AuthStateCallback(auth);
            ThreadChecks.verify();
            BackendRequest request = new FinalizeMfaRequest(phoneAssertion, sessionId, null);
            request.setApp(app);
            request.callback = authCallback;
            if (linked != null) {
                request.credential = linked;
            }
            task = backend.execute(request);
        } else {
            // Any assertion that is neither phone nor TOTP goes to Failures.illegalArgument, and
            // no request is sent.
            if (!(assertion instanceof TotpAssertion)) {
                Failures.illegalArgument("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.");
                return;
            }
            TotpAssertion totpAssertion = (TotpAssertion) assertion;
            String sessionId = session.id;
            Preconditions.checkNotEmpty(sessionId);
            // The tenant id is read from the auth instance at this moment and may be null.
            String tenantId = auth.tenantId;
            AuthStateCallback authCallback = new AuthStateCallback(auth);
            BackendRequest request = new FinalizeMfaRequest(totpAssertion, sessionId, tenantId);
            request.setApp(app);
            request.callback = authCallback;
            if (linked != null) {
                request.credential = linked;
            }
            task = backend.execute(request);
        }
        // ContinuationStep continues the finalize task with the resolver, and CompletionRelay
        // delivers the final outcome to the reply adapter.
        task.continueWithTask(new ContinuationStep(resolver, 11)).addOnCompleteListener(new CompletionRelay(callback, 16));
    }

    /**
     * Routes one camera frame by kind. Kind 0 forwards to a nested dispatcher, kind 1 streams the
     * frame in the streamer's chosen format, and every other kind runs barcode scanning on a
     * BarcodeCamera. Each frame must be closed or handed to code that closes it; this method
     * closes it itself when it drops the frame.
     */
    public void processImage(CameraFrame frame) {
        int mode = this.kind;
        Object target = this.delegate;
        switch (mode) {
            case 0:
                ((ChannelDispatcher) target).processImage(frame);
                return;
            case 1:
                {
                    // The streamer supplies the event sink, the executor that delivers events, and
                    // the output format.
                    FrameStreamer streamer = (FrameStreamer) target;
                    EventSink sink = streamer.sink;
                    Executor executor = streamer.executor;
                    // With no sink there is nobody to send to, so the frame is closed at once
                    // below.
                    if (sink != null) {
                        OutputFormat format = streamer.format;
                        // Each format adds its own payload to the common description from
                        // streamer.describe: JPEG bytes, raw planes, an NV21 buffer plus planes,
                        // or RGBA planes.
                        switch (format) {
                            case JPEG:
                                {
                                    int width = frame.width;
                                    int height = frame.height;
                                    // The JPEG covers the whole frame from (0,0) to (width,height)
                                    // at quality 80 and is rotated by the frame's rotation.
                                    byte[] jpeg = ImageConversions.toJpeg(frame, new Rect(0, 0, width, height), 80,
                                            frame.info.rotationDegrees());
                                    LinkedHashMap data = streamer.describe(frame);
                                    data.put("jpegImage", jpeg);
                                    data.put("cropRect", FrameStreamer.cropRect(frame));
                                    executor.execute(new FrameDispatch(streamer, data, 0));
                                    break;
                                }
                            case YUV_420_888:
                                {
                                    // YUV frames carry their planes and crop rectangle without any
                                    // conversion.
                                    ArrayList planes = FrameStreamer.planes(frame);
                                    LinkedHashMap data = streamer.describe(frame);
                                    data.put("planes", planes);
                                    data.put("cropRect", FrameStreamer.cropRect(frame));
                                    executor.execute(new FrameDispatch(streamer, data, 1));
                                    break;
                                }
                            case NV21:
                                {
                                    // NV21 frames send both the converted NV21 buffer and the
                                    // original planes.
                                    byte[] nv21 = ImageConversions.toNv21(frame);
                                    ArrayList planes = FrameStreamer.planes(frame);
                                    LinkedHashMap data = streamer.describe(frame);
                                    data.put("nv21Image", nv21);
                                    data.put("planes", planes);
                                    data.put("cropRect", FrameStreamer.cropRect(frame));
                                    executor.execute(new FrameDispatch(streamer, data, 2));
                                    break;
                                }
                            case RGBA_8888:
                                {
                                    // RGBA frames send only the planes; unlike the other formats,
                                    // no cropRect is added.
                                    ArrayList planes = FrameStreamer.planes(frame);
                                    LinkedHashMap data = streamer.describe(frame);
                                    data.put("planes", planes);
                                    executor.execute(new FrameDispatch(streamer, data, 3));
                                    break;
                                }
                            // Any format not handled above goes to Failures.unexpectedBranch and
                            // returns before the frame is handed on or the timestamp is updated.
                            default:
                                Failures.unexpectedBranch();
                                return;
                        }
                        // After the data is queued, the frame goes to FrameFinisher on a
                        // background scope rather than being closed here.
                        ScopeLauncher.launch(ScopeFactory.create(WorkContexts.background), null, null,
                                new FrameFinisher(streamer, frame, null, 12), 3);
                        // Records the wall-clock time of the last frame sent, set after the
                        // dispatch was queued.
                        streamer.lastFrameTime = System.currentTimeMillis();
                    } else {
                        // Nobody listens: the camera sends no next frame until this one is closed.
                        frame.close();
                    }
                    return;
                }
            default:
                {
                    FrameInfo info = frame.info;
                    BarcodeCamera camera = (BarcodeCamera) target;
                    // A frame without an underlying Image can't be scanned and is closed right
                    // away.
                    Image image = frame.source.image();
                    if (image == null) {
                        frame.close();
                    } else {
                        // The scan mode and error callback are read once and used for the rest of
                        // this frame.
                        ScanMode scanMode = camera.mode;
                        Function1 onError = camera.errorCallback;
                        ScanMode normal = ScanMode.NORMAL;
                        // In normal mode a frame that arrives while the camera is busy is dropped
                        // by closing it.
                        if (scanMode == normal && camera.busy) {
                            frame.close();
                        } else {
                            // In normal mode only one frame is analysed per delay window
                            if (scanMode == normal) {
                                // The busy flag is set before analysis starts; the posted runnable
                                // runs on the main thread after busyDelayMillis. Other modes skip
                                // the flag and analyse every frame.
                                camera.busy = true;
                                new Handler(Looper.getMainLooper()).postDelayed(new TaggedRunnable(camera, 28), camera.busyDelayMillis);
                            }
                            // bitmapRef and released are shared by the error paths here and by the
                            // success, failure and cancel handlers, and all of them release
                            // through BarcodeCamera.release with the same flag, bitmap and frame.
                            ValueBox bitmapRef = new ValueBox();
                            AtomicBoolean released = new AtomicBoolean(false);
                            InputImage inputImage;
                            try {
                                // useBitmap chooses between an InputImage built from a copied
                                // bitmap and one built from the camera image by the camera's
                                // converter function.
                                if (camera.useBitmap) {
                                    // The converted bitmap is copied and the original is recycled
                                    // in finally, so only the copy in bitmapRef lives past this
                                    // block, even if copying fails.
                                    Bitmap bitmap = ImageConversions.toBitmap(frame);
                                    try {
                                        bitmapRef.value = Bitmaps.copy(bitmap);
                                    } finally {
                                        bitmap.recycle();
                                    }
                                    // The rotation goes with the image so the scanner sees the
                                    // frame upright.
                                    inputImage = InputImage.fromBitmap((Bitmap) bitmapRef.value, info.rotationDegrees());
                                } else {
                                    // The converter receives the raw Image and the rotation and
                                    // returns the InputImage.
                                    inputImage = (InputImage) camera.imageConverter.invoke(image, info.rotationDegrees());
                                }
                            } catch (Exception e) {
                                // A conversion failure releases the frame and bitmap before the
                                // error is reported.
                                BarcodeCamera.release(released, bitmapRef, frame);
                                // The localized message is preferred, falling back to toString
                                // when it is null.
                                String message = e.getLocalizedMessage();
                                onError.invoke(message == null ? e.toString() : message);
                                return;
                            }
                            BarcodeScanner scanner = camera.scanner;
                            // With no scanner the frame is released quietly and no error is
                            // reported.
                            if (scanner == null) {
                                BarcodeCamera.release(released, bitmapRef, frame);
                            } else {
                                try {
                                    // Scanning is asynchronous; from here on the success, failure
                                    // and cancel listeners are responsible for releasing the
                                    // frame.
                                    Task task = scanner.process(inputImage);
                                    ScanSuccessHandler onScanned = new ScanSuccessHandler(camera, frame, inputImage, released, bitmapRef);
                                    // The success handler is wrapped in a kind-16 dispatcher, so
                                    // onSuccess forwards the scanned value to ScanSuccessHandler.
                                    task.addOnSuccessListener(new ChannelDispatcher(onScanned, 16))
                                            .addOnFailureListener(new FailureHandler(camera, released, bitmapRef, frame, 3))
                                            .addOnCanceledListener(new CancelHandler(released, bitmapRef, frame, 7));
                                } catch (Exception e) {
                                    // If process or listener setup throws, the frame is released
                                    // and the error reported the same way as a conversion failure.
                                    BarcodeCamera.release(released, bitmapRef, frame);
                                    String message = e.getLocalizedMessage();
                                    onError.invoke(message == null ? e.toString() : message);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Guava async transform that passes the input value to the Invocable delegate and returns the
     * future it produces.
     */
    @Override
    public ListenableFuture apply(Object value) {
        return (ListenableFuture) ((Invocable) delegate).invoke(value);
    }

    /**
     * Posts a PairedTask with the entry and the completer to the UI executor, which fulfils the
     * completer later, and returns a label made of the entry's string form, "[fetch@" and the
     * current uptime in milliseconds.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        RuleEntry entry = (RuleEntry) this.delegate;
        UiThread.executor().execute(new PairedTask(29, entry, completer));
        return entry + " [fetch@" + SystemClock.uptimeMillis() + "]";
    }

    @Override
    public void configureSurface(SurfaceOrder order) {
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer) this.delegate;
        // The callback is registered before the size is set and the surface is fetched, so
        // producer events from then on reach SurfaceCallback.
        producer.setCallback(new SurfaceCallback(order, 20));
        Size resolution = order.resolution;
        // The producer is sized to the requested resolution before getSurface, so the surface
        // handed over matches what the request asked for.
        producer.setSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = producer.getSurface();
        // The surface is provided with the UI executor; SurfaceRelease holds the same surface and
        // runs when the requester is done with it.
        order.provideSurface(surface, UiThread.executor(), new SurfaceRelease(1, surface));
    }

    /**
     * Parses a tensor file into a RuleModel and then loads each rule spec in the delegate list
     * against that model. The file holds a 4-byte little-endian header length, a JSON object
     * mapping tensor names to shapes, then little-endian float data for each tensor in sorted name
     * order. Any failure in parsing, renaming or building the model stops the method without
     * loading any spec.
     */
    @Override
    public void loadModel(File file) {
        // The delegate is the list of RuleSpec entries whose rule files are loaded once the model
        // exists.
        ArrayList specs = (ArrayList) this.delegate;
        HashMap tensors;
        // The labelled blocks carry the outcome: only break parsed keeps the tensors; every other
        // path, including break invalid, falls through to tensors = null.
        parsed: {
            invalid: {
                // Parsing is skipped when CrashGuard has disabled ModelFiles after an earlier
                // crash, leaving tensors null.
                if (!CrashGuard.disabledClasses.contains(ModelFiles.class)) {
                    try {
                        // Layout: little-endian header length, JSON of tensor shapes, then float data
                        InputStream stream = new FileInputStream(file);
                        // available() is used as the file length and the whole file is read into
                        // memory with readFully.
                        int available = stream.available();
                        DataInputStream dataStream = new DataInputStream(stream);
                        byte[] bytes = new byte[available];
                        dataStream.readFully(bytes);
                        dataStream.close();
                        // A file shorter than the 4-byte length prefix yields no tensors.
                        if (available >= 4) {
                            ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                            header.order(ByteOrder.LITTLE_ENDIAN);
                            // The header length is read little-endian from the first four bytes;
                            // for example, bytes 20 0 0 0 mean a 20-byte JSON header.
                            int headerLength = header.getInt();
                            // Float data starts right after the prefix and header; with a 20-byte
                            // header it starts at offset 24.
                            int offset = headerLength + 4;
                            // A header length running past the end of the file makes the file
                            // invalid and leaves tensors null.
                            if (available >= offset) {
                                // The header is decoded as UTF-8 from byte 4 for headerLength
                                // bytes.
                                String headerJson = new String(bytes, 4, headerLength, TextEncodings.utf8);
                                JSONObject shapes = new JSONObject(headerJson);
                                // Each name in the JSON object is a tensor name whose value is its
                                // shape array.
                                JSONArray names = shapes.names();
                                int count = names.length();
                                String[] keys = new String[count];
                                for (int i = 0; i < count; i++) {
                                    keys[i] = names.getString(i);
                                }
                                // Keys are sorted so data is consumed in name order; with keys b
                                // and a, tensor a's floats must come first in the file.
                                if (count > 1) {
                                    Arrays.sort(keys);
                                }
                                // The map is filled tensor by tensor and is only kept if every
                                // tensor fits in the file.
                                tensors = new HashMap<>();
                                for (int i = 0; i < count; i++) {
                                    String key = keys[i];
                                    if (key != null) {
                                        JSONArray shape = shapes.getJSONArray(key);
                                        int rank = shape.length();
                                        int[] dims = new int[rank];
                                        // The element count is the product of the dimensions;
                                        // shape [2,3] gives 6 floats.
                                        int size = 1;
                                        for (int d = 0; d < rank; d++) {
                                            // Each dimension is stored into dims and multiplied
                                            // into size in one step.
                                            size *= dims[d] = shape.getInt(d);
                                        }
                                        // Each float is 4 bytes, so shape [2,3] takes 24 bytes;
                                        // starting at offset 24 it ends at 48.
                                        int byteCount = size * 4;
                                        int end = offset + byteCount;
                                        // A tensor that runs past the end of the file throws away
                                        // the whole map, not just the tensor.
                                        if (end > available) {
                                            break invalid;
                                        }
                                        // The view covers only this tensor's bytes and is read
                                        // little-endian as floats.
                                        ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                        data.order(ByteOrder.LITTLE_ENDIAN);
                                        Tensor tensor = new Tensor(dims);
                                        // Copies size floats into the Tensor's own data array.
                                        data.asFloatBuffer().get(tensor.data, 0, size);
                                        tensors.put(key, tensor);
                                        // The next tensor starts where this one ended.
                                        offset = end;
                                    }
                                }
                                // Reached only when every key was read within the file bounds.
                                break parsed;
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable e) {
                        CrashGuard.handle(e, ModelFiles.class);
                    }
                }
            }
            // Shared result for every failure path: skipped parsing, short file, bad header,
            // truncated data or an exception.
            tensors = null;
        }
        HashMap renamed;
        mapped: {
            unmapped: {
                // Renaming runs only when parsing succeeded; otherwise renamed is null too.
                if (tensors != null) {
                    renamed = new HashMap<>();
                    Map aliases;
                    // The alias table comes from RuleModel unless CrashGuard has disabled that
                    // class; a Throwable while reading it is reported and treated as no table.
                    if (!CrashGuard.disabledClasses.contains(RuleModel.class)) {
                        try {
                            aliases = RuleModel.keyAliases;
                        } catch (Throwable e) {
                            CrashGuard.handle(e, RuleModel.class);
                            aliases = null;
                        }
                    } else {
                        aliases = null;
                    }
                    // Without an alias table nothing is renamed and the model isn't built.
                    if (aliases == null) {
                        break unmapped;
                    }
                    // Keys without an alias keep their name; aliased keys are stored under the
                    // alias.
                    for (Map.Entry entry : (Set<Map.Entry>) tensors.entrySet()) {
                        String key = (String) entry.getKey();
                        if (aliases.containsKey(entry.getKey())) {
                            key = (String) aliases.get(entry.getKey());
                            // An alias entry whose value is null invalidates the whole renaming
                            // rather than dropping one tensor.
                            if (key == null) {
                                break unmapped;
                            }
                        }
                        // If two keys end up with the same name, the one iterated later overwrites
                        // the earlier.
                        renamed.put(key, entry.getValue());
                    }
                    break mapped;
                }
            }
            renamed = null;
        }
        RuleModel model;
        // A RuleModel constructor exception leaves model null, and then no spec is loaded.
        if (renamed != null) {
            try {
                model = new RuleModel(renamed);
            } catch (Exception e) {
                model = null;
            }
        } else {
            model = null;
        }
        // Every spec is handled in list order with the same model.
        if (model != null) {
            int size = specs.size();
            int i = 0;
            while (i < size) {
                Object item = specs.get(i);
                i++;
                RuleSpec spec = (RuleSpec) item;
                // The rule file name is built from the spec name, an underscore, the version and a
                // rule suffix joined by StringBuilders.appendAndBuild.
                StringBuilder builder = new StringBuilder().append(spec.name).append('_');
                String fileName = StringBuilders.appendAndBuild(spec.version, "_rule", builder);
                String url = spec.url;
                FileStep step = new FileStep(29, spec, model);
                File ruleFile = new File(ModelFiles.directory(), fileName);
                // A spec with a URL whose file isn't cached yet is downloaded first, and
                // FileDownloadTask gets the step to run on the file.
                if (url != null && !ruleFile.exists()) {
                    new FileDownloadTask(url, ruleFile, step).execute(new String[0]);
                    continue;
                }
                // Otherwise the step loads the file now; this also happens when the URL is null
                // and the file doesn't exist.
                step.loadModel(ruleFile);
            }
        }
    }

    /**
     * Increments the dispatcher's pending count under its lock before dispatching the batch, so
     * the batch is counted before dispatch starts.
     */
    @Override
    public void countAndDispatch(Batch batch) {
        BatchDispatcher dispatcher = (BatchDispatcher) this.delegate;
        synchronized (dispatcher.lock) {
            dispatcher.pending++;
        }
        // dispatch runs outside the lock, so only the counter update is serialised.
        dispatcher.dispatch(batch);
    }

    /**
     * Forwards the event to the OutcomeHandler delegate as an ActivityOutcome.
     */
    @Override
    public void handleEvent(Object event) {
        ((OutcomeHandler) delegate).invoke((ActivityOutcome) event);
    }

    /**
     * Reports whether Flutter handled a key event. The delegate is another dispatcher whose own
     * delegate is the PlatformBridge that gets the result.
     */
    @Override
    public void onKeyEventReply(Object reply) {
        ChannelDispatcher owner = (ChannelDispatcher) this.delegate;
        boolean handled = false;
        // A null reply or a JSON reply without a readable boolean "handled" counts as not handled;
        // JSON errors are only logged.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((PlatformBridge) owner.delegate).onKeyHandled(handled);
    }

    /**
     * Closes the barcode scanner when the task completes, whatever the task's outcome.
     */
    @Override
    public void onComplete(Task task) {
        BarcodeScanner scanner = (BarcodeScanner) this.delegate;
        scanner.close();
    }

    /**
     * Entry point for Flutter method calls: kind selects the feature whose delegate handles the
     * call, and kinds without a case of their own fall to the verifier handling in default.
     */
    @Override
    public void onMethodCall(MethodCall call, ChannelReply result) {
        int mode = this.kind;
        // body, homePackage and done are defaults shared by several branches: an empty
        // notification text, an unknown home package and a false result.
        String body = "";
        String homePackage = null;
        boolean done = false;
        switch (mode) {
            case 4:
                {
                    // Kind 4 is launcher handling; features.owner is the Activity used for
                    // settings, package queries and intents.
                    FeatureHost features = (FeatureHost) this.delegate;
                    Activity host = (Activity) features.owner;
                    switch (call.method) {
                        case "homeSettings":
                            {
                                Intent intent = new Intent("android.settings.HOME_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // tryStart reports whether the intent could be started, and that
                                // Boolean is the reply.
                                Boolean opened = features.tryStart(intent);
                                ((ChannelReply) result).success(opened);
                                return;
                            }
                        case "badgeAccess":
                            {
                                // Badge access counts as granted only when the flattened
                                // BadgeListenerService component appears among the enabled
                                // notification listeners in secure settings; a missing setting is
                                // treated as empty.
                                String enabled = Settings.Secure.getString(host.getContentResolver(),
                                        "enabled_notification_listeners");
                                String listeners = enabled == null ? "" : enabled;
                                String component = new ComponentName(host, BadgeListenerService.class).flattenToString();
                                List entries = StringsKt.split(listeners, new char[]{}, false, 0);
                                boolean granted;
                                if (!entries.isEmpty()) {
                                    Iterator iterator = entries.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            ((ChannelReply) result).success(false);
                                            return;
                                        }
                                    } while (!Intrinsics.areEqual((String) iterator.next(), component));
                                    granted = true;
                                    Boolean answer = granted;
                                    ((ChannelReply) result).success(answer);
                                    return;
                                }
                                granted = false;
                                Boolean answer = granted;
                                ((ChannelReply) result).success(answer);
                                return;
                            }
                        case "badges":
                            {
                                ((ChannelReply) result).success(NoEntries.value);
                                return;
                            }
                        case "isHome":
                            {
                                boolean isHome;
                                // On Android Q and newer the home role is checked through
                                // RoleManager; a missing RoleManager counts as not home.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    RoleManager roleManager = host.getSystemService(RoleManager.class);
                                    isHome = roleManager != null && HomeRole.isHeld(roleManager);
                                } else {
                                    Intent intent = new Intent("android.intent.action.MAIN")
                                            .addCategory("android.intent.category.HOME");
                                    // Before Q the current default home activity is resolved and
                                    // its package compared with this app's; if nothing resolves,
                                    // homePackage stays null and the answer is false.
                                    ResolveInfo info = host.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                    if (info != null) {
                                        ActivityInfo activityInfo = info.activityInfo;
                                        if (activityInfo != null) {
                                            homePackage = activityInfo.packageName;
                                        }
                                    }
                                    isHome = Intrinsics.areEqual(homePackage, host.getPackageName());
                                }
                                Boolean answer = isHome;
                                ((ChannelReply) result).success(answer);
                                return;
                            }
                        case "launch":
                            {
                                // A missing package becomes an empty string before building the
                                // intent.
                                String packageName = (String) call.argument("package");
                                if (packageName == null) {
                                    packageName = "";
                                }
                                String activityName = (String) call.argument("activity");
                                Intent intent;
                                // When an activity name is given, an explicit MAIN/LAUNCHER intent
                                // targets that component; otherwise the package manager's launch
                                // intent is used.
                                if (activityName != null && activityName.length() != 0) {
                                    intent = new Intent("android.intent.action.MAIN")
                                            .addCategory("android.intent.category.LAUNCHER")
                                            .setComponent(new ComponentName(packageName, activityName));
                                } else {
                                    intent = host.getPackageManager().getLaunchIntentForPackage(packageName);
                                }
                                boolean launched;
                                // A package with no launch intent answers false without trying to
                                // start anything.
                                if (intent == null) {
                                    launched = false;
                                } else {
                                    // The flags start the app in its own task, resetting that task
                                    // if needed.
                                    launched = features.tryStart(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
                                }
                                ((ChannelReply) result).success(launched);
                                return;
                            }
                        case "appInfo":
                            {
                                Uri uri = Uri.parse("package:" + call.argument("package"));
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The reply is null whether or not the app info screen opened.
                                features.tryStart(intent);
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        case "askHome":
                            {
                                RoleManager roleManager;
                                // The role request is shown only on Q and newer when the role
                                // exists and isn't already held; otherwise the home settings
                                // screen opens instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                        && (roleManager = host.getSystemService(RoleManager.class)) != null
                                        && HomeRole.isAvailable(roleManager) && !HomeRole.isHeld(roleManager)) {
                                    // The request is started for a result with a request code, so
                                    // the answer arrives later in the activity, not through this
                                    // reply.
                                    host.startActivityForResult(HomeRole.requestIntent(roleManager), 7311);
                                } else {
                                    Intent intent = new Intent("android.settings.HOME_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    features.tryStart(intent);
                                }
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        case "uninstall":
                            {
                                Uri uri = Uri.parse("package:" + call.argument("package"));
                                Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE", uri)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                boolean started;
                                // The uninstall action is tried first and the delete action only
                                // when it can't start; true means one of them started.
                                if (!features.tryStart(intent)) {
                                    Intent fallback = new Intent("android.intent.action.DELETE", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    if (!features.tryStart(fallback)) {
                                        started = false;
                                    } else {
                                        started = true;
                                    }
                                } else {
                                    started = true;
                                }
                                Boolean answer = started;
                                ((ChannelReply) result).success(answer);
                                return;
                            }
                        case "pinShortcut":
                            {
                                boolean pinned;
                                // Unsupported launchers answer false without building a shortcut.
                                if (PinnedShortcuts.isSupported(host)) {
                                    ValueBundle shortcut = new ValueBundle(7, false);
                                    shortcut.label = "Truly Launcher";
                                    shortcut.context = host;
                                    int icon = host.getApplicationInfo().icon;
                                    shortcut.icon = IconCompat.createWithResource(host.getResources(), host.getPackageName(), icon);
                                    // The shortcut opens this app's MainActivity with the MAIN
                                    // action in a new task.
                                    shortcut.intents = new Intent[]{new Intent(host, MainActivity.class)
                                            .setAction("android.intent.action.MAIN").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)};
                                    // Label and intent are validated before the request, and
                                    // Failures.illegalArgument is used when either is missing.
                                    if (TextUtils.isEmpty(shortcut.label)) {
                                        Failures.illegalArgument("Shortcut must have a non-empty label");
                                        return;
                                    }
                                    Intent[] intents = (Intent[]) shortcut.intents;
                                    if (intents == null || intents.length == 0) {
                                        Failures.illegalArgument("Shortcut must have an intent");
                                        return;
                                    }
                                    try {
                                        // The reply is what PinnedShortcuts.request returns; an
                                        // exception answers false.
                                        pinned = PinnedShortcuts.request(host, shortcut);
                                    } catch (Exception e) {
                                        pinned = false;
                                    }
                                } else {
                                    pinned = false;
                                }
                                ((ChannelReply) result).success(pinned);
                                return;
                            }
                        case "apps":
                            {
                                // Listing apps runs on the feature's background executor, and
                                // AppListTask answers the reply from there.
                                Executor executor = (ExecutorService) features.backend;
                                ChannelReply reply = (ChannelReply) result;
                                executor.execute(new AppListTask(features, call, reply, 1));
                                return;
                            }
                        case "installed":
                            {
                                // A missing package list is treated as empty and answers an empty
                                // list.
                                Iterable requested = (List) call.argument("packages");
                                Iterable packages = requested == null ? Collections.emptyList() : requested;
                                ArrayList installed = new ArrayList<>();
                                // Packages are kept in request order; the package manager throws
                                // NameNotFoundException for ones that aren't installed, so those
                                // are skipped. For example, a and b with only a installed gives
                                // [a], and duplicates stay.
                                for (Object item : packages) {
                                    String packageName = (String) item;
                                    try {
                                        // Android 13 and newer take the flags-object variant of
                                        // getPackageInfo; older versions use the int-flag call.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                            PackageLookup.getPackageInfo(host.getPackageManager(), packageName, PackageFlags.none());
                                        } else {
                                            host.getPackageManager().getPackageInfo(packageName, 0);
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        continue;
                                    }
                                    installed.add(item);
                                }
                                ((ChannelReply) result).success(installed);
                                return;
                            }
                        case "openOverlaySettings":
                            {
                                Uri uri = Uri.parse("package:" + host.getPackageName());
                                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Opens this app's own overlay permission page and reports whether
                                // it could start.
                                Boolean opened = features.tryStart(intent);
                                ((ChannelReply) result).success(opened);
                                return;
                            }
                        case "openBadgeAccess":
                            {
                                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                features.tryStart(intent);
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        case "floatingButton":
                            {
                                // Only an explicit true enables the floating button; any other
                                // value stops the service.
                                Object enableArg = call.argument("");
                                Boolean yes = Boolean.TRUE;
                                boolean enable = Intrinsics.areEqual(enableArg, yes);
                                Intent intent = new Intent(host, FloatingButtonService.class);
                                if (enable) {
                                    // Enabling needs the draw-over-apps permission; without it the
                                    // reply is false and no service is started.
                                    if (!Settings.canDrawOverlays(host)) {
                                        Boolean no = Boolean.FALSE;
                                        ((ChannelReply) result).success(no);
                                        return;
                                    }
                                    try {
                                        // Started as a foreground service; an exception while
                                        // starting answers false.
                                        ContextCompat.startForegroundService(host, intent);
                                        ((ChannelReply) result).success(yes);
                                        return;
                                    } catch (Exception e) {
                                        Boolean no = Boolean.FALSE;
                                        ((ChannelReply) result).success(no);
                                        return;
                                    }
                                }
                                // Stopping always answers true, whether or not the service was
                                // running.
                                host.stopService(intent);
                                ((ChannelReply) result).success(yes);
                                return;
                            }
                        case "canOverlay":
                            {
                                Boolean canOverlay = Settings.canDrawOverlays(host);
                                ((ChannelReply) result).success(canOverlay);
                                return;
                            }
                        default:
                            break;
                    }
                    ((ChannelReply) result).notImplemented();
                    return;
                }
            case 11:
                {
                    // Kind 11 is media access; most methods wrap a MediaTask, whose tag picks the
                    // operation, in runWithAccess so it runs only with media permission.
                    FeatureHost features = (FeatureHost) this.delegate;
                    switch (call.method) {
                        case "frames":
                            {
                                MediaTask task = new MediaTask(features, call, 2);
                                features.runWithAccess((ChannelReply) result, task);
                                return;
                            }
                        case "folders":
                            {
                                TaggedCallback task = new TaggedCallback(features, 14);
                                features.runWithAccess((ChannelReply) result, task);
                                return;
                            }
                        case "ask":
                            {
                                // Only an explicit true adds audio access to the request.
                                boolean withAudio = Intrinsics.areEqual(call.argument("audio"), Boolean.TRUE);
                                int sdk = Build.VERSION.SDK_INT;
                                // Android 13 and newer ask for images and video, plus audio when
                                // requested; older versions ask for external storage, and audio
                                // adds the same permission again.
                                Object[] permissions = ArraysKt.plus(sdk >= Build.VERSION_CODES.TIRAMISU
                                        ? new String[]{"android.permission.READ_MEDIA_IMAGES",
                                        "android.permission.READ_MEDIA_VIDEO"}
                                        : new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                                        withAudio
                                        ? sdk >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_AUDIO"}
                                        : new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[0]);
                                // The LinkedHashSet removes duplicates while keeping order; for
                                // example, an older device asking with audio goes from two storage
                                // entries to one.
                                int capacity = MapsKt.mapCapacity(permissions.length);
                                LinkedHashSet unique = new LinkedHashSet<>(capacity);
                                ArraysKt.toCollection(permissions, unique);
                                String[] requested = (String[]) CollectionsKt.toList(unique).toArray(new String[0]);
                                PermissionRequester requester = (PermissionRequester) features.backend;
                                ChannelReply reply = (ChannelReply) result;
                                // The requester asks for the permissions and then runs the tagged
                                // action, which answers the reply.
                                requester.invoke(requested, new TaggedAction(9, reply, features));
                                return;
                            }
                        case "copy":
                            {
                                MediaTask task = new MediaTask(features, call, 3);
                                features.runWithAccess((ChannelReply) result, task);
                                return;
                            }
                        case "items":
                            {
                                MediaTask task = new MediaTask(features, call, 0);
                                features.runWithAccess((ChannelReply) result, task);
                                return;
                            }
                        case "granted":
                            {
                                // Reports visual and audio access separately, without prompting.
                                Pair[] entries = new Pair[2];
                                Boolean visual = features.hasMediaAccess(true);
                                entries[0] = new Pair("visual", visual);
                                Boolean audio = features.hasMediaAccess(false);
                                entries[1] = new Pair("audio", audio);
                                Map access = MapsKt.mapOf(entries);
                                ((ChannelReply) result).success(access);
                                return;
                            }
                        case "thumbnail":
                            {
                                MediaTask task = new MediaTask(features, call, 1);
                                features.runWithAccess((ChannelReply) result, task);
                                return;
                            }
                        default:
                            break;
                    }
                    ((ChannelReply) result).notImplemented();
                    return;
                }
            case 12:
                {
                    // Kind 12 saves media through a MediaSaver; saves run on a new thread and
                    // SaveTask answers when it finishes.
                    MediaSaver saver = (MediaSaver) this.delegate;
                    String method = call.method;
                    int hashCode = method.hashCode();
                    if (hashCode != -869280221) {
                        if (hashCode != 156455001) {
                            if (hashCode == 1363419429 && method.equals("saveDownload")) {
                                String path = (String) call.argument("path");
                                String nameArg = (String) call.argument("name");
                                // A download falls back to the name "download" and a generic
                                // binary MIME type when these are missing.
                                String name = nameArg == null ? "download" : nameArg;
                                String mimeArg = (String) call.argument("mime");
                                String mime = mimeArg == null ? "application/octet-stream" : mimeArg;
                                // A missing path answers false without starting a thread.
                                if (path == null) {
                                    Boolean saved = Boolean.FALSE;
                                    ((ChannelReply) result).success(saved);
                                    return;
                                }
                                ChannelReply reply = (ChannelReply) result;
                                SaveTask task = new SaveTask(saver, path, name, mime, reply, 1);
                                new Thread(task).start();
                                return;
                            }
                        } else if (method.equals("saveAudio")) {
                            String path = (String) call.argument("path");
                            String nameArg = (String) call.argument("name");
                            // Audio saves fall back to a default file name and an MP4 audio MIME
                            // type.
                            String name = nameArg == null ? "recording.m4a" : nameArg;
                            String mimeArg = (String) call.argument("mime");
                            String mime = mimeArg == null ? "audio/mp4" : mimeArg;
                            if (path == null) {
                                Boolean saved = Boolean.FALSE;
                                ((ChannelReply) result).success(saved);
                                return;
                            }
                            ChannelReply reply = (ChannelReply) result;
                            SaveTask task = new SaveTask(saver, path, name, mime, reply, 0);
                            new Thread(task).start();
                            return;
                        }
                    } else if (method.equals("")) {
                        // Transcoding needs both an input and an output path; if either is missing
                        // the reply is false.
                        String input = (String) call.argument("input");
                        String output = (String) call.argument("output");
                        if (input != null && output != null) {
                            File source = new File(input);
                            // A missing source file answers false before any transcoder is built.
                            if (!source.exists()) {
                                Boolean started = Boolean.FALSE;
                                ((ChannelReply) result).success(started);
                                return;
                            }
                            try {
                                Activity activity = saver.activity;
                                TranscoderBuilder builder = new TranscoderBuilder(activity);
                                // Both MIME types are normalized and checked; checkArgument throws
                                // IllegalArgumentException on a mismatch, and the Throwable catch
                                // below turns that into false.
                                String videoMime = MimeTypes.normalizeMimeType("video/avc");
                                checkArgument(MimeTypes.isVideo(videoMime), "Not a video MIME type: %s", videoMime);
                                builder.videoMimeType = videoMime;
                                String audioMime = MimeTypes.normalizeMimeType("audio/mp4a-latm");
                                checkArgument(MimeTypes.isAudio(audioMime), "Not an audio MIME type: %s", audioMime);
                                builder.audioMimeType = audioMime;
                                ChannelReply reply = (ChannelReply) result;
                                // TranscodeListener holds the reply and answers when transcoding
                                // ends, so a successful start returns here without answering.
                                TranscodeListener listener = new TranscodeListener(reply);
                                builder.listeners.register(listener);
                                builder.build().start(MediaItems.fromUri(Uri.fromFile(source)), output);
                                return;
                            } catch (Throwable e) {
                                // Any failure before the start is logged as a warning and answered
                                // with false.
                                Log.w("MediaSave", "toH264 could not start", e);
                                Boolean started = Boolean.FALSE;
                                ((ChannelReply) result).success(started);
                                return;
                            }
                        }
                        Boolean started = Boolean.FALSE;
                        ((ChannelReply) result).success(started);
                        return;
                    }
                    ((ChannelReply) result).notImplemented();
                    return;
                }
            case 14:
                {
                    // Kind 14 shows or hides a single ongoing notification with a fixed id; show
                    // answers true only when the notification was posted.
                    Context context = ((ContextHolder) this.delegate).context;
                    String method = call.method;
                    if (method.equals("show")) {
                        String title = (String) call.argument("title");
                        if (title == null) {
                            title = "";
                        }
                        // Missing text leaves body empty, so the notification can show a title
                        // alone.
                        String text = (String) call.argument("text");
                        if (text != null) {
                            body = text;
                        }
                        // An empty title posts nothing and answers false.
                        if (title.length() != 0) {
                            int sdk = Build.VERSION.SDK_INT;
                            // On Android 13 and newer, posting needs the notification permission;
                            // without it the reply is false and nothing is shown.
                            if (sdk < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                                NotificationManager manager = context.getSystemService(NotificationManager.class);
                                if (manager != null) {
                                    // Channels exist only on O and newer; the channel is created
                                    // each time before posting, and the notification names it as
                                    // "minimized".
                                    if (sdk >= Build.VERSION_CODES.O) {
                                        ChannelSupport.prepare();
                                        NotificationChannel channel = MinimizedChannel.create();
                                        MinimizedChannel.configure(channel);
                                        manager.createNotificationChannel(channel);
                                    }
                                    // The content intent reopens MainActivity as a single top in a
                                    // new task; it is immutable, and the update flag replaces any
                                    // earlier intent with the same request code.
                                    PendingIntent contentIntent = PendingIntent.getActivity(context, 7301,
                                            new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    NotificationBuilder builder = new NotificationBuilder(context, "minimized");
                                    builder.notification.icon = android.R.drawable.sym_action_chat;
                                    // Title and text are passed through NotificationBuilder.limit
                                    // before being set.
                                    builder.title = NotificationBuilder.limit(title);
                                    builder.text = NotificationBuilder.limit(body);
                                    builder.category = "status";
                                    builder.priority = -1;
                                    // The notification is ongoing and silent, and its Open action
                                    // uses the same intent as a tap.
                                    builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                                    builder.silent = true;
                                    builder.contentIntent = contentIntent;
                                    builder.addAction(0, contentIntent, "Open");
                                    Notification notification = builder.build();
                                    // Reusing the same id means another show replaces the
                                    // notification instead of adding a second one.
                                    manager.notify(7301, notification);
                                    done = true;
                                }
                            }
                        }
                        ((ChannelReply) result).success(done);
                    } else if (method.equals("hide")) {
                        NotificationManager manager = context.getSystemService(NotificationManager.class);
                        if (manager != null) {
                            // hide cancels that same id and answers null whether or not a
                            // notification was showing.
                            manager.cancel(7301);
                        }
                        ((ChannelReply) result).success(null);
                    } else {
                        ((ChannelReply) result).notImplemented();
                    }
                    return;
                }
            case 23:
                {
                    // Kind 23 reports network addresses and can start a network watcher; the
                    // bundle holds the context and the single watcher.
                    ValueBundle bundle = (ValueBundle) this.delegate;
                    Context context = (Context) bundle.context;
                    String method = call.method;
                    if (method.equals("addresses")) {
                        // The reply stays an empty list when there is no ConnectivityManager or
                        // network listing throws SecurityException.
                        Object addresses = Collections.emptyList();
                        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
                        collect: {
                            if (manager != null) {
                                ArrayList list = new ArrayList<>();
                                // seen removes duplicates across all networks, so an address found
                                // on two networks is reported once, with the first network's type
                                // and interface.
                                Set seen = new LinkedHashSet<>();
                                Network[] allNetworks;
                                try {
                                    allNetworks = manager.getAllNetworks();
                                } catch (SecurityException e) {
                                    break collect;
                                }
                                for (Network network : allNetworks) {
                                    LinkProperties linkProperties = manager.getLinkProperties(network);
                                    if (linkProperties != null) {
                                        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                                        // The type is the first transport that matches in this
                                        // fixed order, and "other" when capabilities are missing
                                        // or no listed transport matches.
                                        String type = "other";
                                        if (capabilities != null) {
                                            if (capabilities.hasTransport(4)) {
                                                type = "";
                                            } else if (capabilities.hasTransport(1)) {
                                                type = "wifi";
                                            } else if (capabilities.hasTransport(3)) {
                                                type = "ethernet";
                                            } else if (capabilities.hasTransport(0)) {
                                                type = "cellular";
                                            }
                                        }
                                        for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                                            InetAddress address = linkAddress.getAddress();
                                            // Loopback, link-local, wildcard and multicast
                                            // addresses are skipped, so only addresses reachable
                                            // from outside the device are listed.
                                            if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()
                                                    && !address.isAnyLocalAddress() && !address.isMulticastAddress()) {
                                                String hostAddress = address.getHostAddress();
                                                if (hostAddress != null) {
                                                    // Drop the IPv6 scope suffix
                                                    String plainAddress = StringsKt.substringBefore(hostAddress, '%', hostAddress);
                                                    if (seen.add(plainAddress)) {
                                                        Pair addressEntry = new Pair("address", plainAddress);
                                                        Integer prefix = linkAddress.getPrefixLength();
                                                        Pair prefixEntry = new Pair("prefix", prefix);
                                                        Pair typeEntry = new Pair("type", type);
                                                        String interfaceName = linkProperties.getInterfaceName();
                                                        if (interfaceName == null) {
                                                            interfaceName = "";
                                                        }
                                                        // Each entry has address, prefix length, transport
                                                        // type and interface name, with an empty name when
                                                        // the link has none.
                                                        list.add(MapsKt.mapOf(addressEntry, prefixEntry, typeEntry,
                                                                new Pair("interface", interfaceName)));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                addresses = list;
                            }
                        }
                        ((ChannelReply) result).success(addresses);
                    } else if (method.equals("watch")) {
                        // Only one watcher is registered; later watch calls answer null without
                        // registering again.
                        if ((NetworkWatcher) bundle.watcher == null) {
                            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
                            if (manager != null) {
                                NetworkWatcher watcher = new NetworkWatcher(bundle, 0);
                                // The request removes one capability from the default network
                                // request, widening which networks the watcher is told about.
                                NetworkRequest request = new NetworkRequest.Builder().removeCapability(12).build();
                                try {
                                    manager.registerNetworkCallback(request, watcher);
                                    // The watcher is stored only after registration succeeds, so a
                                    // failed registration can be retried by a later call.
                                    bundle.watcher = watcher;
                                } catch (RuntimeException e) {}
                            }
                        }
                        ((ChannelReply) result).success(null);
                    } else {
                        ((ChannelReply) result).notImplemented();
                    }
                    return;
                }
            case 24:
                {
                    // Kind 24 handles notification rules through shared state in
                    // NotificationRules, using the entry's owner Activity and executor.
                    RuleEntry entry = (RuleEntry) this.delegate;
                    switch (call.method) {
                        case "recent":
                            {
                                // toList copies the recent list, so the snapshot isn't affected by
                                // later changes to NotificationRules.recent.
                                List recent = CollectionsKt.toList(NotificationRules.recent);
                                ListSnapshot snapshot = new ListSnapshot(recent, 1);
                                ((ChannelReply) result).success(snapshot);
                                return;
                            }
                        case "hasAccess":
                            {
                                // Same check as badge access, but for NotificationWatcherService;
                                // done starts false and becomes true only on a match.
                                Context activity = (Activity) entry.owner;
                                String enabled = Settings.Secure.getString(activity.getContentResolver(),
                                        "enabled_notification_listeners");
                                String listeners = enabled == null ? "" : enabled;
                                String component = new ComponentName(activity, NotificationWatcherService.class).flattenToString();
                                List entries = StringsKt.split(listeners, new char[]{}, false, 0);
                                if (!entries.isEmpty()) {
                                    Iterator iterator = entries.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            Boolean granted = done;
                                            ((ChannelReply) result).success(granted);
                                            return;
                                        }
                                    } while (!Intrinsics.areEqual((String) iterator.next(), component));
                                    done = true;
                                }
                                ((ChannelReply) result).success(done);
                                return;
                            }
                        case "openAccess":
                            {
                                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // A failure to open listener settings is ignored and the reply is
                                // null either way.
                                try {
                                    ((Activity) entry.owner).startActivity(intent);
                                } catch (Exception e) {}
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        case "apps":
                            {
                                Executor executor = (ExecutorService) entry.executor;
                                ChannelReply reply = (ChannelReply) result;
                                // Listing apps runs on the entry's executor, and AppsTask answers
                                // the reply.
                                executor.execute(new AppsTask(21, entry, reply));
                                return;
                            }
                        case "undo":
                            {
                                Context applicationContext = ((Activity) entry.owner).getApplicationContext();
                                String keyArg = (String) call.argument("key");
                                String key = keyArg == null ? "" : keyArg;
                                // remove takes the held notification out of pending, so undoing
                                // the same key twice posts it only once.
                                Notification notification = (Notification) NotificationRules.pending.remove(key);
                                if (notification != null) {
                                    applicationContext.getSystemService(NotificationManager.class)
                                            .notify(NotificationRules.nextId++, notification);
                                }
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        case "setRules":
                            {
                                Context applicationContext = ((Activity) entry.owner).getApplicationContext();
                                String rulesJson = (String) call.argument("rules");
                                if (rulesJson == null) {
                                    rulesJson = "";
                                }
                                // The rules JSON is saved to the "notifman" preferences for later
                                // runs and also parsed into the in-memory rules now; a missing
                                // value saves and parses an empty string.
                                applicationContext.getSharedPreferences("notifman", 0).edit().putString("rules", rulesJson)
                                        .apply();
                                NotificationRules.rules = NotificationRules.parse(rulesJson);
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        case "pocketCheck":
                            {
                                // Only an explicit true starts the pocket check service; anything
                                // else stops it.
                                boolean enable = Intrinsics.areEqual(call.argument(""), Boolean.TRUE);
                                Activity owner = (Activity) entry.owner;
                                Intent intent = new Intent(owner, PocketCheckService.class);
                                Context context = (Activity) entry.owner;
                                if (enable) {
                                    try {
                                        // Start failures are ignored, and the reply is null
                                        // whether or not the service started.
                                        ContextCompat.startForegroundService(context, intent);
                                    } catch (Exception e) {}
                                } else {
                                    context.stopService(intent);
                                }
                                ((ChannelReply) result).success(null);
                                return;
                            }
                        default:
                            break;
                    }
                    ((ChannelReply) result).notImplemented();
                    return;
                }
            case 26:
                // Kinds 26 and 27 are handled by the helpers above, which do their own method
                // dispatch.
                handleAiCall(call, result);
                return;
            case 27:
                handleCallCommand(call, result);
                return;
            default:
                {
                    // Kinds without a case of their own treat the delegate as a PlatformBridge
                    // that picks a verifier client from the optional test token.
                    PlatformBridge bridge = (PlatformBridge) this.delegate;
                    String method = call.method;
                    if (method.equals("supported")) {
                        VerifierClient client = bridge.clientFor((String) call.argument("testToken"));
                        // No client answers false for supported and null for verify, without an
                        // error.
                        if (client == null) {
                            Boolean supported = Boolean.FALSE;
                            ((ChannelReply) result).success(supported);
                        } else {
                            try {
                                Task task = ((Verifier) client).checkSupported();
                                ChannelReply reply = (ChannelReply) result;
                                TaskReplyRelay relay = new TaskReplyRelay(reply, 2);
                                // The success relay is wrapped in a kind-29 dispatcher, whose
                                // onSuccess falls to default and passes the value to the
                                // TaskReplyRelay.
                                Task chained = task.addOnSuccessListener(new ChannelDispatcher(relay, 29));
                                ChannelReply failureReply = (ChannelReply) result;
                                // Failures are answered by FailureReply; an exception while
                                // starting the check answers false instead.
                                chained.addOnFailureListener(new FailureReply(failureReply, 6));
                            } catch (Exception e) {
                                Boolean supported = Boolean.FALSE;
                                ((ChannelReply) result).success(supported);
                            }
                        }
                    } else if (method.equals("verify")) {
                        VerifierClient client = bridge.clientFor((String) call.argument("testToken"));
                        if (client == null) {
                            ((ChannelReply) result).success(null);
                        } else {
                            try {
                                Activity activity = (Activity) bridge.activity;
                                // Verification needs the bridge's activity; the relay with tag 3
                                // answers with the result, and a synchronous exception answers
                                // null.
                                Task task = ((Verifier) client).verify(activity);
                                ChannelReply reply = (ChannelReply) result;
                                TaskReplyRelay relay = new TaskReplyRelay(reply, 3);
                                Task chained = task.addOnSuccessListener(new SuccessRelay(relay, 0));
                                ChannelReply failureReply = (ChannelReply) result;
                                chained.addOnFailureListener(new FailureReply(failureReply, 7));
                            } catch (Exception e) {
                                ((ChannelReply) result).success(null);
                            }
                        }
                    } else {
                        ((ChannelReply) result).notImplemented();
                    }
                    return;
                }
        }
    }

    /**
     * Task success callback that routes the value by kind: 10 to a plain Invocable, 16 to scan
     * success, 18 to scan results, and any other kind, such as 29, to a TaskReplyRelay.
     */
    @Override
    public void onSuccess(Object value) {
        int mode = this.kind;
        Object target = this.delegate;
        switch (mode) {
            case 10:
                {
                    Invocable callback = (Invocable) target;
                    callback.invoke(value);
                    return;
                }
            case 16:
                {
                    ((ScanSuccessHandler) target).invoke(value);
                    return;
                }
            case 18:
                {
                    ((ScanResultHandler) target).invoke(value);
                    return;
                }
            default:
                {
                    ((TaskReplyRelay) target).invoke(value);
                    return;
                }
        }
    }

    /**
     * Sets the camera zoom ratio and reports whether a camera was bound. With no binding the
     * method answers false; with a binding but no zoom control it answers true without changing
     * anything.
     */
    @Override
    public boolean setZoom(float zoom) {
        ScannerPlugin plugin = (ScannerPlugin) this.delegate;
        try {
            BarcodeCamera camera = plugin.camera;
            double ratio = zoom;
            CameraBinding binding = camera.binding;
            if (binding == null) {
                // The missing binding is turned into an exception so it takes the same false path
                // as any other unavailable-camera case.
                throw new CameraUnavailableException();
            }
            ZoomControl control = binding.control();
            if (control != null) {
                ((ZoomControlImpl) control).setZoomRatio((float) ratio);
            }
            return true;
        } catch (CameraUnavailableException e) {
            return false;
        }
    }

    /**
     * General constructor for every role except the surface handler; the kind must match the
     * delegate's type for the callbacks the instance will receive.
     */
    public ChannelDispatcher(Object target, int kind) {
        this.kind = kind;
        this.delegate = target;
    }

    /**
     * Passes the value to the VoidFunction delegate and returns its result cast to Void.
     */
    @Override
    public Object applyVoid(Object value) {
        return (Void) ((VoidFunction) delegate).invoke(value);
    }
}

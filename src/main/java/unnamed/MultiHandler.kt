/*
 * Acts as one handler object behind many unrelated callbacks: X25519 key agreement and key
 * generation over a JCA provider, Flutter platform-view commands, Wi-Fi queries over a method
 * channel, profile-installer diagnostics, media result and error callbacks, and campaign-id
 * capture from app links. Each instance carries an integer kind and one untyped target. Every
 * method casts target to the single type it needs, so a call works only on an instance whose
 * target was built or passed in to match. The kind picks the default target in one constructor and
 * selects the branch taken in onSuccess, onError and toString. The companion holds shared instance
 * slots and the two fixed key-encoding headers that the X25519 methods prepend and strip.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.appfunctions.PlatformAppFunctionService
import androidx.appfunctions.internal.AggregatedAppFunctionInventory
import androidx.appfunctions.internal.AggregatedAppFunctionInvoker
import androidx.media3.common.ColorInfo
import androidx.media3.common.MimeTypes
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.crypto.tink.subtle.EngineWrapper

import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel2.PlatformViewCreationRequest
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel2.PlatformViewTouch
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.StandardMethodCodec

import java.io.IOException
import java.lang.reflect.Field
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.Security
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException

import javax.crypto.KeyAgreement
import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Implements many callback interfaces at once. Which of them an instance can serve depends on what
 * target holds, because only onSuccess, onError and toString look at kind before casting.
 */
class MultiHandler : KeyAgreementPrimitive, LoaderErrorSource, InstanceProvider, ProviderLookup, ResourceConverter, InstallDiagnostics, ResultCallback, CompleterResolver, MethodCallHandler {
    /**
     * Fixed at construction. The values tested in this class are 3, 11, 13, 25, 27, 28 and 29, and
     * any other value falls through to the else branches.
     */
    @JvmField
    val kind : Int;
    /**
     * Untyped payload whose real type each method assumes by casting it. If the type does not
     * match, the first cast throws ClassCastException.
     */
    @JvmField
    var target: Any? = null;
    /**
     * Builds a default target from kind alone. For example, kind 25 gives a fresh IntRef whose
     * element starts at 0 and is later shown by toString. A kind without its own case gets a lazy
     * value from PreferencesInitializer.INSTANCE, which getPreferences unwraps on first use.
     */
    constructor(kind: Int) {
        this.kind = kind;
        when(kind) {
            13 -> {
                target = HashMap<Any, Any>();
            }
            25 -> {
                target = Ref.IntRef();
            }
            29 -> {
                target = SparseArray<Any>();
            }
            else -> target = lazy(PreferencesInitializer.INSTANCE)
        }

    }

    /**
     * Stores the caller's target as given, so the caller must pair each kind with a target of the
     * type the intended methods cast to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets only kind and leaves target null. Any method that casts target needs it assigned first
     * through the public field.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind;
    }
    /**
     * Registers a Flutter method channel on the messenger during construction. Kind 28 installs a
     * SpellCheckCallHandler on the spellcheck channel, and any other kind installs a
     * CursorCallHandler on the mouse cursor channel. Both channels use the standard method codec
     * and receive this instance as the handler's first argument, while target stays null.
     */
    constructor(messenger: BinaryMessenger, kind: Int) {
        this.kind = kind;
        when(kind) {
            28 -> {
                val platformsChannel = SpellCheckCallHandler(this, 0);
                val channel = MethodChannel(messenger, "flutter/spellcheck", StandardMethodCodec.INSTANCE);
                channel.setMethodCallHandler(platformsChannel)
            }
            else -> {
                val platformsChannel = CursorCallHandler(this, 22);
                val channel = MethodChannel(messenger, "flutter/mousecursor", StandardMethodCodec.INSTANCE);
                channel.setMethodCallHandler(platformsChannel);
            }
        }
    }

    /**
     * Wraps a reflected field under kind 27 and turns off Java access checks on it immediately.
     * Later reflective reads and writes through target therefore need no further setup.
     */
    constructor(field: Field) {
        this.kind = 27;
        this.target = field;
        field.isAccessible = true;
    }

    /**
     * Keeps only the function inventory as target, under kind 3, so that invokeFunction can look
     * up function ids in it.
     */
    constructor(service : PlatformAppFunctionService, scope: ServiceScope, inventory : AggregatedAppFunctionInventory?, invoker : AggregatedAppFunctionInvoker, settings : ServiceSettings) {
        this.kind = 3;
        this.target = inventory;
        service.applicationContext;
    }

    /**
     * Binds the completer to the CombinedFuture in target. checkState receives the condition
     * completer == null, so a second call fails that condition because the first call already set
     * the completer. The returned label embeds this object's toString.
     */
    override fun attachCompleter(completer: Completer): Any {
        val future = target as CombinedFuture;
        StateChecks.checkState("The result can only set once!", future.completer == null);
        future.completer = completer;
        return "ListFuture[$this]"
    }

    /**
     * Looks the view up by id in the controller's platformViews. An unknown id, or a wrapper whose
     * view is null, is logged with the id and ignored rather than thrown. setDirection and
     * sendTouchEvent use the same two guards.
     */
    fun clearFocus(viewId: Int) {
        val parent = target as ViewsController;
        val platformView = parent.platformViews.get(viewId) as PlatformViewHandle?
        if (platformView == null) {
            ViewLog.logForId(viewId, "Clearing focus on an unknown view with id: ", "PlatformViewsController2")
            return
        }
        val view = (platformView as PlatformViewEntry).view
        if (view == null) {
            ViewLog.logForId(viewId, "Clearing focus on a null view with id: ", "PlatformViewsController2")
            return
        }
        view.clearFocus();
    }

    /**
     * Calls the loader's maybeThrowError first, then checks the source's pendingError. If
     * pendingError is set, it is thrown unchanged; if it is not, the method returns normally.
     */
    override fun close() {
        val source = target as LoadingSource;
        source.loader.maybeThrowError();
        val e : IOException? = source.pendingError;

        if (e != null) {
            throw e
        }
    }

    /**
     * Creates a platform view from a Flutter request. The view type selects a registered factory,
     * and that factory's codec decodes the raw params into creation args. The handle in those args
     * picks the registered content from the factory owner's entries, and that content is wrapped
     * and stored under the request's view id.
     */
    fun createView(request: PlatformViewCreationRequest) {
        val controller = target as ViewsController;
        val registry = controller.registry;
        val viewType = request.viewType;
        val viewId = request.viewId;

        val factory = registry.factories.get(viewType) as ViewFactory?;
        // An unregistered view type is reported through LookupErrors.missing, and nothing is
        // stored for the view id.
        if (factory == null) {
            LookupErrors.missing(viewType, "Trying to create a platform view of unregistered type: ")
            return
        }

        var args : ViewCreationArgs? = null;
        val params = request.params
        if (params != null) {
            // Decoding uses the factory's own codec, so the encoding of params is defined per view
            // type.
            args = factory.argsCodec.decodeMessage(params) as ViewCreationArgs?;
        }

        val context = controller.context
        val handle = args!!.handle;

        // The entries are keyed by the long handle taken from the creation args.
        val entries = factory.owner.entries as LongSparseArray<RegisteredView>;
        val content = entries.get(handle).content

        val wrap = PlatformViewEntry(context, content);
        val view = wrap.view;
        // A wrapper without a view goes to Errors.fail and is never put into platformViews. Later
        // calls with this id therefore take the unknown-view path.
        if (view == null) {
            Errors.fail("PlatformView#getView() returned null, but an Android view reference was expected.")
            return
        }

        // The layout direction is applied before the wrapper is stored under viewId.
        view.setLayoutDirection(request.direction);
        controller.platformViews.put(viewId, wrap);

    }

    /**
     * Tears down in a fixed order. It forgets the saved state, detaches the view from its parent,
     * drops the id from platformViews and releases the view holder's surface; a RuntimeException
     * during that release is only logged, so cleanup continues. It then clears, releases and
     * detaches any wrapper recorded for the same id.
     */
    fun disposeView(viewId: Int) {
        val parent = target as ViewsController;
        val wrappers = parent.viewWrappers;
        // Runs before the lookup, so even an unknown id leaves no stale entry in viewStates.
        parent.viewStates.remove(viewId)
        val views = parent.platformViews;
        val platformView = views.get(viewId) as PlatformViewHandle?
        if (platformView == null) {
            ViewLog.logForId(viewId, "Disposing unknown platform view with id: ", "PlatformViewsController2")
            return
        }
        val view = (platformView as PlatformViewEntry).view;
        if (view != null) {
            val viewParent = view.parent as ViewGroup?
            if (viewParent != null) {
                viewParent.removeView(view)
            }
        }
        views.remove(viewId)
        try {
            (platformView as PlatformViewEntry).view!!.holder.surface.release();
        } catch (e: RuntimeException) {
            Log.e("PlatformViewsController2", "Disposing platform view threw an exception", e)
        }
        // The wrapper map is separate from platformViews, so a wrapper is cleaned up only if one
        // was recorded for this id.
        val bq = wrappers.get(viewId) as PlatformViewWrapper?
        if (bq != null) {
            bq.removeAllViews()
            bq.release()
            val viewParent = bq.parent as ViewGroup?
            if (viewParent != null) {
                viewParent.removeView(bq)
            }
            wrappers.remove(viewId)
        }
    }

    /**
     * Returns null at once for an object that CrashShield lists as crashing. Otherwise it forces
     * the lazy target, which runs PreferencesInitializer.INSTANCE on first access, and casts the
     * result. Any throwable goes to CrashShield and yields null instead of propagating.
     */
    fun getPreferences(): SharedPreferences? {
        if (CrashShield.crashingObjects.contains(this)) {
            return null
        }
        return try {
            val value = (target as Lazy<*>).value;
            value as SharedPreferences
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
            null
        }
    }

    /**
     * Looks the requested id up in the inventory's metadata map, and a missing id is logged and
     * raised as an AppFunctionError. The catch clauses are tried in order. Cancellation is logged
     * and rethrown as an AppFunctionError carrying 2001 and its message. AppFunctionFailure is
     * rethrown unchanged. Any other Exception becomes an AppFunctionError carrying its message and
     * 0.
     */
    suspend fun invokeFunction(request: FunctionRequest): FunctionResponse {
        try {
            val functionIdToMetadataMap = (target as AggregatedAppFunctionInventory).functionIdToMetadataMap;
            val functionId = request.functionIdentifier;
            if (functionIdToMetadataMap[functionId] == null) {
                Log.d("AppFunctions", "$functionId is not available")
                throw AppFunctionError("$functionId is not available", 2)
            }
            throw ClassCastException()
        } catch (e: CancellationException) {
            Log.d("AppFunctions", "Invocation of ${request.functionIdentifier} was cancelled", e)
            throw AppFunctionError(2001, e.message)
        } catch (e: AppFunctionFailure) {
            Log.d("AppFunctions", "Failed to invoke ${request.functionIdentifier}", e)
            throw e
        } catch (e: Exception) {
            Log.d("AppFunctions", "Failed to invoke ${request.functionIdentifier}", e)
            throw AppFunctionError(e.message, 0)
        }
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Kind 11 only casts the result to Void and does nothing else. Every other kind treats the
     * result as a decoded bitmap for the BitmapAssetLoader in target. It sets progress to 50 and
     * builds a raw-image format with the bitmap's height, width and SDR BT.709 limited color. It
     * then reports that format to the listener before handing the bitmap to the executor.
     */
    override fun onSuccess(o: Any?) {
        when(kind) {
            11 -> o as Void?;
            else -> {
                val ppiBitmap = o as Bitmap;
                (target as BitmapAssetLoader).progress = 50
                val builder = FormatBuilder();
                builder.height = ppiBitmap.height;
                builder.width = ppiBitmap.width;
                builder.sampleMimeType = MimeTypes.normalizeMimeType("image/raw");
                builder.colorInfo = ColorInfo.SDR_BT709_LIMITED;
                val rawImageFormat = TrackFormat(builder);
                var outputImageFormat : TrackFormat = rawImageFormat;
                // Switches the output format to image/jpeg_r only when three conditions hold: the
                // loader asks for gain maps, the device runs UPSIDE_DOWN_CAKE or newer, and the
                // bitmap has a gain map. Otherwise raw and output are the same object. The SDK
                // check must stay before hasGainmap, because && short-circuits and that method
                // exists only from that API level.
                if ((target as BitmapAssetLoader).useGainmap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ppiBitmap.hasGainmap()) {
                    val cs_jpeg_r = rawImageFormat.buildUpon();
                    cs_jpeg_r.sampleMimeType = MimeTypes.normalizeMimeType("image/jpeg_r")
                    outputImageFormat = TrackFormat(cs_jpeg_r)
                }
                // The listener receives the raw format, while the deferred task receives the
                // output format, which may differ. A RuntimeException from either step is reported
                // as an export failure with code 1000 instead of propagating.
                try {
                    (target as BitmapAssetLoader).listener.onOutputFormat(2, rawImageFormat);

                    (target as BitmapAssetLoader).executor.submit(DeferredTask(this, ppiBitmap, outputImageFormat, 27));

                } catch (e: RuntimeException) {
                    (target as BitmapAssetLoader).listener.onError(ExportFailure.create(1000, e));

                }
            }
        }

    }


    /**
     * Creates a new EventsDatabase on each call, using the context from target, the class's
     * SCHEMA_VERSION and a fixed database name. Nothing is cached here.
     */
    override fun get(): Any {
        val context : Context = (target as ContextSource).get() as Context;
        return EventsDatabase(EventsDatabase.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
    }

    /**
     * Maps the result code to its name for logging. Codes 6, 7 and 8 are logged at error level
     * with data cast to a nullable Throwable as the cause, and other codes as debug lines. An
     * unlisted code such as 9 logs an empty name. For example, code 7 logs RESULT_IO_EXCEPTION as
     * an error, after which the code is stored on the receiver in target.
     */
    override fun reportInstallResult(resultCode: Int, data: Any?) {
        val resultName: String
        when (resultCode) {
            11 -> resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            2 -> resultName = "RESULT_ALREADY_INSTALLED"
            1 -> resultName = "RESULT_INSTALL_SUCCESS"
            10 -> resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            6 -> resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            3 -> resultName = "RESULT_UNSUPPORTED_ART_VERSION"
            7 -> resultName = "RESULT_IO_EXCEPTION"
            8 -> resultName = "RESULT_PARSE_EXCEPTION"
            4 -> resultName = "RESULT_NOT_WRITABLE"
            5 -> resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            else -> resultName = ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", resultName)
        } else {
            Log.e("ProfileInstaller", resultName, data as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode;
    }
    /**
     * Does nothing for an object marked as crashing. Otherwise it forwards the launching intent to
     * storeCampaignIds, but only when the intent carries a data URI. Any throwable goes to
     * CrashShield.
     */
    fun handleActivityIntent(activity: Activity) {
        if (CrashShield.crashingObjects.contains(this)) {
            return
        }
        try {
            val data = activity.getIntent().getData();
            if (data != null) {
                val intent = activity.getIntent();
                storeCampaignIds(intent, data);
            }

        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    fun release2() {
        val holder = target as PlayerHolder;
        holder.player.release();
    }

  /**
   * Logs the sink error, then posts an AudioEventTask carrying it to the dispatcher's handler, so
   * the task runs on that handler's thread. When the handler is null, the error is only logged.
   */
  fun onAudioSinkError(e: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e);
        val renderer : AudioRenderer = target as AudioRenderer;
        val eventDispatcher : AudioEventDispatcher = renderer.eventDispatcher;
        val eventHandler : Handler? = eventDispatcher.handler
        if (eventHandler != null) {
            eventHandler.post(AudioEventTask(eventDispatcher, e, 8));
        }
    }

    /**
     * Entries flagged as retained stay registered. Removal synchronizes on the listener list
     * itself, so it cannot interleave with other code that locks the same list.
     */
    fun removeListener(entry: ListenerEntry) {
        if (!entry.retained) {
            val registry = target as ListenerRegistry
            val listeners = registry.listeners as ArrayList<Any?>
            synchronized(listeners) {
                listeners.remove(entry)
            }
        }
    }

    /**
     * Tries the named providers in fixed preference order and skips any that are not installed. It
     * returns the first instance that the EngineWrapper in target produces for the algorithm. For
     * example, if GmsCore_OpenSSL is absent and AndroidOpenSSL throws but Conscrypt succeeds, the
     * Conscrypt instance is returned. Only the first failure is kept, as the cause; when no
     * provider is installed, that cause is null.
     */
    override fun findProvider(algorithm: String): Any? {
        val possibleProviderNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val installedProviders: MutableList<Provider> = ArrayList()
        for (possibleProviderName in possibleProviderNames) {
            val provider = Security.getProvider(possibleProviderName)
            if (provider != null) {
                installedProviders.add(provider)
            }
        }
        var firstFailure: Exception? = null
        for (i in 0..installedProviders.size - 1) {
            val provider = installedProviders[i]
            try {
                val factory = target as EngineWrapper<*>;
                return factory.getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (firstFailure == null) {
                    firstFailure = e
                }
            }
        }
        CryptoErrors.raiseWithCause("No good Provider found.", firstFailure)
        return null
    }

    /**
     * Runs an X25519 agreement through the provider in target. Each 32-byte raw key becomes an
     * encoding that KeyFactory accepts by prepending the matching fixed header. The KeyFactory
     * lookup happens before the length checks, so a provider without XDH fails with
     * NoSuchAlgorithmException even for keys of the wrong length.
     */
    override fun computeSharedSecret(privateKey: ByteArray, publicKey: ByteArray): ByteArray {
        val provider = target as Provider;
        val keyFactory = KeyFactory.getInstance("XDH", provider)
        if (privateKey.size != 32) {
            throw InvalidKeyException("Invalid X25519 private key")
        }
        // The 16-byte header plus the 32 raw bytes gives the 48-byte encoding that
        // generateX25519KeyPair expects from the provider.
        val privateKeySpec = PKCS8EncodedKeySpec(ByteJoiner.concat(pkcs8Prefix, privateKey))
        val ecPrivateKey: PrivateKey = keyFactory.generatePrivate(privateKeySpec)
        if (publicKey.size != 32) {
            throw InvalidKeyException("Invalid X25519 public key")
        }
        // The 12-byte header plus the 32 raw bytes gives a 44-byte encoding.
        val publicKeySpec = X509EncodedKeySpec(ByteJoiner.concat(x509Prefix, publicKey))
        val ecPublicKey: PublicKey = keyFactory.generatePublic(publicKeySpec)
        val keyAgreement = KeyAgreement.getInstance("XDH", provider)
        keyAgreement.init(ecPrivateKey)
        // Passing true marks this as the last phase, which is required before generateSecret in a
        // two-party agreement.
        keyAgreement.doPhase(ecPublicKey, true)

        return keyAgreement.generateSecret()
    }



   /**
    * Returns null for a null reference. Otherwise it returns a LazyDrawableResource that pairs the
    * Resources in target with the given reference.
    */
   override fun wrapTypeface(typeface: ResourceRef?, fontFamily: DecodeOptions?): ResourceRef? {
       val resources = target as Resources;
       if (typeface == null) {
           return null
       }
       return LazyDrawableResource(resources, typeface)
    }

    /**
     * Searches two places in order for campaign ids. First it reads the campaign_ids field from
     * the JSON in the URI's al_applink_data query parameter. If that yields nothing, it reads the
     * campaign_ids string from the intent's al_applink_data bundle extra. For example, a query
     * value whose JSON holds campaign_ids "x" stores x, and the bundle is never read.
     */
    fun storeCampaignIds(intent: Intent, data: Uri) {
        if (CrashShield.crashingObjects.contains(this)) {
            return
        }
        try {
            var string = null as String?
            if (!CrashShield.crashingObjects.contains(this)) {
                try {
                    val queryParameter = data.getQueryParameter("al_applink_data")
                    if (queryParameter != null) {
                        try {
                            // A malformed JSON string, or JSON without campaign_ids, is only
                            // logged and leaves string null, so the bundle lookup still runs.
                            val jSONObject = JSONObject(queryParameter)
                            string = jSONObject.getString("campaign_ids")
                        } catch (e: Exception) {
                            Log.d("AppLinkManager", "Fail to parse Applink data from Uri")
                        }
                    }
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(th, this)
                }
            }
            if (string == null) {
                if (!CrashShield.crashingObjects.contains(this)) {
                    try {
                        val aPPLINKDATA = intent.getBundleExtra("al_applink_data")
                        if (aPPLINKDATA != null) {
                            string = aPPLINKDATA.getString("campaign_ids")
                        }
                    } catch (th3: Throwable) {
                        CrashShield.handleThrowable(th3, this)
                    }
                }
            }
            if (string != null) {
                // apply writes to memory at once and to disk asynchronously, so this call does not
                // block.
                getPreferences()!!.edit().putString("campaign_ids", string).apply()
            }
        } catch (th4: Throwable) {
            CrashShield.handleThrowable(th4, this)
        }
    }

    /**
     * Delivers a Flutter touch to the Android view. If the tracker still returns the original
     * MotionEvent for this id, that event is reused and only shifted. Otherwise a new event is
     * built from every field in the message.
     */
    fun sendTouchEvent(touch: PlatformViewTouch) {
        val viewId = touch.viewId;
        val parent = target as ViewsController;
        val density = parent.context.getResources().getDisplayMetrics().density;
        val platformView = parent.platformViews.get(viewId) as PlatformViewHandle?
        if (platformView == null) {
            ViewLog.logForId(viewId, "Sending touch to an unknown view with id: ", "PlatformViewsController2")
            return
        }
        val view = (platformView as PlatformViewEntry).view
        if (view == null) {
            ViewLog.logForId(viewId, "Sending touch to a null view with id: ", "PlatformViewsController2")
            return
        }
        val motionEventId = touch.motionEventId;
        val pointerCount = touch.pointerCount;
        var event :MotionEvent? = parent.motionEventTracker.pop(MotionEventId(motionEventId));
        val array : ArrayList<MotionEvent.PointerCoords> = ArrayList()
        val inputCoord = touch.pointerCoords as List<List<*>>;


        // Each pointer is a list of nine doubles in fixed order: orientation, pressure, size,
        // toolMajor, toolMinor, touchMajor, touchMinor, x, y. The last six are multiplied by
        // density and the first three are kept as sent. For example, at density 2.0 an x of 100.0
        // becomes 200f.
        for (rawCoords in inputCoord) {
            val pointerCoordinates = MotionEvent.PointerCoords()
            pointerCoordinates.orientation = (rawCoords[0] as Double).toFloat()
            pointerCoordinates.pressure = (rawCoords[1] as Double).toFloat()
            pointerCoordinates.size = (rawCoords[2] as Double).toFloat()
            pointerCoordinates.toolMajor = (rawCoords[3] as Double * density).toFloat()
            pointerCoordinates.toolMinor = (rawCoords[4] as Double * density).toFloat()
            pointerCoordinates.touchMajor = (rawCoords[5] as Double * density).toFloat()
            pointerCoordinates.touchMinor = (rawCoords[6] as Double * density).toFloat()
            pointerCoordinates.x = (rawCoords[7] as Double * density).toFloat()
            pointerCoordinates.y = (rawCoords[8] as Double * density).toFloat()
            array.add(pointerCoordinates)
        }

        // toArray fills an array with pointerCount slots if the list fits. If the list is longer,
        // a new array of the list's size is returned instead.
        val pointerCoords = array.toArray(arrayOfNulls<MotionEvent.PointerCoords>(pointerCount));
        if (event != null) {
            if (pointerCoords.size >= 1) {
                // offsetLocation moves every pointer by the same delta, so the first pointer lands
                // on its newly scaled position. For example, an original x of 150 and a new x of
                // 200 shift all pointers by +50.
                event.offsetLocation(
                    pointerCoords[0]!!.x - event.x,
                    pointerCoords[0]!!.y - event.y);
                 }
        } else {
            // Each property entry is a list of [id, toolType] as integers.
            val properties = touch.pointerProperties as List<List<*>>;
            val propertiesList : ArrayList<MotionEvent.PointerProperties> = ArrayList()
            for(rawProperties in properties) {
                val pointerProperty = MotionEvent.PointerProperties();
                pointerProperty.id = rawProperties[0] as Int;
                pointerProperty.toolType = rawProperties[1] as Int;
                propertiesList.add(pointerProperty)
            }
            val pointerProperties = propertiesList.toArray(arrayOfNulls<MotionEvent.PointerProperties>(pointerCount));
            event = MotionEvent.obtain(
                touch.downTime.toLong(),
                touch.eventTime.toLong(),
                touch.action,
                touch.pointerCount,
                pointerProperties,
                pointerCoords,
                touch.metaState,
                touch.buttonState,
                touch.xPrecision,
                touch.yPrecision,
                touch.deviceId,
                touch.edgeFlags,
                touch.source,
                touch.flags)
        }
        view.dispatchTouchEvent(event);
    }

    /**
     * Uses the same lookup and logging guards as clearFocus and changes only the layout direction.
     */
    fun setDirection(viewId: Int, direction: Int) {
        val platformView = (target as ViewsController).platformViews.get(viewId) as PlatformViewHandle?
        if (platformView == null) {
            ViewLog.logForId(viewId, "Setting direction to an unknown view with id: ", "PlatformViewsController2")
            return
        }
        val view = (platformView as PlatformViewEntry).view
        if (view == null) {
            ViewLog.logForId(viewId, "Setting direction to a null view with id: ", "PlatformViewsController2")
            return
        }
        view.setLayoutDirection(direction);
    }

    /**
     * Generates an XDH key pair, where 255 selects X25519, and strips the fixed encoding headers
     * to get raw keys. A 48-byte PKCS#8 encoding minus its 16-byte header leaves the 32-byte
     * private key. A 44-byte X.509 encoding minus its 12-byte header leaves the 32-byte public
     * key. Any length or prefix mismatch is raised through CryptoErrors, and the method returns
     * null.
     */
    fun generateX25519KeyPair(): RawKeyPair? {
        val provider = target as Provider;
        val keyPairGenerator = KeyPairGenerator.getInstance("XDH", provider);
        keyPairGenerator.initialize(255);
        val keyPair = keyPairGenerator.generateKeyPair();
        val encodedPrivateKey = keyPair.private.encoded
        if (encodedPrivateKey.size != 48) {
            CryptoErrors.raise("Invalid encoded private key length")
            return null
        }
        if (!ByteMatcher.hasPrefix(pkcs8Prefix, encodedPrivateKey)) {
            CryptoErrors.raise("Invalid encoded private key prefix")
            return null
        }
        val privateKey = Arrays.copyOfRange(encodedPrivateKey, 16, encodedPrivateKey.size)
        val encodedPublicKey = keyPair.public.encoded
        if (encodedPublicKey.size != 44) {
            CryptoErrors.raise("Invalid encoded public key length")
            return null
        }
        if (!ByteMatcher.hasPrefix(x509Prefix, encodedPublicKey)) {
            CryptoErrors.raise("Invalid encoded public key prefix")
            return null
        }
        val genRet = RawKeyPair(privateKey, Arrays.copyOfRange(encodedPublicKey, 12, encodedPublicKey.size))

        return genRet;
    }


    /**
     * Kind 11 reports to the errorSink of the CodecHolder in target, passing 1 for a
     * MediaCodec.CodecException and 0 for any other throwable. Every other kind reports an export
     * failure with code 2000 to the listener of the BitmapAssetLoader in target.
     */
    override fun onError(e: Throwable) {
        when(kind) {
            11 -> {
                val codecIssue = e is MediaCodec.CodecException;
                val mediaError = target as CodecHolder;
                if (codecIssue) {
                    val codecException = e as MediaCodec.CodecException
                    mediaError.errorSink.reportError(codecException.message, 1, codecException);
                } else {
                    mediaError.errorSink.reportError(e.message, 0, e);
                }
            }
            else -> {
                (target as BitmapAssetLoader).listener.onError(ExportFailure.create(2000, e));
            }
        }

    }

    /**
     * For kind 25, appends the IntRef's current value; for example, an element of 3 gives the
     * default string followed by [Count = 3]. All other kinds return the default object string.
     */
    override fun toString(): String {
        when(kind) {
            25 -> return super.toString() + "[Count = " + (target as Ref.IntRef).element + "]"
            else -> return super.toString()
        }

    }

    @Throws(UnknownHostException::class)
    override fun onMethodCall(call: MethodCall, result: ChannelReply) {
        val fbi = target as WifiInfoProvider;
        val ipAddress = fbi.wifiManager;

        when (call.method) {
            "wifiName" -> {val wifiName = (ipAddress as WifiManager).connectionInfo.ssid
                result.success(wifiName)}
            "wifiBSSID" -> {val wifiName = (ipAddress as WifiManager).connectionInfo.bssid
                result.success(wifiName)}
            "wifiIPAddress" -> {
                val wifiIPv4 = fbi.getWifiIpAddress()
                result.success(wifiIPv4)
            }
            "wifiGatewayAddress" -> {
                // From Android S onward, the gateway is the DHCP server address in the active
                // network's link properties. Older versions format the integer gateway from
                // dhcpInfo. Either path replies null when any piece is missing.
                val wifiGatewayAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val cw = fbi.connectivityManager as ConnectivityManager?
                    val lp = cw?.getLinkProperties(cw.activeNetwork)
                    lp?.dhcpServerAddress?.hostAddress
                } else {
                    (ipAddress as WifiManager).dhcpInfo?.gateway?.let { WifiInfoProvider.formatIpAddress(it) }
                }
                result.success(wifiGatewayAddress)
            }
            "wifiBroadcast" -> {
                var broadcast: String? = null;
                val addr = InetAddress.getByName(fbi.getWifiIpAddress())
                try {
                    val intf = NetworkInterface.getByInetAddress(addr)
                    // The last non-loopback address with a broadcast address wins
                    for (address in intf.interfaceAddresses) {
                        if (!address.address.isLoopbackAddress && address.broadcast != null) {
                            broadcast = address.broadcast.hostAddress
                        }
                    }
                } catch (e: Exception) {
                }
                result.success(broadcast)
            }
            "wifiSubmask" -> {
                // Replies with an empty string, not null, when there is no Wi-Fi address or the
                // mask lookup throws.
                var ipWithSubnet = ""
                try {
                    // A null address (Wi-Fi not connected) would resolve to loopback.
                    val ip = fbi.getWifiIpAddress()
                    if (ip != null) ipWithSubnet = WifiInfoProvider.getSubnetMask(InetAddress.getByName(ip))
                } catch (e: Exception) {
                }

                result.success(ipWithSubnet)
            }
            "wifiIPv6Address" -> {
                // Takes the first non-loopback IPv6 address on the interface that owns the Wi-Fi
                // IPv4 address and stops there. Only SocketException is caught in this branch.
                var wifiIPv6: String? = null
                try {
                    val addr = InetAddress.getByName(fbi.getWifiIpAddress())
                    val intf = NetworkInterface.getByInetAddress(addr)
                    for (address in intf?.interfaceAddresses.orEmpty()) {
                        val inetAddr = address.address
                        if (!inetAddr.isLoopbackAddress && inetAddr is Inet6Address) {
                            val sAddr = inetAddr.hostAddress
                            if (sAddr != null) {
                                // Drop the scope id suffix ("%wlan0")
                                wifiIPv6 = sAddr.split("%").toTypedArray()[0]
                                break
                            }
                        }
                    }
                } catch (e: SocketException) {
                }
                result.success(wifiIPv6)
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        @JvmField
        var sharedInstance: MultiHandler? = null

        /**
         * Volatile, so a write from one thread becomes visible to reads on other threads without
         * locking. sharedInstance has no such guarantee.
         */
        @Volatile
        @JvmField
        var instance: MultiHandler? = null

        @JvmField
        val DEFAULT_HOLDER = ConstantHolder(4)

        // DER header of a PKCS#8-encoded X25519 private key, followed by the 32 raw key bytes
        @JvmField
        val pkcs8Prefix = byteArrayOf(48, 46, 2, 1, 0, 48, 5, 6, 3, 43, 101, 110, 4, 34, 4, 32)

        // DER header of an X.509-encoded X25519 public key, followed by the 32 raw key bytes
        @JvmField
        val x509Prefix = byteArrayOf(48, 42, 48, 5, 6, 3, 43, 101, 110, 3, 33, 0)
    }

}

package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.OutcomeReceiver;

import androidx.appfunctions.internal.AggregatedAppFunctionInventory;
import androidx.appfunctions.internal.AggregatedAppFunctionInvoker;
import androidx.appfunctions.PlatformAppFunctionService;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.window.sidecar.SidecarProvider;

import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Library and plugin fragments, reached through their public calls as their hosts make them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    /**
     * The test application, used for cache files, shared preferences and system services.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /** A font provider serving one TTF file. */
    public static class Fonts extends ContentProvider {
        /**
         * Returning true marks the provider as ready, so the resolver will route queries to it.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Every query, whatever its URI or selection, gets one row with _id 1, so the loader
            // sees exactly one font file to open.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI opens the same cache file read-only, so the test must write f.ttf before
            // the loader asks for it.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "f.ttf"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations are never used by the font loader and just return null or 0.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void fontLoaderFetchesFromTheProviderOnce() throws Exception {
        // The file the provider serves is written first.
        Files.write(new File(context.getCacheDir(), "f.ttf").toPath(), new byte[]{0, 1, 0, 0, 0, 0});
        ProviderInfo info = new ProviderInfo();
        info.authority = "fonts";
        info.packageName = context.getPackageName();
        info.name = Fonts.class.getName();
        // The authority is both listed in the package manager and attached as a live provider, so
        // the loader can look it up and also query it.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.setupContentProvider(Fonts.class, "fonts");
        List query = Collections.singletonList(new FontQuery("fonts", context.getPackageName(), "name=A"));
        FontResult font = FontLoader.getFontSync("A", context, query, 0);
        // A result of 0 means the font was fetched and a typeface built.
        assertEquals(0, font.result);
        // A second request for name "A" must return the very same Typeface, which shows the first
        // result is cached and the provider is not asked again.
        assertSame(font.typeface, FontLoader.getFontSync("A", context, query, 0).typeface);
        // An authority no provider serves gives result -1 instead of throwing.
        assertEquals(-1, FontLoader.getFontSync("B", context, Collections.singletonList(new FontQuery("none", "p", "q")), 0).result);
    }

    @Test
    public void classReferenceNames() {
        class Task {
        }
        // Primitive and boxed int both map to "Int", a primitive array gets its own name, object
        // arrays are just "Array", a local class keeps its simple name, and an anonymous class has
        // none, so null.
        assertEquals("Int", new ClassReference(int.class).computeSimpleName());
        assertEquals("Int", new ClassReference(Integer.class).computeSimpleName());
        assertEquals("IntArray", new ClassReference(int[].class).computeSimpleName());
        assertEquals("Array", new ClassReference(String[].class).computeSimpleName());
        assertEquals("Task", new ClassReference(Task.class).computeSimpleName());
        assertNull(new ClassReference(new Object() {}.getClass()).computeSimpleName());
    }

    @Test
    public void batchCountedAndCachedByKey() {
        // The dispatch reads AppExecutors.context, so it is set only for this call and cleared
        // again.
        AppExecutors.context = context;
        ProviderCache cache = new ProviderCache(0);
        BatchDispatcher dispatcher = new BatchDispatcher(cache);
        Batch batch = new Batch();
        BatchItem item = new BatchItem() {};
        batch.byKey.put(new Key("t", "a"), Arrays.asList(item));
        batch.byKey.put(new Key("t", "b"), Arrays.asList(item, item));
        // Two keys holding 1 and 2 items should leave 2 keys and 3 items in total in the cache,
        // and no batches pending in the dispatcher.
        new ChannelDispatcher(dispatcher, 0).countAndDispatch(batch);
        AppExecutors.context = null;
        assertEquals(2, cache.keys().size());
        assertEquals(3, cache.size());
        assertEquals(0, dispatcher.pending);
        Batch crashed = new Batch();
        // The crashed batch is registered with CrashReporter before addAll, and the cache total
        // must still be 3 afterwards.
        CrashReporter.crashingObjects.add(crashed);
        cache.addAll(crashed);
        assertEquals(3, cache.size());
    }

    @Test
    public void delegatingExecutorRunsThenRejectsOnceClosed() throws Exception {
        DelegatingExecutorService pool = new DelegatingExecutorService(Executors.newSingleThreadExecutor());
        // Both submit and invokeAll reach the wrapped single-thread pool and return its results.
        assertEquals(1, pool.submit(() -> 1).get());
        assertEquals(2, pool.invokeAll(Collections.singletonList((Callable<Object>) () -> 2)).get(0).get());
        // isTerminated is already true right after close, so close waits for the wrapped pool to
        // finish.
        pool.close();
        assertTrue(pool.isTerminated());
        // After close, new work is refused with RejectedExecutionException.
        assertThrows(RejectedExecutionException.class, () -> pool.submit(() -> 3));
    }

    static List<Object> items(ArrayView view, int kind) {
        List<Object> items = new ArrayList<>();
        // A fresh iterator each time, so the list reflects the view as it stands.
        new ArrayViewIterator(view, kind).forEachRemaining(items::add);
        return items;
    }

    @Test
    public void arrayViewIteratorWalksKeysValuesEntries() {
        ArrayView view = new ArrayView(new Object[]{"a", "b"}, new Object[]{1, 2});
        // Kind 1 walks keys, 2 walks values and 0 walks entries, whose toString joins key and
        // value as "a=1".
        assertEquals(Arrays.asList("a", "b"), items(view, 1));
        assertEquals(Arrays.asList(1, 2), items(view, 2));
        assertEquals("a=1", items(view, 0).get(0).toString());
        ArrayViewIterator keys = new ArrayViewIterator(view, 1);
        keys.next();
        // remove() through the iterator drops the entry just returned from the view, leaving only
        // "b".
        keys.remove();
        assertEquals(Arrays.asList("b"), items(view, 1));
        ArrayViewIterator stale = new ArrayViewIterator(view, 1);
        // Changing the view after an iterator is made makes that iterator fail fast with
        // ConcurrentModificationException on its next call.
        view.removeAt(1);
        assertThrows(ConcurrentModificationException.class, stale::next);
    }

    @Test
    public void typeMatchingFactoryMatchesItsTypes() {
        TypeAdapter adapter = new TypeAdapter() {
            public void write(JsonWriter out, Object value) {
            }

            public Object read(JsonReader in) {
                return null;
            }
        };
        TypeMatchingFactory factory = new TypeMatchingFactory(Integer.class, int.class, adapter);
        // The factory serves the adapter for both the boxed and the primitive type, and returns
        // null for any other type so Gson will try further factories.
        assertSame(adapter, factory.create(null, TypeToken.get(int.class)));
        assertSame(adapter, factory.create(null, TypeToken.get(Integer.class)));
        assertNull(factory.create(null, TypeToken.get(String.class)));
    }

    /** Glide's header sniffing for the two headers used here: a WebP with its animation flag, else PNG. */
    static final ImageHeaderParser SNIFF = new ImageHeaderParser() {
        public ImageType getType(ByteBuffer b) {
            // Absolute get calls leave the buffer position alone; for the PNG bytes the first byte
            // is not 'R', so the && stops before index 20, which a 4-byte buffer does not have.
            return b.get(0) == 'R' && (b.get(20) & 2) != 0 ? ImageType.ANIMATED_WEBP : ImageType.PNG;
        }

        public ImageType getType(InputStream in) throws IOException {
            // 21 bytes is just enough to reach index 20, the flag byte checked above.
            return getType(ByteBuffer.wrap(in.readNBytes(21)));
        }
    };

    @Test
    public void mediaUrisAndAnimatedWebpHeadersAreRecognised() {
        AndroidUriLoaderFactory loader = new AndroidUriLoaderFactory(context, null, null, InputStream.class);
        // The loader takes media-store image URIs and rejects other content authorities such as
        // contacts.
        assertTrue(loader.handles(Uri.parse("content://media/external/images/media/1")));
        assertFalse(loader.handles(Uri.parse("content://contacts/1")));
        // Counting the header, RIFF, four zero bytes, WEBP, VP8X, byte 10 and three zero bytes
        // fill indexes 0 to 19, so the trailing 2 sits at index 20 and sets the bit SNIFF tests.
        byte[] webp = "RIFF\0\0\0\0WEBPVP8X\12\0\0\0\2".getBytes(StandardCharsets.ISO_8859_1);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        BitmapDecoderHelper helper = new BitmapDecoderHelper(Collections.singletonList(SNIFF), null);
        // Kind 0 checks a ByteBuffer and kind 1 an InputStream, and both accept only the animated
        // WebP.
        assertTrue(new BitmapImageDecoder(helper, 0).handles(ByteBuffer.wrap(webp), null));
        assertFalse(new BitmapImageDecoder(helper, 0).handles(ByteBuffer.wrap(png), null));
        assertTrue(new BitmapImageDecoder(helper, 1).handles(new ByteArrayInputStream(webp), null));
        assertFalse(new BitmapImageDecoder(helper, 1).handles(new ByteArrayInputStream(png), null));
    }

    @Test
    public void zonesFallBackAndUseCaseIdsCountUp() {
        ZoneIntent fallback = new ZoneIntent() {};
        ZoneShape shape = new ZoneShape() {};
        ZoneRegistry zones = new ZoneRegistry(null, null, () -> Collections.singletonMap(shape, new ModeValue(3)), fallback);
        // The supplied fallback intent is what getValue returns.
        assertSame(fallback, zones.getValue().intent);
        // A shape missing from the supplied map adds nothing, so the two shapes give a set holding
        // only the one known value.
        assertEquals(Collections.singleton(new ModeValue(3)), zones.selectSet(Arrays.asList(shape, new ZoneShape() {})));
        SignalSource source = new SignalSource() {};
        CameraUseCase first = new CameraUseCase(zones, new SettingsRegistry() {}, new StateRegistry() {}, source, source, source);
        CameraUseCase second = new CameraUseCase(zones, new SettingsRegistry() {}, new StateRegistry() {}, source, source, source);
        // Each CameraUseCase takes the next id, one higher than the previous construction.
        assertEquals(first.id + 1, second.id);
    }

    @Test
    public void lastLocationCompletesWithTheNewestOrNull() {
        LocationClient client = new LocationClient();
        TaskCompletionSource found = new TaskCompletionSource();
        LastLocationCallback callback = new LastLocationCallback(client, found);
        // The callback is registered under the key a current-location request uses, so it can
        // remove itself once it completes.
        client.listeners.put(ListenerHolders.createListenerKey(callback, "GetCurrentLocation"), callback);
        Location newest = new Location("gps");
        // Of two locations, the later one in the list is the one the task completes with.
        callback.onLocationResult(LocationResult.create(Arrays.asList(new Location("gps"), newest)));
        assertSame(newest, found.getTask().getResult());
        assertTrue(client.listeners.isEmpty());
        TaskCompletionSource none = new TaskCompletionSource();
        new LastLocationCallback(client, none).onLocationResult(LocationResult.create(Collections.emptyList()));
        // An empty result still completes the task successfully, but with null.
        assertTrue(none.getTask().isSuccessful());
        assertNull(none.getTask().getResult());
    }

    @Test
    public void sidecarVersionIsParsedOrNull() {
        SidecarProvider.apiVersion = "1.2.3-beta";
        // "1.2.3-beta" parses to major 1, minor 2, patch 3, and the expected version has an empty
        // description.
        assertEquals(new SidecarApiVersion(1, 2, 3, ""), SidecarHelper.getSidecarApiVersion());
        SidecarProvider.apiVersion = "1.x";
        // A malformed version and a missing one both give null instead of throwing.
        assertNull(SidecarHelper.getSidecarApiVersion());
        SidecarProvider.apiVersion = null;
        assertNull(SidecarHelper.getSidecarApiVersion());
    }

    @Test
    public void photoLogWritesCursorRowsOnlyWhenOn() {
        MatrixCursor rows = new MatrixCursor(new String[]{"bucket_id", "name"});
        rows.addRow(new Object[]{"7", "a"});
        PhotoLog.dumpCursor(rows);
        // With logging off, nothing is written under the PhotoManager tag.
        assertTrue(ShadowLog.getLogsForTag("PhotoManager").isEmpty());
        // The flag is static, so it is turned back off straight after the one logged dump.
        PhotoLog.enabled = true;
        PhotoLog.dumpCursor(rows);
        PhotoLog.enabled = false;
        rows.close();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhotoManager");
        // One row gives two log lines under the tag, and the second one holds the row's name
        // column as "name : a".
        assertEquals(2, logs.size());
        assertTrue(logs.get(1).msg.contains("name : a"));
    }

    /** The app-functions service, as the OS creates it. */
    public static class Functions extends PlatformAppFunctionService {
    }

    @Test
    public void appFunctionsForwardResultsAndErrors() {
        List<Object> out = new ArrayList<>();
        OutcomeReceiver<Object, Throwable> receiver = new OutcomeReceiver<Object, Throwable>() {
            public void onResult(Object result) {
                out.add(result);
            }

            public void onError(Throwable error) {
                out.add(error.getMessage());
            }
        };
        // The fake host succeeds for the "ok" function and fails for every other one, so both the
        // result path and the error path reach the receiver.
        AppFunctionHost host = (request, signal, callback) -> {
            if (request.functionIdentifier.equals("ok")) {
                callback.onSuccess("done");
            } else {
                callback.onError(new Exception("failed"));
            }
        };
        // Kinds 0 and 1 take the extension request type and the platform request type, and both
        // forward the host's outcome to the receiver in order.
        new ContactWorker(host, new com.android.extensions.appfunctions.ExecuteAppFunctionRequest("ok"), null, null, "me", receiver, 0).run();
        new ContactWorker(host, new android.app.appfunctions.ExecuteAppFunctionRequest("x"), null, null, "me", receiver, 1).run();
        assertEquals(Arrays.asList("done", "failed"), out);
        Analytics analytics = new Analytics();
        // Kind 2 uses only the Analytics object and adds one record.
        new ContactWorker(analytics, null, null, null, null, null, 2).run();
        assertEquals(1, analytics.records.size());

        MultiHandler service = new MultiHandler(Robolectric.setupService(Functions.class), new ServiceScope(),
                new AggregatedAppFunctionInventory(Collections.emptyMap()), new AggregatedAppFunctionInvoker(), new ServiceSettings());
        // Invoking a function missing from an empty inventory fails with AppFunctionError code 2.
        assertEquals(2, assertThrows(AppFunctionError.class, () -> service.invokeFunction(new FunctionRequest("f"), null)).errorCode);
    }

    @Test
    public void campaignIdsGoToApplinkPrefs() {
        // The handler reaches prefs through ShareContext's activity, so it is set for this call
        // and cleared afterwards.
        ShareContext.getInstance().activity = context;
        new MultiHandler(0).storeCampaignIds(new Intent(),
                new Uri.Builder().scheme("app").appendQueryParameter("al_applink_data", "{\"campaign_ids\":\"c1\"}").build());
        ShareContext.getInstance().activity = null;
        assertEquals("c1", context.getSharedPreferences("applink_info", 0).getString("campaign_ids", null));
    }

    @Test
    public void installResultIsTheReceiversResultCode() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // BroadcastReceiver only allows setting a result code while a result is pending, so a
        // pending result is attached first, marked ordered.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        // The install result code passed here becomes the receiver's result code.
        new MultiHandler(receiver, 0).reportInstallResult(1, null);
        assertEquals(1, receiver.getResultCode());
    }

    @Test
    public void adaptersCompleteOnceLoadWeightsAndCount() throws Exception {
        MultiHandler future = new MultiHandler(new CombinedFuture(), 0);
        future.attachCompleter(new Completer());
        // A completer can be attached only once, and a second attach throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> future.attachCompleter(new Completer()));

        byte[] header = "{\"w\":[2]}".getBytes(StandardCharsets.UTF_8);
        // The layout is a little-endian int for the header length, the JSON header naming tensor w
        // with shape [2], then two little-endian floats, 4 + 8 = 12 bytes after the header.
        ByteBuffer weights = ByteBuffer.allocate(header.length + 12).order(ByteOrder.LITTLE_ENDIAN);
        weights.putInt(header.length).put(header).putFloat(1).putFloat(2);
        File file = new File(context.getCacheDir(), "w.bin");
        Files.write(file.toPath(), weights.array());
        RuleSpec spec = new RuleSpec("r", 1, null);
        new ChannelDispatcher(new ArrayList<>(Arrays.asList(spec)), 0).loadModel(file);
        // The loaded model lands on the spec, and tensor w holds the two floats in file order.
        assertArrayEquals(new float[]{1, 2}, spec.model.weight("w").data, 0);
        RuleSpec disabled = new RuleSpec("d", 1, null);
        // RuleModel is listed as disabled only for this load and removed in finally, so later
        // tests see the list as it was.
        CrashGuard.disabledClasses.add(RuleModel.class);
        try {
            new ChannelDispatcher(new ArrayList<>(Arrays.asList(disabled)), 0).loadModel(file);
        } finally {
            CrashGuard.disabledClasses.remove(RuleModel.class);
        }
        assertNull(disabled.model);

        // Kind 25 wraps a Kotlin IntRef, and toString shows its current value as the count.
        MultiHandler counter = new MultiHandler(25);
        ((Ref.IntRef) counter.target).element = 3;
        assertTrue(counter.toString().endsWith("[Count = 3]"));
    }

    @Test
    public void signInResolveReportsTheRefusalAndNeedsASession() {
        MultiFactorRegistry.resolvers.put("r", new FactorResolver("app", new FactorSession("s1"), null));
        MultiFactorRegistry.resolvers.put("e", new FactorResolver("app", new FactorSession(""), null));
        List<Object> replies = new ArrayList<>();
        ChannelDispatcher auth = new ChannelDispatcher(null, 0);
        // The reply is posted to the main looper, so it is read only after idling; a failure comes
        // back as a list whose first item is the exception's simple class name.
        auth.resolveSignIn(Arrays.asList("r", new CredentialArgs("v", "1"), null), replies::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IllegalStateException", ((List) replies.get(0)).get(0));
        // The resolver stored under "e" makes resolveSignIn throw IllegalArgumentException
        // straight to the caller.
        assertThrows(IllegalArgumentException.class,
                () -> auth.resolveSignIn(Arrays.asList("e", new CredentialArgs("v", "1"), null), replies::add));
    }

    @Test
    public void editTextTaskAndContinuationsResume() {
        EditTextHolder edit = new EditTextHolder(context);
        edit.setText("hello");
        edit.setSelection(1, 3);
        Object before = edit.getText();
        // The task swaps in a new Editable holding the same text while keeping the selection at 1
        // to 3.
        new WeakEditTextTask(edit).run();
        assertNotSame(before, edit.getText());
        assertEquals("hello", edit.getText().toString());
        assertEquals(1, edit.getSelectionStart());
        assertEquals(3, edit.getSelectionEnd());

        List<Object> resumed = new ArrayList<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                resumed.add(result);
            }
        };
        CoroutineSupport.body = (a, b, c, d, machine) -> ((CoroutineStateMachine) machine).result + "!";
        // Resuming the machine with "x" runs the hook and passes "x!" on to the completion.
        new CoroutineStateMachine(completion).resumeWith("x");
        // Resuming the suspend continuation passes the value its block returns, "registered", on
        // to the same completion.
        new SuspendContinuation((client, continuation) -> "registered", completion).resumeWith(null);
        assertEquals(Arrays.asList("x!", "registered"), resumed);
    }
}

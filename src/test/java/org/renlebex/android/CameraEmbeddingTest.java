/*
 * Exercises camera, scanner and Flutter embedding pieces built directly from hand-made inputs.
 * frame and plane assemble YUV frames from byte arrays; YImage is a 120×120 luma-only image that
 * counts its closes; Probe records the layout direction and last touch a platform view receives.
 * ChannelDispatcher and MultiHandler are built with a target and an int, and each test checks only
 * the effects left behind.
 */
package org.renlebex.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static unnamed.OutputFormat.*;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.net.*;
import android.net.wifi.*;
import android.util.Size;
import android.view.*;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel2.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel2.PlatformViewTouch;
import io.flutter.plugin.common.MethodCall;
import io.flutter.view.TextureRegistry;

import java.net.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.*;

/** Camera, scanner and Flutter embedding fragments. */
@RunWith(RobolectricTestRunner.class)
public class CameraEmbeddingTest {
    /**
     * Row stride as given, pixel stride 1.
     */
    static CameraFrame.Plane plane(int stride, byte... bytes) {
        return new CameraFrame.Plane(ByteBuffer.wrap(bytes), stride, 1);
    }

    /**
     * A w×w YUV_420_888 frame: luma plane y with stride w, then two one-byte chroma planes holding
     * 1 and 2; its supplier returns image, which may be null.
     */
    static CameraFrame frame(int w, byte[] y, Image image) {
        return new CameraFrame(w, w, ImageFormat.YUV_420_888, new CameraFrame.Plane[]{plane(w, y), plane(1, (byte) 1), plane(1, (byte) 2)},
                new FrameInfo(0, 5), () -> image);
    }

    @Test
    public void streamedFramesReachTheSinkWithTheirBytes() {
        for (OutputFormat format : new OutputFormat[]{YUV_420_888, NV21, RGBA_8888}) {
            List<Map> events = new ArrayList<>();
            FrameStreamer streamer = new FrameStreamer(format, 0);
            streamer.sink = new EventSink() {
                public void success(Object event) { events.add((Map) event); }
                public void error(String code, String message, Object details) {}
                public void endOfStream() {}
            };
            new ChannelDispatcher(streamer, 1).processImage(frame(2, new byte[]{10, 11, 12, 13}, null));
            // Events reach the sink through the main looper, so it is idled before reading.
            idleMainLooper();
            Map data = events.get(0);
            // The first plane's bytes reach the sink unchanged in every format.
            assertArrayEquals(new byte[]{10, 11, 12, 13}, (byte[]) ((Map) ((List) data.get("planes")).get(0)).get("bytes"));
            // NV21 appends chroma as V then U: 2 from the third plane, then 1 from the second.
            if (format == NV21) assertArrayEquals(new byte[]{10, 11, 12, 13, 2, 1}, (byte[]) data.get("nv21Image"));
        }
        // With no sink set, the frame's image is still closed exactly once.
        YImage unheard = new YImage(new byte[4]);
        new ChannelDispatcher(new FrameStreamer(NV21, 0), 1).processImage(frame(2, new byte[4], unheard));
        assertEquals(1, unheard.closed);
    }

    /**
     * close counts its calls so a test can require exactly one close per image.
     */
    static class YImage extends Image {
        final byte[] y;
        int closed;
        YImage(byte[] y) { this.y = y; }
        public int getFormat() { return ImageFormat.YUV_420_888; }
        public int getWidth() { return 120; }
        public int getHeight() { return 120; }
        public long getTimestamp() { return 0; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        public void close() { closed++; }
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                public int getRowStride() { return 120; }
                public int getPixelStride() { return 1; }
                public ByteBuffer getBuffer() { return ByteBuffer.wrap(y); }
            }};
        }
    }

    @Test
    public void aQrCodeInAFrameIsScannedOncePerWindow() throws Exception {
        BitMatrix qr = new QRCodeWriter().encode("hello scanner", BarcodeFormat.QR_CODE, 120, 120);
        byte[] y = new byte[14400];
        // Row-major luma: index i maps to x = i % 120, y = i / 120; dark modules become 0, light
        // ones 255.
        for (int i = 0; i < y.length; i++) y[i] = (byte) (qr.get(i % 120, i / 120) ? 0 : 255);
        List<Object> results = new ArrayList<>();
        // Both callbacks feed the same list, so any outcome is counted.
        ChannelDispatcher analyzer = new ChannelDispatcher(new BarcodeCamera(new BarcodeScanner(), results::add, results::add), 2);
        YImage code = new YImage(y), again = new YImage(y), blank = new YImage(new byte[14400]);
        analyzer.processImage(frame(120, y, code));
        // Two frames with the same code give one result, yet both images are closed.
        analyzer.processImage(frame(120, y, again));
        idleMainLooper();
        assertEquals(1, results.size());
        assertEquals("hello scanner", ((Map) ((List) ((Map) results.get(0)).get("barcodes")).get(0)).get("rawValue"));
        assertEquals(2, code.closed + again.closed);
        // After the clock moves 250 ms, a blank frame adds no result and its image is still closed
        // once.
        idleMainLooper(250, TimeUnit.MILLISECONDS);
        analyzer.processImage(frame(120, y, blank));
        idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(1, blank.closed);
    }

    @Test
    public void previewSurfaceZoomAndScannerClose() {
        int[] size = new int[2];
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceOrder order = new SurfaceOrder(new Size(640, 480));
        // The producer records the size it gets and hands out the prepared surface;
        // configureSurface must size it 640×480 and store that surface on the order.
        new ChannelDispatcher(null, new TextureRegistry.SurfaceProducer() {
            public void setCallback(Callback callback) {}
            public void setSize(int width, int height) { size[0] = width; size[1] = height; }
            public Surface getSurface() { return surface; }
        }).configureSurface(order);
        assertArrayEquals(new int[]{640, 480}, size);
        assertSame(surface, order.surface);

        BarcodeScanner scanner = new BarcodeScanner();
        BarcodeCamera camera = new BarcodeCamera(scanner, null, null);
        ChannelDispatcher zoom = new ChannelDispatcher(new ScannerPlugin(camera), 0);
        // With no camera binding yet, setZoom returns false.
        assertFalse(zoom.setZoom(2f));
        ZoomControlImpl control = new ZoomControlImpl(1f, 4f);
        // Bound to a control with range 1 to 4, a ratio of 3 is applied unchanged.
        camera.binding = new CameraBinding(control);
        assertTrue(zoom.setZoom(3f));
        assertEquals(3f, control.ratio, 0f);
        // After onComplete with null, process returns an unsuccessful task.
        new ChannelDispatcher(scanner, 0).onComplete(null);
        assertFalse(scanner.process(null).isSuccessful());
    }

    /**
     * Application context shared by the view and Wi-Fi tests.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Claims every touch and keeps the last one, and records the direction it is given.
     */
    static class Probe extends SurfaceView {
        int direction;
        MotionEvent touch;
        Probe(Context context) { super(context); }
        public void setLayoutDirection(int direction) { this.direction = direction; }
        public boolean dispatchTouchEvent(MotionEvent event) { touch = event; return true; }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void platformViewIsCreatedTouchedTurnedAndDisposed() {
        ViewsController controller = new ViewsController(context);
        // The factory's args name id 7 and the owner maps 7 to the probe, so creating view 3 of
        // type map yields the probe.
        ViewFactory factory = new ViewFactory(params -> new ViewCreationArgs(7), new ViewFactory.Owner());
        Probe probe = new Probe(context);
        factory.owner.entries.put(7, new RegisteredView(probe));
        controller.registry.factories.put("map", factory);
        MultiHandler views = new MultiHandler(controller, 0);
        // The request's RTL direction is applied on creation.
        views.createView(new PlatformViewCreationRequest(3, "map", View.LAYOUT_DIRECTION_RTL, ByteBuffer.allocate(0)));
        assertEquals(View.LAYOUT_DIRECTION_RTL, probe.direction);
        PlatformViewTouch touch = new PlatformViewTouch();
        touch.viewId = 3;
        touch.pointerCount = 1;
        touch.pointerProperties = List.of(List.of(0, 1));
        // At xhdpi, density 2, the last coordinate 20 reaches the probe as y 40, so touch values
        // are scaled from logical to physical pixels.
        touch.pointerCoords = List.of(List.of(0.0, 1.0, 0.0, 1.0, 1.0, 1.0, 1.0, 10.0, 20.0));
        views.sendTouchEvent(touch);
        assertEquals(40f, probe.touch.getY(), 0f);
        views.setDirection(3, View.LAYOUT_DIRECTION_LTR);
        assertEquals(View.LAYOUT_DIRECTION_LTR, probe.direction);
        // A wrapper is added so disposing view 3 has to clear both the view and the wrapper maps.
        controller.viewWrappers.put(3, new PlatformViewWrapper(context));
        views.disposeView(3);
        assertNull(controller.platformViews.get(3));
        assertNull(controller.viewWrappers.get(3));
    }

    @Test
    public void rendererFollowsTheSurfaceAndKeyRepliesAreHandled() throws Exception {
        FlutterSurfaceView view = new FlutterSurfaceView(context);
        FlutterRenderer renderer = view.renderer = new FlutterRenderer();
        SurfaceHolder holder = view.getHolder();
        SurfaceStateCallback callback = new SurfaceStateCallback(view, 0);
        // Created hands the holder's surface to the renderer, changed passes height 200 and
        // destroyed sets it back to 0.
        callback.surfaceCreated(holder);
        assertSame(holder.getSurface(), renderer.surface);
        callback.surfaceChanged(holder, 0, 300, 200);
        assertEquals(200, renderer.flutterJNI.height);
        callback.surfaceDestroyed(holder);
        assertEquals(0, renderer.flutterJNI.height);

        PlatformBridge bridge = new PlatformBridge(null);
        Object[] handled = new Object[1];
        bridge.keyHandler = value -> handled[0] = value;
        // The outer dispatcher wraps the inner one around the bridge; a key reply travels to the
        // bridge's keyHandler.
        ChannelDispatcher reply = new ChannelDispatcher(new ChannelDispatcher(bridge, 25), 0);
        reply.onKeyEventReply(new JSONObject().put("handled", true));
        assertEquals(true, handled[0]);
        // A null reply counts as not handled.
        reply.onKeyEventReply(null);
        assertEquals(false, handled[0]);
    }

    @Test
    public void cursorAndSpellCheckChannelsAreRegistered() {
        DartMessenger messenger = new DartMessenger();
        // Building the handlers registers channels on the messenger; the cursor call is answered
        // with true.
        new MultiHandler(messenger, 28);
        new MultiHandler(messenger, 0);
        assertTrue(messenger.handlers.containsKey("flutter/spellcheck"));
        Dart.Reply reply = new Dart.Reply();
        messenger.handle("flutter/mousecursor", "activateSystemCursor", Map.of("kind", "click"), reply);
        assertEquals(true, reply.value);
    }

    @Test
    public void wifiCallsAnswerFromTheConnection() throws Exception {
        WifiManager wifi = context.getSystemService(WifiManager.class);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
        LinkProperties link = new LinkProperties();
        link.setDhcpServerAddress((Inet4Address) InetAddress.getByName("127.0.0.2"));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        MultiHandler handler = new MultiHandler(new WifiInfoProvider(wifi, connectivity), 0);
        List<Object> answers = new ArrayList<>();
        for (String method : new String[]{"wifiName", "wifiBSSID", "wifiIPAddress", "wifiGatewayAddress", "wifiBroadcast", "wifiSubmask"}) {
            Dart.Reply reply = new Dart.Reply();
            handler.onMethodCall(new MethodCall(method, null), reply);
            answers.add(reply.value);
        }
        assertEquals(Arrays.asList("\"home\"", "02:00:00:00:00:01", "127.0.0.1", "127.0.0.2", null, "255.0.0.0"), answers);
        // With an IPv4 address set, the IPv6 query still answers.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.0.2.1"));
        Dart.Reply ipv6 = new Dart.Reply();
        handler.onMethodCall(new MethodCall("wifiIPv6Address", null), ipv6);
        assertTrue(ipv6.answered);
        // With no address, the mask is an empty string.
        shadowOf(info).setInetAddress(null);
        Dart.Reply mask = new Dart.Reply();
        handler.onMethodCall(new MethodCall("wifiSubmask", null), mask);
        assertEquals("", mask.value);
    }
}

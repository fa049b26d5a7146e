package org.renlebex.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageButton;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import unnamed.BadgeListenerService;
import unnamed.FloatingButtonService;

/** Launcher, media library and saving to shared storage. */
@RunWith(RobolectricTestRunner.class)
public class LauncherMediaTest {
    /**
     * Channel names for the launcher, media-library and media-save handlers; every call in this
     * class goes to one of the three.
     */
    static final String L = "trustedmutuals/launcher", M = "trustedmutuals/media", S = "trustedmutuals/media_save";

    /**
     * Takes a reply value that must be a list of maps and returns the value under `key` from each
     * map, in list order. `Stream.toList` keeps nulls, so a map without the key gives a null at
     * that position rather than being skipped.
     */
    static List<Object> field(Object maps, String key) {
        return ((List<Map<?, ?>>) maps).stream().map(map -> (Object) map.get(key)).toList();
    }

    @Test
    public void homeRoleAndSettings() {
        Dart dart = Dart.open();
        // No role is held at first, so the first reply must be false; adding `ROLE_HOME` to the
        // shadow `RoleManager` alone must turn it true.
        assertEquals(false, dart.call(L, "isHome", null).value);
        shadowOf(dart.activity.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_HOME);
        assertEquals(true, dart.call(L, "isHome", null).value);
        assertEquals(true, dart.call(L, "homeSettings", null).value);
        // Besides replying true, `homeSettings` must start the system home-settings screen.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(dart.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void appsAreListedLaunchedAndUninstalled() throws Exception {
        Dart dart = Dart.open();
        ShadowPackageManager packages = shadowOf(dart.activity.getPackageManager());
        // Registering Zeta before Alpha means the sorted order checked below cannot come from
        // registration order. Each entry needs a MAIN/LAUNCHER filter to count as a launchable
        // app.
        for (String name : new String[]{"Zeta", "Alpha"}) {
            ComponentName component = new ComponentName("com." + name, "com." + name + ".Main");
            packages.addActivityIfNotPresent(component).nonLocalizedLabel = name;
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(component, filter);
        }
        List<Object> labels = field(dart.call(L, "apps", null).await().value, "label");
        // `containsAll` rather than equality allows other entries besides the two added here.
        assertTrue(labels.containsAll(List.of("Alpha", "Zeta")));
        // The reply must already be sorted case-insensitively: sorting it again must change
        // nothing, so Alpha precedes Zeta.
        assertEquals(labels.stream().sorted((a, b) -> ((String) a).compareToIgnoreCase((String) b)).toList(), labels);

        // Only installed names come back. Of `com.Alpha` and `com.gone`, just the registered
        // `com.Alpha` is kept, in the order given.
        assertEquals(List.of("com.Alpha"), dart.call(L, "installed", Map.of("packages", List.of("com.Alpha", "com.gone"))).value);
        assertEquals(true, dart.call(L, "launch", Map.of("package", "com.Alpha")).value);
        assertEquals("com.Alpha.Main", shadowOf(dart.activity).getNextStartedActivity().getComponent().getClassName());
        // A package that has no launchable activity makes `launch` answer false.
        assertEquals(false, dart.call(L, "launch", Map.of("package", "com.gone")).value);
        assertEquals(true, dart.call(L, "uninstall", Map.of("package", "com.Alpha")).value);
        Intent uninstall = shadowOf(dart.activity).getNextStartedActivity();
        // Action and data are joined into one string so that a single assertion checks both the
        // uninstall action and the `package:` URI.
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE + " package:com.Alpha", uninstall.getAction() + " " + uninstall.getData());
    }

    @Test
    public void pinShortcutPinsMainActivityWhereSupported() {
        Dart dart = Dart.open();
        ShortcutManager shortcuts = dart.activity.getSystemService(ShortcutManager.class);
        // With pinning supported by default, the call pins exactly one shortcut, and that
        // shortcut's intent opens `MainActivity`.
        assertEquals(true, dart.call(L, "pinShortcut", null).value);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(MainActivity.class.getName(), shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        // Once the shadow reports pinning as unsupported, the same call must answer false.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(false);
        assertEquals(false, dart.call(L, "pinShortcut", null).value);
    }

    @Test
    public void floatingButtonNeedsTheOverlayRight() {
        Dart dart = Dart.open();
        // Without the overlay right, both the check and the request to show the button answer
        // false.
        assertEquals(false, dart.call(L, "canOverlay", null).value);
        assertEquals(false, dart.call(L, "floatingButton", Map.of("", true)).value);
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(true, dart.call(L, "canOverlay", null).value);
        assertEquals(true, dart.call(L, "floatingButton", Map.of("", true)).value);
        // With the right granted, the call must start `FloatingButtonService`. Building that
        // service from the started intent and creating it must add exactly one `ImageButton` to
        // its window manager.
        Intent started = shadowOf(dart.activity).getNextStartedService();
        assertEquals(FloatingButtonService.class.getName(), started.getComponent().getClassName());
        FloatingButtonService service = Robolectric.buildService(FloatingButtonService.class, started).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(WindowManager.class));
        assertEquals(1, windows.getViews().stream().filter(view -> view instanceof ImageButton).count());
    }

    @Test
    public void badgeAccessFollowsTheEnabledListeners() {
        Dart dart = Dart.open();
        assertEquals(false, dart.call(L, "badgeAccess", null).value);
        // Access is read from the secure `enabled_notification_listeners` setting. Writing the
        // flattened `BadgeListenerService` component there is what turns the answer true.
        Settings.Secure.putString(dart.activity.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(dart.activity, BadgeListenerService.class).flattenToString());
        assertEquals(true, dart.call(L, "badgeAccess", null).value);
    }

    @Test
    public void mediaAccessIsAskedAndAnsweredOnceGranted() {
        Dart dart = Dart.open();
        assertEquals(Map.of("visual", false, "audio", false), dart.call(M, "granted", null).value);
        // Asking with `audio` set requests three permissions at once. The reply stays unanswered
        // until the permission result comes back.
        Dart.Reply reply = dart.call(M, "ask", Map.of("audio", true));
        String[] asked = shadowOf(dart.activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        assertFalse(reply.answered);
        // Granting the permissions on the shadow application makes later checks pass.
        // `receiveResult` then delivers the request's result, where -1 is `RESULT_OK` and an
        // all-zero `int[3]` means each of the three is `PERMISSION_GRANTED`.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(dart.activity).receiveResult(shadowOf(dart.activity).getNextStartedActivityForResult().intent, -1, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[3]));
        // Only after that result does the pending reply carry true, and both access groups then
        // read as granted.
        assertEquals(true, reply.value);
        assertEquals(Map.of("visual", true, "audio", true), dart.call(M, "granted", null).value);
    }

    /** Native graphics: the legacy ImageDecoder cannot read a thumbnail's file descriptor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mediaLibraryListsCopiesAndThumbnails() throws Exception {
        // Registering the provider under the `media` authority routes the images, video and files
        // collections alike into `MediaRows`.
        MediaRows rows = Robolectric.setupContentProvider(MediaRows.class, "media");
        Dart dart = Dart.open();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
        // media_type, name, date_added, folder; audio (2) is left out
        for (Object[] row : new Object[][]{{1, "a.png", 10, "cam"}, {3, "b.mp4", 30, "cam"}, {1, "c.png", 20, "shots"},
                {2, "d.mp3", 40, "cam"}}) {
            // Rows get ids 1 to 4 in this order, so `a.png` is id 1. That id is the one used by
            // `file(1)` and by the image URI below.
            rows.db.execSQL("INSERT INTO f (media_type, _display_name, date_added, bucket_id) VALUES (?, ?, ?, ?)", row);
        }
        // A real 400x300 PNG is written as item 1's bytes, so that the copy and the thumbnail have
        // something to read.
        try (FileOutputStream out = new FileOutputStream(MediaRows.file(1))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The audio row (`d.mp3`, date 40) is excluded and the rest come newest first by
        // `date_added`: `b.mp4` (30), `c.png` (20), `a.png` (10).
        assertEquals(List.of("b.mp4", "c.png", "a.png"), field(dart.call(M, "items", null).await().value, "name"));
        // Filtering to folder `cam` leaves `b.mp4` and `a.png`; a limit of 1 keeps only the newer
        // `b.mp4`.
        assertEquals(List.of("b.mp4"), field(dart.call(M, "items", Map.of("folder", "cam", "limit", 1)).await().value, "name"));
        // Counts per folder also skip audio: `cam` has `a.png` and `b.mp4` (2) and `shots` has
        // `c.png` (1). The expected list puts `cam` first.
        assertEquals(List.of(2, 1), field(dart.call(M, "folders", null).await().value, "count"));

        String image = "content://media/external/images/media/1";
        // `copy` must return a path ending in the item's display name, holding exactly the bytes
        // that `openFile` serves for id 1.
        String copy = (String) dart.call(M, "copy", Map.of("uri", image)).await().value;
        assertTrue(copy.endsWith("/a.png"));
        assertArrayEquals(Files.readAllBytes(MediaRows.file(1).toPath()), Files.readAllBytes(new File(copy).toPath()));
        byte[] thumbnail = (byte[]) dart.call(M, "thumbnail", Map.of("uri", image, "size", 64)).await().value;
        Bitmap small = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
        // A size of 64 bounds the longer side while keeping the aspect ratio: 400x300 scales by
        // 64/400, giving 64x48.
        assertEquals(List.of(64, 48), List.of(small.getWidth(), small.getHeight()));
    }

    @Test
    public void savesPutTheBytesUnderMusicAndDownload() throws Exception {
        // Only the provider is needed here. The saved bytes land in `item<id>` through `openFile`
        // for each inserted row.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        Dart dart = Dart.open();
        String path = new File(dart.activity.getCacheDir(), "take.m4a").getPath();
        Files.write(new File(path).toPath(), new byte[]{1, 2, 3});
        assertEquals(true, dart.call(S, "saveAudio", Map.of("path", path)).await().value);
        assertEquals(true, dart.call(S, "saveDownload", Map.of("path", path)).await().value);
        // A source path that does not exist must answer false. The count of 2 below also shows
        // that this failed save left no row behind.
        assertEquals(false, dart.call(S, "saveDownload", Map.of("path", path + ".gone")).await().value);
        try (Cursor saved = dart.activity.getContentResolver().query(Uri.parse("content://media/external/file"),
                new String[]{"_id", "relative_path", "is_pending"}, null, null, "_id")) {
            assertEquals(2, saved.getCount());
            for (String folder : new String[]{"Music", "Download"}) {
                saved.moveToNext();
                // Rows come back in `_id` order, audio first. Each must sit under its folder with
                // `is_pending` back at 0 and hold the three source bytes.
                assertEquals(folder + " 0", saved.getString(1) + " " + saved.getInt(2));
                assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(MediaRows.file(saved.getLong(0)).toPath()));
            }
        }
    }

    /** MediaStore: one table for every collection; an item's bytes lie in a file named by its id. */
    public static class MediaRows extends ContentProvider {
        /**
         * In-memory database holding the single table `f`, created in `onCreate`.
         */
        SQLiteDatabase db;

        /**
         * Maps a row id to the cache file holding that item's bytes; for example, id 1 gives
         * `item1`.
         */
        static File file(long id) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "item" + id);
        }

        /**
         * Returns the URI's last segment as a one-element argument array when it is all digits,
         * such as `.../media/1`. It returns null for a collection URI such as `.../external/file`.
         */
        static String[] id(Uri uri) {
            String last = uri.getLastPathSegment();
            return last.matches("\\d+") ? new String[]{last} : null;
        }

        @Override
        public boolean onCreate() {
            // `SQLiteDatabase.create(null)` opens an in-memory database, so each provider instance
            // starts empty.
            this.db = SQLiteDatabase.create(null);
            this.db.execSQL("CREATE TABLE f (_id INTEGER PRIMARY KEY, media_type, _display_name, date_added, "
                    + "_size, width, height, duration, bucket_id, bucket_display_name, mime_type, relative_path, is_pending)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            String[] id = id(uri);
            // An item URI ignores the caller's selection and its arguments and selects that one
            // row by `_id`. A collection URI passes the selection, arguments and order through
            // unchanged.
            return this.db.query("f", columns, id == null ? selection : "_id = ?", id == null ? args : id, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the collection URI the caller used, so a later
            // `openFile` or `update` on that URI finds the same row.
            return ContentUris.withAppendedId(uri, this.db.insert("f", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // The row is picked from the URI's numeric last segment; the caller's selection and
            // arguments are ignored.
            return this.db.update("f", values, "_id = ?", id(uri));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same MIME type, whatever the row holds.
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens `item<id>` with the requested mode string converted to flags, so reads and
            // writes both go to the per-id cache file.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}

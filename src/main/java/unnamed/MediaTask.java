/*
 * Runs one media-library request against the MediaStore through the host's context and returns its
 * reply, chosen by mode: a list of photo and video maps, a JPEG thumbnail, a list of JPEG video
 * frames, or the path of a cached copy. invoke dispatches on mode, and each checked exception from
 * the helpers reaches the caller wrapped in a RuntimeException. Arguments come from the
 * MethodCall, with intArg supplying defaults for missing numbers. thumbnail and frames both encode
 * through jpeg. folders is a static entry that invoke never reaches.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One media-library request, run off the main thread by FeatureHost.runWithAccess; invoke() gives the reply:
 * mode 0 items{limit?, folder?}, 1 thumbnail{uri, size?}, 2 frames{uri, count?, size?}, 3 copy{uri}.
 */
public class MediaTask implements Invocable {
    /**
     * The files table of the external volume holds images and videos together, so one query covers
     * both kinds.
     */
    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    /**
     * MediaStore's media type 1 is image and 3 is video, so the selection keeps only photos and
     * videos.
     */
    private static final String VISUAL = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (1, 3)";

    public final FeatureHost host;
    public final MethodCall call;
    public final int mode;

    public MediaTask(FeatureHost host, MethodCall call, int mode) {
        this.host = host;
        this.call = call;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        // The cast sits outside the try, so an owner that is not a Context fails with an unwrapped
        // ClassCastException.
        Context context = (Context) this.host.owner;
        try {
            // Every mode other than 0, 1 and 2 falls to copy, so mode 3 and any unknown value both
            // copy.
            switch (this.mode) {
                case 0:
                    return items(context);
                case 1:
                    return thumbnail(context, Uri.parse(this.call.argument("uri")), intArg("size", 256));
                case 2:
                    return frames(context, Uri.parse(this.call.argument("uri")));
                default:
                    return copy(context, Uri.parse(this.call.argument("uri")));
            }
        } catch (Exception e) {
            // The original exception stays as the cause, so the caller can still read what went
            // wrong.
            throw new RuntimeException(e);
        }
    }

    /**
     * A missing key gives the fallback; a present value must be an Integer or the assignment
     * throws ClassCastException.
     */
    private int intArg(String key, int fallback) {
        Integer value = this.call.argument(key);
        return value == null ? fallback : value;
    }

    /** Photos and videos, newest first: Maps {id, uri, type, name, date, size, duration, width, height}. */
    private List items(Context context) {
        String folder = this.call.argument("folder");
        // The folder argument is a bucket id, bound as a query parameter rather than pasted into
        // the selection.
        String selection = folder == null ? VISUAL : VISUAL + " AND bucket_id = ?";
        String[] args = folder == null ? null : new String[]{folder};
        // The duration column is requested only on API 29 and later, so index 7 exists only then;
        // older devices report 0 for every item.
        boolean withDuration = Build.VERSION.SDK_INT >= 29;
        String[] columns = withDuration
                ? new String[]{"_id", "media_type", "_display_name", "date_added", "_size", "width", "height", "duration"}
                : new String[]{"_id", "media_type", "_display_name", "date_added", "_size", "width", "height"};
        int limit = intArg("limit", 500);
        List<Map<String, Object>> items = new ArrayList<>();
        // Rows come newest first by date_added; the query may return null, which the loop guard
        // covers, and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(FILES, columns, selection, args, "date_added DESC")) {
            // The size check stops the loop once limit items are collected, so a limit of 0 or
            // below yields an empty list.
            while (cursor != null && cursor.moveToNext() && items.size() < limit) {
                long id = cursor.getLong(0);
                // Only images and videos pass the selection, so every non-video row takes the
                // Images URI.
                boolean video = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Map<String, Object> item = new HashMap<>();
                item.put("id", id);
                // The content URI is the base with the row id appended, e.g. id 42 of a video
                // gives the video media URI ending in /42.
                item.put("uri", ContentUris.withAppendedId(base, id).toString());
                item.put("type", video ? "video" : "image");
                item.put("name", cursor.getString(2));
                // date_added is in seconds; multiplying by 1000 gives milliseconds, e.g. 5 becomes
                // 5000.
                item.put("date", cursor.getLong(3) * 1000);
                item.put("size", cursor.getLong(4));
                item.put("width", cursor.getInt(5));
                item.put("height", cursor.getInt(6));
                item.put("duration", withDuration ? cursor.getLong(7) : 0L);
                items.add(item);
            }
        }
        return items;
    }

    /** Photo and video folders: Maps {id, name, count, cover (uri of the newest item)}, newest first. */
    public static List folders(Context context) {
        String[] columns = {"_id", "media_type", "bucket_id", "bucket_display_name"};
        // LinkedHashMap keeps folders in order of first sighting, which under date_added DESC is
        // the order of each folder's newest item.
        Map<String, Map<String, Object>> folders = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(FILES, columns, VISUAL, null, "date_added DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(2);
                Map<String, Object> folder = folders.get(id);
                // The first row seen for a bucket is its newest item, so it becomes the cover;
                // count starts at 0 and the line below counts this row too.
                if (folder == null) {
                    folder = new HashMap<>();
                    boolean video = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    folder.put("id", id);
                    folder.put("name", cursor.getString(3));
                    folder.put("count", 0);
                    folder.put("cover", ContentUris.withAppendedId(base, cursor.getLong(0)).toString());
                    folders.put(id, folder);
                }
                folder.put("count", (Integer) folder.get("count") + 1);
            }
        }
        return new ArrayList<>(folders.values());
    }

    /** A JPEG thumbnail no larger than size on its longer side, or null. */
    private static byte[] thumbnail(Context context, Uri uri, int size) throws Exception {
        Bitmap bitmap;
        // API 29 and later let the resolver build the thumbnail; earlier versions decode the
        // stream twice by hand.
        if (Build.VERSION.SDK_INT >= 29) {
            bitmap = context.getContentResolver().loadThumbnail(uri, new Size(size, size), null);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image's dimensions into options and allocates no
            // pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The sample factor is the longer side divided by size, at least 1, e.g. 4000x3000 at
            // size 256 gives 15; size must be positive or this divides by zero.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / size);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        }
        // A failed decode leaves bitmap null, so longer is 0, no scaling happens and null is
        // returned.
        int longer = bitmap == null ? 0 : Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > size) {
            // Both sides scale by size/longer, keeping the aspect ratio, e.g. 500x300 at size 256
            // becomes 256x153, each side at least 1.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * size / longer),
                    Math.max(1, bitmap.getHeight() * size / longer), true);
        }
        return bitmap == null ? null : jpeg(bitmap);
    }

    /** count frames spread over the video, each a JPEG no wider than size. */
    private List frames(Context context, Uri uri) throws Exception {
        int count = intArg("count", 8);
        int size = intArg("size", 256);
        List<byte[]> frames = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds and getFrameAtTime takes microseconds; a
            // missing duration gives 0, so every frame is requested at time 0.
            long durationUs = duration == null ? 0 : Long.parseLong(duration) * 1000;
            for (int i = 0; i < count; i++) {
                // Frame i is taken at the midpoint of the i-th of count equal slices, e.g. a 10 s
                // video with count 4 gives 1.25, 3.75, 6.25 and 8.75 s; CLOSEST_SYNC snaps each to
                // a nearby sync frame.
                Bitmap frame = retriever.getFrameAtTime(durationUs * (2 * i + 1) / (2L * count),
                        MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Frames that cannot be extracted are skipped, so the list can hold fewer than
                // count entries.
                if (frame != null) {
                    if (frame.getWidth() > size) {
                        // Only width is capped; height scales by the same ratio, so a tall narrow
                        // frame keeps its full height.
                        frame = Bitmap.createScaledBitmap(frame, size, frame.getHeight() * size / frame.getWidth(), true);
                    }
                    frames.add(jpeg(frame));
                }
            }
        } finally {
            // Release runs in finally, so the retriever is freed even when setDataSource or a
            // frame grab throws.
            retriever.release();
        }
        return frames;
    }

    /** Copies the item into the app's cache ("media" folder) and gives the copy's path. */
    private static String copy(Context context, Uri uri) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        // The last path segment is the fallback name when the display name is missing or null.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{"_display_name"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        File dir = new File(context.getCacheDir(), "media");
        dir.mkdirs();
        // getName strips any directory parts from the name, keeping the copy inside the media
        // folder; a second item with the same name overwrites the first copy.
        File target = new File(dir, new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            SaveTask.copy(in, out);
        }
        return target.getPath();
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 on a 0 to 100 scale trades size against detail for every thumbnail and frame.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}

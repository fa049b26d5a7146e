/*
 * Loads a Typeface for a list of font queries, first from a 16-entry LRU cache keyed by an
 * identifier string and then from a font provider fetch. The fetch status and the per-font result
 * codes are folded into one code. Zero means success and leads to building the typeface, and a
 * successfully built typeface is cached. Any other code is returned as the result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final LruMap cache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SmallArrayMap dispatcher;

    static {
        TaskThreadFactory handler = new TaskThreadFactory(3);
        // The pool has at most one worker thread, and because core timeout is allowed that thread
        // exits after 10 seconds idle, so no thread is held while quiet.
        ThreadPoolExecutor exec = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), handler);
        exec.allowCoreThreadTimeOut(true);
        executor = exec;
        lock = new Object();
        cache = new LruMap(16);
        dispatcher = new SmallArrayMap(0);
    }

    /**
     * Joins each query's identifier with the flag, separating entries by ';'. For identifiers "a"
     * and "b" with flag 0 the result is "a-0;b-0", and an empty list gives an empty string.
     */
    public static String buildIdentifier(int includeEmoji, List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(((FontQuery) list.get(i)).identifier).append('-').append(includeEmoji);
            if (i < list.size() - 1) {
                sb.append(';');
            }
        }
        return sb.toString();
    }

    public static FontResult getFontSync(String identifier, Context context, List list, int includeEmoji) {
        int mapped;
        LruMap cache = FontLoader.cache;
        // Every trace section begun here is closed in a finally block, including on the early
        // cache-hit return.
        Trace.beginSection(TraceUtil.sectionName("getFontSync"));
        try {
            Typeface memCached = (Typeface) cache.get(identifier);
            if (memCached != null) {
                return new FontResult(memCached);
            }
            try {
                FontFetchResult fallbacks = FontProviderClient.fetchFonts(context, list);
                List fonts = (List) fallbacks.fonts;
                int status = fallbacks.status;

                // Status 0 inspects only the first font array. Null or empty gives 1; otherwise
                // the first nonzero result code wins, with negatives collapsed to -3. For example,
                // codes [0, 3] give 3 and codes [0, -5] give -3.
                if (status == 0) {
                    FontEntry[] fontInfo = (FontEntry[]) fonts.get(0);
                    if (fontInfo == null || fontInfo.length == 0) {
                        mapped = 1;
                    } else {
                        mapped = 0;
                        for (FontEntry item : fontInfo) {
                            int r = item.resultCode;
                            if (r != 0) {
                                mapped = r < 0 ? -3 : r;
                                break;
                            }
                        }
                    }
                } else if (status == 1) {
                    mapped = -2;
                } else {
                    mapped = -3;
                }

                if (mapped != 0) {
                    return new FontResult(mapped);
                }

                Typeface typeface = null;
                // Fallback creation needs more than one font array and API 29 or higher; otherwise
                // only the first array is used.
                if (fonts.size() > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    TypefaceBuilder compat = TypefaceFactory.impl;
                    Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfoWithFallback"));
                    try {
                        typeface = TypefaceFactory.impl.createWithFallback(context, fonts, includeEmoji);
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    FontEntry[] fontInfo = (FontEntry[]) fonts.get(0);
                    TypefaceBuilder compat = TypefaceFactory.impl;
                    Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfo"));
                    try {
                        typeface = TypefaceFactory.impl.create(context, fontInfo, includeEmoji);
                    } finally {
                        Trace.endSection();
                    }
                }

                // Only a non-null typeface is cached, so a failure is tried again on the next
                // call.
                if (typeface != null) {
                    cache.put(identifier, typeface);
                    return new FontResult(typeface);
                }
                return new FontResult(-3);

            } catch (PackageManager.NameNotFoundException e) {
                return new FontResult(-1);
            }
        } finally {
            Trace.endSection();
        }
    }
}

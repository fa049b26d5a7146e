/*
 * Reads and writes MMS records through the device's content provider, and sends MMS messages.
 * sendMessage turns recipients, text and file attachments into parts, shrinking non-GIF pictures
 * to share the carrier's size budget. It encodes everything into one binary PDU. When the app is
 * the default SMS app, it also stores the message, its addresses (via insertAddress) and its parts
 * in the outbox. The PDU is then written to a cache file and handed to SmsManager through a
 * content URI, with a broadcast PendingIntent for MmsSentReceiver. readParts and findSenderAddress
 * only query existing messages.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class MmsHelper {

    /**
     * Adds one address row under message messageId. Charset 106 is the code that the decoding
     * switch in sendMessage maps to UTF-8. sendMessage uses type 137 for the sender placeholder
     * and 151 for each recipient.
     */
    public static void insertAddress(Context context, String messageId, String address, int type) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://mms/" + messageId + "/addr");
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("type", type);
        values.put("charset", 106);
        values.put("msg_id", messageId);
        resolver.insert(uri, values);
    }

    // Reads the MMS message's parts (text body + attachments) from the device's MMS store.
    public static ArrayList<Map<String, Object>> readParts(Context context, long id) {
        ArrayList<Map<String, Object>> result = new ArrayList<>();
        // Fetches every part row whose mid equals the message id. A null cursor leaves the list
        // empty, and the finally block closes the cursor even if reading a row throws.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://mms/part"), new String[]{"_id", "ct", "text", "name", "fn"}, "mid = ?", new String[]{String.valueOf(id)}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Long pid = cursor.getLong(0);
                    String contentType = cursor.getString(1);
                    // A missing content type becomes application/octet-stream, and every type is
                    // lowercased with Locale.ROOT, so callers can compare against lowercase
                    // literals.
                    if (contentType == null) contentType = "application/octet-stream";
                    contentType = contentType.toLowerCase(Locale.ROOT);
                    String text = cursor.getString(2);
                    String name = cursor.getString(3);
                    // The name column is preferred and fn is read only when name is null. Both may
                    // be null, so the map's name and text values can be null.
                    if (name == null) name = cursor.getString(4);
                    result.add(MapsKt.mapOf(new Pair("id", pid), new Pair("contentType", contentType), new Pair("text", text), new Pair("name", name)));
                }
            } finally {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Runs the whole send on the caller's thread. User-facing problems are reported through
     * CryptoLogger or Logger and end the call without sending. Other exceptions, including checked
     * I/O ones, are rethrown through sneakyThrow.
     */
    public static void sendMessage(Context context, List<String> recipients, String text, List<FileAttachment> attachments) {
        try {
            int FREE_BUDGET = 307200; // limit assumed when the carrier reports none
            int SLACK = 102400; // lowest limit ever assumed
            // Recipients are trimmed and blank ones are dropped, so a list of only spaces counts
            // as nobody.
            ArrayList<String> trimmedRecipients = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(recipients, 10));
            for (String recipient : recipients) {
                trimmedRecipients.add(StringOps.trim(recipient).toString());
            }
            List<String> recips = new ArrayList<>();
            for (String recipient : trimmedRecipients) {
                if (recipient.length() > 0) {
                    recips.add(recipient);
                }
            }
            if (recips.isEmpty()) {
                CryptoLogger.show("Nobody to send it to.");
                return;
            } else {
                // The default SMS subscription picks the SmsManager. On API 31 and later, the
                // system service is narrowed to that subscription; before that, the
                // per-subscription factory is used. Without a valid subscription, the default
                // manager is used.
                int smsSub = SubscriptionManager.getDefaultSmsSubscriptionId();
                SmsManager smsManager;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    smsManager = context.getSystemService(SmsManager.class);
                    if (smsSub != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                        smsManager = smsManager.createForSubscriptionId(smsSub);
                    }
                } else if (smsSub != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
                    smsManager = SmsManager.getSmsManagerForSubscriptionId(smsSub);
                } else {
                    smsManager = SmsManager.getDefault();
                }
                int budget = FREE_BUDGET;
                try {
                    budget = smsManager.getCarrierConfigValues().getInt("maxMessageSize", FREE_BUDGET);
                } catch (Exception e) {
                    // leave the default
                }
                // Any exception while reading the carrier config keeps 307200. Values below 102400
                // are raised to it: a reported 60000 becomes 102400, while 500000 stays.
                if (budget < SLACK) budget = SLACK;
                ArrayList<MmsPart> parts = new ArrayList<>();
                // A non-blank text becomes the first part, text0.txt, with UTF-8 bytes and charset
                // 106. A blank text adds no part.
                String trimmed = StringOps.trim(text).toString();
                if (trimmed.length() > 0) {
                    byte[] bytes = trimmed.getBytes(Charsets.UTF_8);
                    parts.add(new MmsPart("text/plain", "text0.txt", bytes, 106));
                }
                // Counts the non-GIF pictures, which are the only attachments that get re-encoded.
                // The ArithmeticException fires only if the count wraps past Integer.MAX_VALUE.
                int imageCount = 0;
                for (FileAttachment attachment : attachments) {
                    if (StringsKt.startsWith(attachment.mimeType, "image/", false) && !StringsKt.contains(attachment.mimeType, "gif", false) && ++imageCount < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                // Attachments that are sent as they are (everything but non-GIF pictures).
                List<FileAttachment> fixedParts = new ArrayList<>();
                for (FileAttachment attachment : attachments) {
                    if (!StringsKt.startsWith(attachment.mimeType, "image/", false) || StringsKt.contains(attachment.mimeType, "gif", false)) {
                        fixedParts.add(attachment);
                    }
                }
                // Sizes the attachments that are sent as they are from their files on disk.
                // File.length() gives 0 for a missing file.
                long fixedBytes = 0;
                for (FileAttachment attachment : fixedParts) {
                    File f = new File(attachment.path);
                    fixedBytes += f.length();
                }
                // Adds the text's character count and 4096 bytes of headroom to the fixed
                // attachment sizes.
                long fixedBytes2 = fixedBytes + trimmed.length() + 4096;
                // Splits what is left of the budget evenly across the pictures. Example: budget
                // 307200, a 50000-byte PDF and 100 characters of text give 54196 fixed bytes, so
                // two pictures get (307200 - 54196) / 2 = 126502 bytes each.
                int perPicture = imageCount > 0 ? (int) ((budget - fixedBytes2) / imageCount) : 0;
                // Supplies the index used in part names. It counts every attachment, so names
                // follow each attachment's place in the list, not its type.
                int position = 0;
                for (FileAttachment attachment : attachments) {
                    int index = position;
                    position++;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    String path = attachment.path;
                    String mime = attachment.mimeType;
                    File file = new File(path);
                    if (StringsKt.startsWith(mime, "image/", false)) {
                        if (!StringsKt.contains(mime, "gif", false)) {
                            // Pictures are attempted only when each gets more than 20480 bytes;
                            // otherwise the whole send stops with a message.
                            if (perPicture > 20480) {
                                String attachName = StringHelper.indexedName(index, "image", ".jpg");
                                int sample = 1;
                                BitmapFactory.Options bounds = new BitmapFactory.Options();
                                // The first decode reads only the dimensions, so the power-of-two
                                // sample size can be chosen before any pixels are loaded.
                                bounds.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getPath(), bounds);
                                // Doubles the sample until the longer side divided by it is at
                                // most 1600. A 4000x3000 photo gives 4000, 2000, then 1000, so it
                                // decodes at sample 4, about 1000x750.
                                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1600) {
                                    sample *= 2;
                                }
                                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                                decodeOptions.inSampleSize = sample;
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decodeOptions);
                                // decodeFile returns null when the picture cannot be decoded.
                                if (bitmap == null) {
                                    CryptoLogger.show("That picture could not be read.");
                                    return;
                                }
                                float rotate = 0;
                                try {
                                    // EXIF orientation 90, 180 or 270 becomes a matching rotation.
                                    // Other values, or a file without readable EXIF, leave the
                                    // picture as decoded.
                                    int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                                        rotate = 180;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                                        rotate = 90;
                                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                        rotate = 270;
                                    }
                                } catch (Exception e2) {
                                    // no EXIF -> no rotation
                                }
                                if (rotate != 0) {
                                    int w = bitmap.getWidth();
                                    int h = bitmap.getHeight();
                                    Matrix m = new Matrix();
                                    m.postRotate(rotate);
                                    // Creates a rotated, filtered copy; width and height swap for
                                    // 90 and 270 degrees.
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
                                }
                                Bitmap current = bitmap;
                                // Step quality down before also shrinking the dimensions.
                                while (true) {
                                    Bitmap working = current;
                                    boolean fit = false;
                                    // Tries JPEG qualities from 85 down to 40 and keeps the first
                                    // encoding no larger than perPicture. That encoding is added
                                    // as an image/jpeg part without a charset.
                                    for (int quality : new int[]{85, 70, 55, 40}) {
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                        working.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                                        if (baos.size() <= perPicture) {
                                            byte[] bytes2 = baos.toByteArray();
                                            parts.add(new MmsPart("image/jpeg", attachName, bytes2, null));
                                            fit = true;
                                            break;
                                        }
                                    }
                                    if (fit) break;
                                    // When no quality fits, the picture shrinks to three quarters
                                    // in each dimension and the qualities are tried again; a width
                                    // under 200 ends the send instead. Example: 1000 wide becomes
                                    // 750, 562, 421, 315, 236, then 177, after which one more
                                    // failed round stops.
                                    if (working.getWidth() < 200) {
                                        CryptoLogger.show("That picture is too big to send by MMS.");
                                        return;
                                    } else {
                                        current = Bitmap.createScaledBitmap(working, (working.getWidth() * 3) / 4, (working.getHeight() * 3) / 4, true);
                                    }
                                }
                            } else {
                                CryptoLogger.show("Too much to send in one message. Send fewer pictures or files.");
                                return;
                            }
                        } else {
                            // GIFs skip re-encoding and are sent as read. The extension comes from
                            // the MIME type, then the file name, then bin, so image/gif at index 2
                            // becomes file2.gif.
                            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                            if (ext == null) {
                                ext = FilesKt.getExtension(file);
                                if (ext.length() == 0) ext = "bin";
                            }
                            String name = "file" + index + "." + ext;
                            byte[] bytes3 = FileUtil.readBytes(file);
                            parts.add(new MmsPart(mime, name, bytes3, null));
                        }
                    } else {
                        // Every attachment that is not a picture is read whole and sent unchanged
                        // under the same file<index>.<ext> naming, e.g. application/pdf at index 0
                        // as file0.pdf.
                        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                        if (ext == null) {
                            ext = FilesKt.getExtension(file);
                            if (ext.length() == 0) ext = "bin";
                        }
                        String name = "file" + index + "." + ext;
                        byte[] bytes3 = FileUtil.readBytes(file);
                        parts.add(new MmsPart(mime, name, bytes3, null));
                    }
                }
                // Happens only when the text is blank and there are no attachments.
                if (parts.isEmpty()) {
                    CryptoLogger.show("Nothing to send.");
                    return;
                } else {
                    // The same transaction id is used as a PDU text value, as the outbox tr_id, in
                    // the temp file name, and as the PendingIntent request code.
                    String tid = LikePatterns.makeId("T", Long.toHexString(System.currentTimeMillis()));
                    // Builds the PDU in memory in this order: fixed header bytes and the
                    // transaction id, one field per recipient, more fixed bytes, a length-prefixed
                    // content-type block, the part count, and then each part.
                    PduWriter pdu = new PduWriter(16);
                    pdu.writeByte(140);
                    pdu.writeByte(128);
                    pdu.writeByte(152);
                    pdu.writeText(tid);
                    pdu.writeByte(141);
                    pdu.writeByte(146);
                    pdu.writeByte(137);
                    pdu.writeByte(1);
                    pdu.writeByte(129);
                    for (String r : recips) {
                        pdu.writeByte(151);
                        String toV = r;
                        // Addresses with no '@' at index 2 or later get /TYPE=PLMN appended;
                        // others are written as given.
                        if (StringsKt.indexOf(toV, '@', 2, false) < 0) {
                            toV = toV.concat("/TYPE=PLMN");
                        }
                        byte[] bytes4 = toV.getBytes(Charsets.UTF_8);
                        // The length covers the address bytes plus the 234 byte before them and
                        // the 0 after. Lengths under 31 fit in one byte; larger ones are written
                        // as 31 followed by a uintvar. Example: a 22-byte address gives 24,
                        // written as one byte.
                        int size = bytes4.length + 2;
                        if (size < 31) {
                            pdu.writeByte(size);
                        } else {
                            pdu.writeByte(31);
                            pdu.writeUintVar(size);
                        }
                        pdu.writeByte(234);
                        pdu.stream.write(bytes4);
                        pdu.writeByte(0);
                    }
                    pdu.writeByte(138);
                    pdu.writeByte(128);
                    pdu.writeByte(134);
                    pdu.writeByte(129);
                    pdu.writeByte(144);
                    pdu.writeByte(129);
                    // The part returned by PartCollector.collect(parts) goes ahead of the others,
                    // and the count written below includes it.
                    List mergedParts = CollectionsKt.plus(CollectionsKt.listOf(PartCollector.collect(parts)), parts);
                    PduWriter sw = new PduWriter(16);
                    sw.writeByte(179);
                    sw.writeByte(138);
                    // substringBeforeLast drops the extension, so the text written is <smil>.
                    sw.writeText("<" + StringsKt.substringBeforeLast("smil.xml", '.', "smil.xml") + ">");
                    sw.writeByte(137);
                    sw.writeText("application/smil");
                    byte[] smil = sw.stream.toByteArray();
                    // The block is length-prefixed with the same rule as recipients: under 31 in
                    // one byte, otherwise 31 followed by a uintvar.
                    pdu.writeByte(132);
                    int smilLen = smil.length;
                    if (smilLen < 31) {
                        pdu.writeByte(smilLen);
                    } else {
                        pdu.writeByte(31);
                        pdu.writeUintVar(smilLen);
                    }
                    pdu.stream.write(smil);
                    pdu.writeUintVar(mergedParts.size());
                    for (Object item : mergedParts) {
                        MmsPart p = (MmsPart) item;
                        PduWriter entry = new PduWriter(16);
                        PduWriter hw = new PduWriter(16);
                        String ct = p.contentType;
                        String name2 = p.name;
                        byte[] dataB = p.data;
                        Integer charset = p.charset;
                        // A known content type is written as its index in
                        // PartCollector.contentTypes with the high bit set, so index 3 becomes
                        // 131. An unknown type is written as text.
                        int code = ArraysKt.indexOf(PartCollector.contentTypes, ct);
                        if (code >= 0) {
                            hw.writeByte(code | 128);
                        } else {
                            hw.writeText(p.contentType);
                        }
                        // Only parts that carry a charset, such as the text part with 106, get a
                        // charset entry; pictures and files leave it null.
                        if (charset != null) {
                            hw.writeByte(129);
                            hw.writeByte(charset.intValue() | 128);
                        }
                        hw.writeByte(133);
                        hw.writeText(name2);
                        byte[] headerBlock = hw.stream.toByteArray();
                        int hlen = headerBlock.length;
                        if (hlen < 31) {
                            entry.writeByte(hlen);
                        } else {
                            entry.writeByte(31);
                            entry.writeUintVar(hlen);
                        }
                        entry.stream.write(headerBlock);
                        entry.writeByte(192);
                        // The content id is the name without its extension, in angle brackets, so
                        // file0.pdf gives <file0>. It is framed by 34 before it and 0 after it.
                        String cid = "<" + StringsKt.substringBeforeLast(name2, '.', name2) + ">";
                        entry.writeByte(34);
                        byte[] bytes5 = cid.getBytes(Charsets.UTF_8);
                        entry.stream.write(bytes5);
                        entry.writeByte(0);
                        entry.writeByte(142);
                        entry.writeText(name2);
                        byte[] head = entry.stream.toByteArray();
                        // Each part is written as a uintvar header length, a uintvar data length,
                        // then the header and the data.
                        pdu.writeUintVar(head.length);
                        pdu.writeUintVar(dataB.length);
                        pdu.stream.write(head);
                        pdu.stream.write(dataB);
                    }
                    byte[] body = pdu.stream.toByteArray();
                    // Sizes are shown in whole KB by integer division: a 350000-byte body against
                    // a 307200 budget reads as 341 KB against 300 KB.
                    if (body.length > budget) {
                        Logger.show("That is " + (body.length / 1024) + " KB, more than your carrier takes in one message (" + (budget / 1024) + " KB).");
                        return;
                    } else {
                        // Stays null unless an outbox row is created; the sent intent carries it
                        // as its data.
                        Uri outboxEntry = null;
                        if (Notifier.isDefaultSmsApp(context)) {
                            // Records the message in the outbox when this is the default SMS app.
                            long threadId = Telephony.Threads.getOrCreateThreadId(context, CollectionsKt.toSet(recips));
                            ContentResolver mp = context.getContentResolver();
                            Uri mms = Telephony.Mms.Outbox.CONTENT_URI;
                            ContentValues values = new ContentValues();
                            values.put("thread_id", threadId);
                            values.put("date", System.currentTimeMillis() / 1000);
                            values.put("msg_box", 4);
                            values.put("read", 1);
                            values.put("seen", 1);
                            values.put("m_type", 128);
                            values.put("v", 18);
                            values.put("ct_t", "application/vnd.wap.multipart.related");
                            values.put("tr_id", tid);
                            // A failed insert, or a URI without a last path segment, skips the
                            // address and part rows, but the message is still sent.
                            Uri row = mp.insert(mms, values);
                            outboxEntry = row;
                            if (row != null) {
                                String rowId = row.getLastPathSegment();
                                if (rowId != null) {
                                    // The sender row uses the insert-address-token placeholder
                                    // with type 137; each recipient gets type 151.
                                    insertAddress(context, rowId, "insert-address-token", 137);
                                    for (String r2 : recips) {
                                        insertAddress(context, rowId, r2, 151);
                                    }
                                    // Rebuilds the same ordering as the PDU: the collected part
                                    // first, then the others.
                                    List rowParts = CollectionsKt.plus(CollectionsKt.listOf(PartCollector.collect(parts)), parts);
                                    for (Object item : rowParts) {
                                        MmsPart mp2 = (MmsPart) item;
                                        String ct2 = mp2.contentType;
                                        String name3 = mp2.name;
                                        Integer charset2 = mp2.charset;
                                        int chset = charset2 != null ? charset2.intValue() : 106;
                                        String cid2 = StringsKt.substringBeforeLast(name3, '.', name3);
                                        byte[] data = mp2.data;
                                        // Only text/plain and application/smil parts store their
                                        // content in the text column; every other part is written
                                        // as bytes through the part's URI.
                                        boolean text2 = Intrinsics.areEqual(ct2, "text/plain") || Intrinsics.areEqual(ct2, "application/smil");
                                        ContentResolver pr = context.getContentResolver();
                                        Uri parse = Uri.parse("content://mms/" + rowId + "/part");
                                        ContentValues values2 = new ContentValues();
                                        values2.put("mid", rowId);
                                        values2.put("ct", ct2);
                                        values2.put("name", name3);
                                        values2.put("fn", name3);
                                        values2.put("cid", "<" + cid2 + ">");
                                        values2.put("cl", name3);
                                        // The chset column is always 106, while decoding follows
                                        // the part's own charset and uses 106 when the part has
                                        // none.
                                        if (text2) {
                                            values2.put("chset", 106);
                                            String decoded;
                                            try {
                                                String charsetName;
                                                // Maps the charset code to a Java charset name, and
                                                // unknown codes fall to UTF-8. If the name is
                                                // unsupported, the catch decodes as UTF-8 instead.
                                                switch (chset) {
                                                    case 3:
                                                        charsetName = "US-ASCII";
                                                        break;
                                                    case 4:
                                                        charsetName = "ISO-8859-1";
                                                        break;
                                                    case 17:
                                                        charsetName = "Shift_JIS";
                                                        break;
                                                    case 36:
                                                        charsetName = "KS_C_5601-1987";
                                                        break;
                                                    case 106:
                                                        charsetName = "UTF-8";
                                                        break;
                                                    case 113:
                                                        charsetName = "GBK";
                                                        break;
                                                    case 1000:
                                                        charsetName = "UTF-16BE";
                                                        break;
                                                    case 1013:
                                                        charsetName = "UTF-16BE";
                                                        break;
                                                    case 1014:
                                                        charsetName = "UTF-16LE";
                                                        break;
                                                    case 1015:
                                                        charsetName = "UTF-16";
                                                        break;
                                                    case 2025:
                                                        charsetName = "GB2312";
                                                        break;
                                                    case 2026:
                                                        charsetName = "Big5";
                                                        break;
                                                    default:
                                                        charsetName = "UTF-8";
                                                        break;
                                                }
                                                decoded = new String(data, Charset.forName(charsetName));
                                            } catch (Exception e) {
                                                decoded = new String(data, Charsets.UTF_8);
                                            }
                                            values2.put("text", decoded);
                                        }
                                        Uri uri2 = pr.insert(parse, values2);
                                        // Bytes are written only when the part row was created; a
                                        // null stream from openOutputStream skips the write.
                                        if (uri2 != null && !text2) {
                                            OutputStream out = context.getContentResolver().openOutputStream(uri2);
                                            if (out != null) {
                                                try {
                                                    out.write(data);
                                                } catch (Throwable t) {
                                                    try {
                                                        throw t;
                                                    } finally {
                                                        CloseableKt.closeFinally(out, t);
                                                    }
                                                }
                                                // On failure, the catch above closes the stream
                                                // through closeFinally and rethrows; on success, the
                                                // stream is closed here.
                                                out.close();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The PDU goes to the cache folder as mms/out-<tid>.pdu. The result of
                        // mkdirs is ignored, so an existing folder is fine.
                        File dir = new File(context.getCacheDir(), "mms");
                        dir.mkdirs();
                        File temp = new File(dir, "out-" + tid + ".pdu");
                        FileOutputStream fileOutputStream = new FileOutputStream(temp);
                        try {
                            fileOutputStream.write(body);
                        } catch (Throwable t) {
                            try {
                                throw t;
                            } finally {
                                CloseableKt.closeFinally(fileOutputStream, t);
                            }
                        }
                        fileOutputStream.close();
                        // SmsManager receives the PDU as a content URI from FileUriProvider under
                        // the authority <package>.mmsfiles, not as a file path.
                        Uri contentUri = FileUriProvider.getUriForFile(context, context.getPackageName() + ".mmsfiles", temp);
                        // The sent receiver gets the temp file's absolute path, plus the outbox
                        // row URI, which is null when no row was stored.
                        Intent intent = new Intent(context, MmsSentReceiver.class).putExtra("file", temp.getAbsolutePath()).setData(outboxEntry);
                        // The request code is the transaction id's hash, so sends with different
                        // ids usually get separate PendingIntents. FLAG_UPDATE_CURRENT replaces
                        // the extras when codes match.
                        PendingIntent sentPi = PendingIntent.getBroadcast(context, tid.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // The location URL and config overrides are null, so SmsManager applies
                        // its own defaults.
                        smsManager.sendMultimediaMessage(context, contentUri, null, null, sentPi);
                        // Called once sendMultimediaMessage has returned, with a map whose kind is
                        // changed.
                        Notifier.notifyChanged(context, Collections.singletonMap("kind", "changed"));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked IOExceptions from the file
            // writes.
            throw sneakyThrow(thrown);
        }
    }

    // Returns the sender (type 137) address of MMS message `id`, or null when it is
    // missing, the insert-address token, or matches one of `recipients`.
    public static String findSenderAddress(Context context, long id, List<String> recipients) {
        String str = null;
        // Queries only the type 137 address rows of this message and looks at the first one.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://mms/" + id + "/addr"), new String[]{"address"}, "type = ?", new String[]{"137"}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String pick = cursor.getString(0);
                    if (pick != null && !pick.equals("insert-address-token")) {
                        boolean matched = false;
                        if (!recipients.isEmpty()) {
                            for (String r : recipients) {
                                // PhoneNumberUtils.compare matches numbers loosely, so differently
                                // formatted forms of one recipient still count as a match.
                                if (PhoneNumberUtils.compare(r, pick)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                        if (!matched) {
                            str = pick;
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return str;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable leave without a throws clause. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), since this
        // method never returns.
        throw (T) thrown;
    }
}

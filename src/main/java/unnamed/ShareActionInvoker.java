/*
 * Runs one of two actions for a conversation key from a Flutter method call, chosen by kind. Kind
 * 0 answers a stored notification reply action with the call's text. After a successful send it
 * logs the message, updates the conversation row, posts a message event on the main handler and
 * returns a status string. Every other kind copies the given files into a cache share folder and
 * exposes them through a file URI provider. It then starts a send intent aimed at the package
 * named before '|' in the key and returns a Boolean.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import org.renlebex.android.MainActivity;

public final class ShareActionInvoker implements Invocable {
    public final int kind;
    public final ShareContext context;
    public final String conversationKey;
    public final MethodCall params;

    public ShareActionInvoker(ShareContext shareContext, String conversationKey, MethodCall params, int kind) {
        this.kind = kind;
        this.context = shareContext;
        this.conversationKey = conversationKey;
        this.params = params;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            // Sends a reply through the stored notification action and records it.
            ShareContext shareContext = this.context;
            String conversationKey = this.conversationKey;
            MethodCall args = this.params;
            ShareHelper shareHelper = ShareHelper.INSTANCE;
            MainActivity activity = (MainActivity) shareContext.activity;
            String text = (String) args.argument("text");
            // A missing text still sends a reply, with empty content.
            if (text == null) {
                text = "";
            }
            // The helper's monitor is held across the lookup, the send and the possible removal of
            // the stored action. Results are "noReply" when there is no action, no inputs, no
            // PendingIntent or a cancelled intent, "failed" on any other exception, and "ok" after
            // the send and recording.
            synchronized (shareHelper) {
                ReplyAction action = (ReplyAction) ShareHelper.replyActions.get(conversationKey);
                if (action == null) {
                    return "noReply";
                }
                ReplyInput[] remoteInputs = action.remoteInputs;
                if (remoteInputs == null) {
                    return "noReply";
                }
                try {
                    Intent intent = new Intent();
                    Bundle results = new Bundle();
                    // Every declared result key gets the same text, and RemoteInputs rebuilt with
                    // those keys let addResultsToIntent place the bundle under them.
                    for (ReplyInput input : remoteInputs) {
                        results.putCharSequence(input.resultKey, text);
                    }
                    ArrayList<RemoteInput> inputs = new ArrayList<>(remoteInputs.length);
                    for (ReplyInput input : remoteInputs) {
                        inputs.add(new RemoteInput.Builder(input.resultKey).setLabel("Reply")
                                .setAllowFreeFormInput(true).build());
                    }
                    RemoteInput.addResultsToIntent(inputs.toArray(new RemoteInput[0]), intent, results);
                    PendingIntent actionIntent = action.actionIntent;
                    if (actionIntent != null) {
                        // A PendingIntent that is no longer valid throws CanceledException here,
                        // and that path drops the stored action so later calls return noReply at
                        // once.
                        actionIntent.send(activity, 0, intent);
                        // Rows are written only after send succeeds, so a failed send leaves the
                        // messages and conversations tables untouched.
                        SQLiteDatabase database = shareHelper.database(activity);
                        ContentValues message = new ContentValues();
                        message.put("key", conversationKey);
                        message.putNull("sender");
                        message.put("text", text);
                        message.put("at", Long.valueOf(System.currentTimeMillis()));
                        message.put("mine", Integer.valueOf(1));
                        database.insert("messages", null, message);
                        SQLiteDatabase conversationDatabase = shareHelper.database(activity);
                        ContentValues conversation = new ContentValues();
                        conversation.put("lastAt", Long.valueOf(System.currentTimeMillis()));
                        conversation.put("snippet", text);
                        conversation.put("unread", Integer.valueOf(0));
                        conversationDatabase.update("conversations", conversation, "key = ?", new String[]{conversationKey});
                        Map event = MapsKt.mapOf(new Pair("kind", "message"), new Pair("key", conversationKey));
                        // The event is delivered later on the main handler's thread, not inside
                        // this lock.
                        ShareHelper.mainHandler.post(new MessageEventTask(event, 0));
                        return "ok";
                    }
                } catch (PendingIntent.CanceledException e) {
                    ShareHelper.replyActions.remove(conversationKey);
                    return "noReply";
                } catch (Exception e) {
                    return "failed";
                }
                return "noReply";
            }
        }

        // Every kind other than 0 reaches this share path.
        ShareContext shareContext = this.context;
        String conversationKey = this.conversationKey;
        MethodCall args = this.params;
        List emptyList = Collections.emptyList();
        ShareHelper shareHelper = ShareHelper.INSTANCE;
        Context context = ((MainActivity) shareContext.activity);
        List<String> paths = (List) args.argument("paths");
        if (paths == null) {
            paths = emptyList;
        }
        List<String> mimes = (List) args.argument("mimes");
        if (mimes == null) {
            mimes = emptyList;
        }
        String text = (String) args.argument("text");

        // When paths is missing or empty the method returns false before any directory is created
        // or file copied.
        if (paths.isEmpty()) {
            return false;
        }

        // The key's prefix before '|' becomes the only package the intent may resolve to, through
        // setPackage.
        String pkg = StringUtils.before(conversationKey, '|');
        String authority = context.getPackageName() + ".mmsfiles";
        File cacheDir = context.getCacheDir();

        File dir = new File(cacheDir, "share");
        dir.mkdirs();

        int i = 0;
        List<Uri> uris = new ArrayList<>();
        for (Object path : paths) {
            int next = i + 1;
            // The index can only go negative by int overflow, and then the loop throws instead of
            // producing duplicate names.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            File file = new File((String) path);
            // Names combine the current time, the index and the original name, so a third path
            // /a/photo.jpg becomes <time>-2-photo.jpg, and equal file names never collide within
            // one call.
            String uniqueName = System.currentTimeMillis() + "-" + i + "-" + file.getName();
            File target = new File(dir, uniqueName);
            FileUtil.copy(file, target);
            uris.add(FileUriProvider.getUriForFile(context, authority, target));
            i = next;
        }

        List<String> mimeList = mimes;
        ArrayList list3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(mimeList, 10));
        Iterator it3 = mimeList.iterator();
        while (it3.hasNext()) {
            list3.add(StringUtils.before((String) it3.next(), '/'));
        }
        Set mimeCategories = CollectionsKt.toSet(list3);
        Set distinctMimes = CollectionsKt.toSet(mimeList);

        String mimeType;
        if (distinctMimes.size() == 1) {
            mimeType = (String) CollectionsKt.first(mimeList);
        } else if (mimeCategories.size() == 1) {
            mimeType = CollectionsKt.single(mimeCategories) + "/*";
        } else {
            mimeType = "*/*";
        }
        Intent intent;
        // One URI uses a single stream extra, and more than one uses a list extra; the ArrayList
        // cast holds because uris was created as an ArrayList.
        if (uris.size() == 1) {
            intent = new Intent("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
        } else {
            intent = new Intent("android.intent.action.SEND_MULTIPLE").putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) uris);
        }
        intent.setType(mimeType);
        intent.setPackage(pkg);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The read-URI grant covers URIs in the ClipData, so every copied URI is added there and
        // not just the first.
        ClipData clip = ClipData.newRawUri("", uris.get(0));
        Iterable drop = CollectionsKt.drop(uris, 1);
        for (Object uri : drop) {
            clip.addItem(new ClipData.Item((Uri) uri));
        }
        intent.setClipData(clip);

        // Null or blank text is not attached.
        if (text != null && !StringUtils.isBlank(text)) {
            intent.putExtra("android.intent.extra.TEXT", text);
        }

        // For these two package names, a phone number found for the conversation is reduced to its
        // digits, so "+12 345-678" becomes "12345678". It is sent as the jid extra only when at
        // least 6 digits remain.
        if (pkg.equals("com.whatsapp") || pkg.equals("com.whatsapp.w4b")) {
            String thread = shareHelper.findPhone(context, conversationKey);
            if (thread != null) {
                String lookupPhone = ShareHelper.lookupPhone(context, thread);
                if (lookupPhone != null) {
                    StringBuilder digits = new StringBuilder();
                    for (int i2 = 0; i2 < lookupPhone.length(); i2++) {
                        char charAt = lookupPhone.charAt(i2);
                        if (Character.isDigit(charAt)) {
                            digits.append(charAt);
                        }
                    }
                    String phoneDigits = digits.toString();
                    if (phoneDigits.length() < 6) {
                        phoneDigits = null;
                    }
                    if (phoneDigits != null) {
                        intent.putExtra("jid", phoneDigits + "@s.whatsapp.net");
                    }
                }
            }
        }

        // If startActivity fails, for example when no activity matches, the result is false, and
        // the copied files stay in the cache folder.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

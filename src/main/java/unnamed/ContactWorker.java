/*
 * Runnable that does one of four jobs picked by kind, reading its six Object fields differently
 * for each. Kinds 0 and 1 forward an app function request, in its extension or platform form, to a
 * handler together with a ResultCallback. Kind 2 passes five values to Analytics.record. Any other
 * kind, which the six-argument constructor sets to 3, copies raw contacts matched by a selection
 * into a given account, then reports the number copied, or the exception, on the UI thread.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.provider.ContactsContract;

import com.android.extensions.appfunctions.ExecuteAppFunctionRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import org.renlebex.android.MainActivity;

public final class ContactWorker implements Runnable {
    /**
     * What each field holds depends on kind, so the casts in run and executeFunction must match
     * the order in which the constructor used stores its arguments.
     */
    public final int kind;
    public final Object target;
    public final Object text;
    public final Object payload;
    public final Object extra;
    public final Object signal;
    public final Object callback;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                executeFunction();
                return;
            case 1:
                ((AppFunctionHandler) target).onExecuteFunction(RequestMapper.mapPlatformRequest((android.app.appfunctions.ExecuteAppFunctionRequest) text, (ParameterSet) payload), (CancellationSignal) extra, new ResultCallback((AppFunctionHandler) target, (String) signal, (OutcomeReceiver) callback, 0));
                return;
            case 2:
                ((Analytics) target).record((Owner) text, (Owner) payload, (Entity) extra, (Entity) signal, (Map.Entry) callback);
                return;
            default:
                // Contact copy path; the fields follow the six-argument constructor: signal holds
                // account processes, text the address book id, and payload and extra the account
                // type and name.
                MainActivity activity = (MainActivity) target;
                String accountProcesses = (String) signal;
                String addressBookId = (String) text;
                String accountType = (String) payload;
                String accountName = (String) extra;
                CopyCallback copyCallback = (CopyCallback) callback;

                try {
                    // buildSelection returns the WHERE clause and its arguments as a pair, and
                    // they are used to select the source raw contacts.
                    Pair filterPair = MainActivity.buildSelection(accountProcesses, addressBookId);
                    String filterSelection = (String) filterPair.getFirst();
                    String[] filterArgs = (String[]) filterPair.getSecond();

                    ArrayList<Long> rawContactIds = new ArrayList<>();

                    // Only the _ID of each matching raw contact is read; a null cursor leaves the
                    // id list empty, so nothing is copied and the callback still receives a count
                    // of 0.
                    Cursor cursor = activity.getContentResolver().query(
                            ContactsContract.RawContacts.CONTENT_URI,
                            new String[]{ContactsContract.RawContacts._ID},
                            filterSelection, filterArgs, null
                    );

                    if (cursor != null) {
                        try {
                            while (cursor.moveToNext()) {
                                rawContactIds.add(cursor.getLong(0));
                            }
                        } catch (Throwable t) {
                            // closeFinally closes the cursor while keeping the original exception,
                            // which is then rethrown to the outer catch.
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        cursor.close();
                    }

                    // Mime type followed by the columns data1..data15
                    IntRange range = new IntRange(1, 15);
                    // The range 1..15 yields the names data1 to data15 and has a known size, so
                    // the list is pre-sized to 15.
                    ArrayList<String> dataColumns = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                    Iterator iterator = range.iterator();
                    while (iterator.hasNext()) {
                        dataColumns.add("data" + ((IntIterator) iterator).nextInt());
                    }
                    // Column 0 is the mime type and column n is data n, which the copy loop relies
                    // on when it reads column positions 1 to 15.
                    String[] projection = (String[]) ArraysKt.plus(
                            new String[]{ContactsContract.Data.MIMETYPE},
                            dataColumns.toArray(new String[0])
                    );

                    // Counts raw contacts whose batch was applied; it is held in an IntRef so the
                    // UI runnable can read the final value.
                    Ref.IntRef counter = new Ref.IntRef();

                    for (Object obj : rawContactIds) {
                        long rawContactId = ((Number) obj).longValue();

                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                        // Operation 0 inserts the new raw contact, and an empty account type or
                        // name is stored as null.
                        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
                                        accountType.length() == 0 ? null : accountType)
                                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME,
                                        accountName.length() == 0 ? null : accountName);
                        operations.add(builder.build());

                        // Reads every data row of the source raw contact using the MIMETYPE plus
                        // data1..data15 projection.
                        Cursor dataCursor = activity.getContentResolver().query(
                                ContactsContract.Data.CONTENT_URI,
                                projection,
                                ContactsContract.Data.RAW_CONTACT_ID + " = ?",
                                new String[]{String.valueOf(rawContactId)},
                                null
                        );

                        if (dataCursor != null) {
                            try {
                                while (dataCursor.moveToNext()) {
                                    String mimeType = dataCursor.getString(0);
                                    // Only mime types the activity accepts are copied
                                    if (mimeType == null || !activity.contactMimeTypes.contains(mimeType))
                                        continue;

                                    // The back reference to operation 0 fills RAW_CONTACT_ID with
                                    // the id produced by the raw contact insert in the same batch,
                                    // so that insert must stay first in the list.
                                    ContentProviderOperation.Builder dataBuilder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                            .withValue(ContactsContract.Data.MIMETYPE, mimeType);

                                    // Copy data1..data15
                                    for (int colPos = 1; colPos < 16; colPos++) {
                                        String colName = "data" + colPos;
                                        // Null columns are left unset, blob columns are copied as
                                        // bytes, and every other type is read as a string.
                                        int colType = dataCursor.getType(colPos);

                                        if (colType != Cursor.FIELD_TYPE_NULL) {
                                            if (colType == Cursor.FIELD_TYPE_BLOB) {
                                                byte[] blob = dataCursor.getBlob(colPos);
                                                dataBuilder.withValue(colName, blob);
                                            } else {
                                                String strValue = dataCursor.getString(colPos);
                                                dataBuilder.withValue(colName, strValue);
                                            }
                                        }
                                    }

                                    operations.add(dataBuilder.build());
                                }
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(dataCursor, t);
                                throw t;
                            }
                            dataCursor.close();
                        }

                        // Apply batch
                        if (operations.size() != 1) {
                            activity.getContentResolver().applyBatch(
                                    ContactsContract.AUTHORITY,
                                    operations
                            );
                            counter.element++;
                        }
                    }

                    // The count is handed to the callback on the UI thread after every raw contact
                    // has been processed.
                    activity.runOnUiThread(new UiRunnable(2, copyCallback, counter));
                    return;

                } catch (Exception e) {
                    // Any exception stops the remaining contacts; batches already applied stay in
                    // the provider, and the callback receives the exception on the UI thread.
                    activity.runOnUiThread(new ResultNotifier(copyCallback, e, 1));
                }

        }
    }

    /**
     * Generic constructor used for kinds 0 to 2; the parameter names do not match what each kind
     * stores in the fields.
     */
    public ContactWorker(Object editor, Object text, Object name, Object mode, Object src, Object callback, int kind) {
        this.kind = kind;
        this.target = editor;
        this.text = text;
        this.payload = name;
        this.extra = mode;
        this.signal = src;
        this.callback = callback;
    }

    /**
     * Contact copy constructor; it fixes kind at 3 so that run takes its default branch.
     */
    public ContactWorker(MainActivity activity, String accountProcesses, String addressBookId, String accountType, String accountName, CopyCallback callback) {
        this.kind = 3;
        this.target = activity;
        this.signal = accountProcesses;
        this.text = addressBookId;
        this.payload = accountType;
        this.extra = accountName;
        this.callback = callback;
    }

    /**
     * Kind 0: the extension request is mapped with payload's ParameterSet, and the result goes
     * back through a ResultCallback given 1.
     */
    private void executeFunction() {
        AppFunctionHost host = (AppFunctionHost) this.target;
        ExecuteAppFunctionRequest req = (ExecuteAppFunctionRequest) this.text;
        ParameterSet params = (ParameterSet) this.payload;
        CancellationSignal signal = (CancellationSignal) this.extra;
        String caller = (String) this.signal;
        OutcomeReceiver outcome = (OutcomeReceiver) this.callback;
        host.onExecuteFunction(RequestMapper.mapExtensionRequest(req, params), signal, new ResultCallback(host, caller, outcome, 1));
    }
}

package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play-services status callback binder: the service calls it with a status code,
 * 0 completing the task, anything else failing it.
 */
public class TaskResultCallback extends Binder {
    public final TaskListener listener;
    public final TaskCompletionSource source;
    public final int kind;

    public TaskResultCallback(TaskListener listener, TaskCompletionSource source, int kind) {
        this.listener = listener;
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        int status = data.readInt();
        if (status == 0) {
            this.source.trySetResult(null);
        } else {
            this.source.trySetException(new IllegalStateException("Status code " + status));
        }
        return true;
    }
}

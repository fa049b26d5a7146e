/*
 * Sends a parcelled request to the client's service over Binder and routes the answer to a
 * TaskCompletionSource through a TaskResultCallback. Kind 0 writes the callback, the request and a
 * trailing null binder, then transacts code 2 with a callback of kind 1. Every other kind writes
 * only the callback and the request, then transacts code 1 with a callback of kind 0.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ParcelTaskCallback implements TaskCallback {
  public final int kind;
  public final TaskListener listener;
  public final ParcelableRequest request;

  public ParcelTaskCallback(TaskListener listener, ParcelableRequest request, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.request = request;
  }

  @Override
  public void accept(Object client, Object taskCompletionSource) {
    int kind = this.kind;
    ParcelableRequest request = this.request;
    TaskListener listener = this.listener;
    // The casts assume the client is an AuthApiClient and the second argument is a
    // TaskCompletionSource, otherwise a ClassCastException is thrown.
    TaskCompletionSource tcs = (TaskCompletionSource) taskCompletionSource;
    AuthApiClient apiClient = (AuthApiClient) client;
    switch (kind) {
      case 0:
        {
          TaskResultCallback callback = new TaskResultCallback(listener, tcs, 1);
          BaseServiceProxy proxy = (ServiceProxy) apiClient.getService();
          Parcel data = proxy.obtainParcel();
          // Parcel values are read back in the order they were written, so this write order must
          // match the service side.
          data.writeStrongBinder(callback);
          ParcelUtils.write(data, request);
          data.writeStrongBinder(null);
          proxy.transact(2, data);
          return;
        }
      default:
        {
          TaskResultCallback callback = new TaskResultCallback(listener, tcs, 0);
          BaseServiceProxy proxy = (ServiceProxy) apiClient.getService();
          Parcel data = proxy.obtainParcel();
          data.writeStrongBinder(callback);
          ParcelUtils.write(data, request);
          proxy.transact(1, data);
          return;
        }
    }
  }
}

/*
 * One-shot location callback: the first result completes a Task with a location, and then this
 * listener is unregistered from the client.
 */
package unnamed;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class LastLocationCallback extends LocationCallback {
  public final TaskCompletionSource completionSource;
  public final LocationClient client;

  public LastLocationCallback(LocationClient client, TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
    this.client = client;
  }

  @Override
  public final void onLocationResult(LocationResult locationResult) {
    List locations = locationResult.getLocations();
    Location value = null;
    // Takes the final entry of the result list; an empty list completes the task with null.
    if (locations.size() != 0) {
      value = (Location) locations.get(locations.size() - 1);
    }

    // trySetResult ignores a second completion instead of throwing.
    completionSource.trySetResult(value);
    try {
      // The listener key pairs this object with "GetCurrentLocation". A RemoteException during
      // removal is ignored.
      client.unregisterListener(ListenerHolders.createListenerKey(this, "GetCurrentLocation"), false, new TaskCompletionSource());
    } catch (RemoteException e) {
    }
  }
}

package unnamed;

import com.google.android.gms.location.LocationResult;

/** Stand-in for Play services' LocationCallback: told of each location update. */
public abstract class LocationCallbackBase {
    public abstract void onLocationResult(LocationResult result);
}

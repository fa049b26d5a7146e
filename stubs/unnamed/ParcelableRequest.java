package unnamed;

import android.os.Parcelable;

/** Stand-in for the Play-services auth request parcelled into a remote call. */
public interface ParcelableRequest extends Parcelable {
}

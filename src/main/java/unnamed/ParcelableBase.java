package unnamed;

import android.os.Parcelable;

/** Base of SafeParcelable values; none of them carries file descriptors. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

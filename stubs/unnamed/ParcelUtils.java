package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' parcel helper: a presence flag, then the value. */
public final class ParcelUtils {
    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}

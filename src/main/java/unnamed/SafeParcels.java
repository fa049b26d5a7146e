package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** {@link ParcelWriter} under its other name, plus nested Parcelable fields. */
public final class SafeParcels extends ParcelWriter {
    public static int beginHeader(int id, Parcel parcel) {
        return beginObject(id, parcel);
    }

    public static void finishHeader(int start, Parcel parcel) {
        finishObject(start, parcel);
    }

    /** Writes nothing for null. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        value.writeToParcel(parcel, flags);
        finishObject(start, parcel);
    }
}

package unnamed;

import android.os.Parcel;

/**
 * Writes the SafeParcelable layout: an object header 0xFFFF0000|id followed by the object's length,
 * then fields each led by a header (size << 16 | id, or 0xFFFF0000|id plus a length int).
 */
public class ParcelWriter {
    /** Writes a header with a length placeholder; returns where the content starts. */
    public static int beginObject(int id, Parcel parcel) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the length of the object or field begun at {@code start}. */
    public static void finishObject(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /** Writes nothing for null. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(id, parcel);
        parcel.writeString(value);
        finishObject(start, parcel);
    }
}

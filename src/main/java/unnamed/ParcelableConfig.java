/*
 * Immutable set of six ints, a flag and a label. It writes itself into a Parcel as numbered fields
 * between beginObject and finishObject, and reading goes through the shared CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelCreator(14);
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final int fifthValue;
    public final int sixthValue;
    public final boolean flag;
    public final String label;

    public ParcelableConfig(int firstValue, int secondValue, int thirdValue, int fourthValue, int fifthValue, int sixthValue, boolean flag, String label) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.flag = flag;
        this.label = label;
    }

    public final void writeToParcel(Parcel out, int flags) {
        int objectHeader = ParcelWriter.beginObject(20293, out);
        // Each int is preceded by a header carrying its field id and a size of 4 bytes.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(this.firstValue);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(this.secondValue);
        ParcelWriter.writeHeader(out, 3, 4);
        out.writeInt(this.thirdValue);
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(this.fourthValue);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(this.fifthValue);
        ParcelWriter.writeHeader(out, 6, 4);
        out.writeInt(this.sixthValue);
        ParcelWriter.writeHeader(out, 7, 4);
        // The flag travels as int field 7: 1 for true and 0 for false.
        out.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeString(out, 8, this.label);
        // finishObject takes the position returned by beginObject to close the object, so it must
        // come after every field.
        ParcelWriter.finishObject(objectHeader, out);
    }
}

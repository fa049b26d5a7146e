/*
 * Reads an object header, its length, then field headers until the object's end, keeping
 * recognised fields by id and jumping past every field by its declared size. With kind 4, string
 * ids 1–7 and a nested WebSignInCredential at id 4 form a SignInCredential. Any other kind builds
 * a ParcelableConfig from int ids 1–7 and string id 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads the {@link ParcelWriter} layout back: kind 4 a SignInCredential, kind 14 a ParcelableConfig. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int header = in.readInt();
        // Only the low 16 bits are checked here; the high half selects how the length is read.
        if ((header & 0xFFFF) != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = readSize(in, header);
        int end = in.dataPosition() + size;
        String[] strings = new String[9];
        int[] ints = new int[9];
        WebSignInCredential web = null;
        while (in.dataPosition() < end) {
            int field = in.readInt();
            int fieldSize = readSize(in, field);
            int start = in.dataPosition();
            int id = field & 0xFFFF;
            if (this.kind == 4 && id == 4) {
                web = (WebSignInCredential) WebSignInCredential.CREATOR.createFromParcel(in);
            } else if (this.kind == 4 && id >= 1 && id <= 7 || this.kind == 14 && id == 8) {
                strings[id] = in.readString();
            } else if (this.kind == 14 && id >= 1 && id <= 7) {
                ints[id] = in.readInt();
            }
            // Jumping to start + fieldSize skips unknown ids and any unread bytes of a known
            // field.
            in.setDataPosition(start + fieldSize);
        }
        in.setDataPosition(end);
        if (this.kind == 4) {
            return new SignInCredential(strings[1], strings[2], strings[3], web, strings[5], strings[6], strings[7]);
        }
        // Fields absent from the parcel stay 0 or null; int field 7 becomes a boolean that is true
        // when nonzero.
        return new ParcelableConfig(ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], ints[7] != 0, strings[8]);
    }

    @Override
    public Object[] newArray(int size) {
        return this.kind == 4 ? new SignInCredential[size] : new ParcelableConfig[size];
    }

    private static int readSize(Parcel in, int header) {
        // When the high half is all ones, the length is the next int; otherwise it is the high 16
        // bits. For example, header 0x000C0003 gives size 12 for id 3.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : in.readInt();
    }
}

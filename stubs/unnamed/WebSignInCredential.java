/*
 * One string is the whole parcel form, read back by CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the Firebase Auth web sign-in response an OAuth credential can carry. */
public final class WebSignInCredential extends ParcelableBase {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new WebSignInCredential(in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new WebSignInCredential[size];
        }
    };

    public final String value;

    public WebSignInCredential(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.value);
    }
}

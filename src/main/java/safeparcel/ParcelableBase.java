package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcels written field by field with common.AppState and read back with ParcelReader.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        // 0: these parcels never carry file descriptors. Final, so subclasses can't change this.
        return 0;
    }
}

/*
 * Lesson number and names, mapped to JSON keys by Gson and passed between Android components as a
 * Parcelable; CREATOR rebuilds instances from a Parcel.
 */
package app.course2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class LessonEntry implements Parcelable {
    public static final Parcelable.Creator<LessonEntry> CREATOR = new Parcelable.Creator<LessonEntry>() {
        @Override
        public LessonEntry createFromParcel(Parcel parcel) {
            return new LessonEntry(parcel);
        }

        @Override
        public LessonEntry[] newArray(int size) {
            return new LessonEntry[size];
        }
    };
    @SerializedName("nameArabic")
    public final String nameArabic;
    @SerializedName("number")
    public final int number;
    @SerializedName("name")
    public String name;

    public LessonEntry(int number, String name, String nameArabic) {
        this.name = name;
        this.nameArabic = nameArabic;
        this.number = number;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: name, nameArabic, then number.
     * Changing one order without the other corrupts the data.
     */
    public LessonEntry(Parcel parcel) {
        this.name = parcel.readString();
        this.nameArabic = parcel.readString();
        this.number = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        // No file descriptors or other special objects are written, so the flags are zero.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.nameArabic);
        parcel.writeInt(this.number);
    }
}

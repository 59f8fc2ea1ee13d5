package app.course2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class LessonItem2 implements Parcelable {
    public static final Parcelable.Creator<LessonItem2> CREATOR = new Parcelable.Creator<LessonItem2>() {
        @Override
        public LessonItem2 createFromParcel(Parcel parcel) {
            return new LessonItem2(parcel);
        }

        @Override
        public LessonItem2[] newArray(int size) {
            return new LessonItem2[size];
        }
    };
    @SerializedName("nameArabic")
    public final String nameArabic;
    @SerializedName("number")
    public final int number;
    @SerializedName("name")
    public String name;

    /**
     * Takes number first, unlike the parcel order.
     */
    public LessonItem2(int number, String name, String nameArabic) {
        this.name = name;
        this.nameArabic = nameArabic;
        this.number = number;
    }

    /**
     * The read order must match writeToParcel exactly: name, nameArabic, then number.
     */
    public LessonItem2(Parcel parcel) {
        this.name = parcel.readString();
        this.nameArabic = parcel.readString();
        this.number = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Changing this order breaks every parcel that the Parcel constructor reads back.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.nameArabic);
        parcel.writeInt(this.number);
    }
}

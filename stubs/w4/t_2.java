// Stand-in for Firebase's PhoneAuthCredential: a phone verification session and its SMS code.
package w4;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes a phone verification session and its SMS code as SafeParcel fields 1 and 2,
 * skipping other field ids; Firebase's PhoneAuthCredential also carries a phone number and flags,
 * which this stub drops.
 */
public final class t_2 extends safeparcel.ParcelableBase {
    public static final Parcelable.Creator<t_2> CREATOR = new Parcelable.Creator<t_2>() {
        @Override
        public t_2 createFromParcel(Parcel in) {
            int end = safeparcel.ParcelReader.validateObjectHeader(in);
            String sessionInfo = null;
            String smsCode = null;
            while (in.dataPosition() < end) {
                int header = in.readInt();
                switch ((char) header) {
                    case 1:
                        sessionInfo = safeparcel.ParcelReader.createString(in, header);
                        break;
                    case 2:
                        smsCode = safeparcel.ParcelReader.createString(in, header);
                        break;
                    default:
                        safeparcel.ParcelReader.skipUnknownField(in, header);
                        break;
                }
            }
            safeparcel.ParcelReader.ensureAtEnd(in, end);
            return new t_2(sessionInfo, smsCode);
        }

        @Override
        public t_2[] newArray(int size) {
            return new t_2[size];
        }
    };

    public final String sessionInfo;
    public final String smsCode;

    public t_2(String sessionInfo, String smsCode) {
        this.sessionInfo = sessionInfo;
        this.smsCode = smsCode;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = common.AppState.beginObjectHeader(out, 20293);
        common.AppState.writeString(out, 1, sessionInfo);
        common.AppState.writeString(out, 2, smsCode);
        common.AppState.finishObjectHeader(out, start);
    }
}

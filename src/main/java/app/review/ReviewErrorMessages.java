/*
 * Maps review error codes to text. Two static maps, filled once at class load, give each code a
 * message and a constant name; only -1 and -2 are present.
 */
package app.review;

import java.util.HashMap;

/** Class container for error messages, set by code. */
public final class ReviewErrorMessages {
    /**
     * HashMap.get returns null for any code other than -1 and -2.
     */
    public static final HashMap<Integer, String> messagesByCode = new HashMap<>();
    public static final HashMap<Integer, String> namesByCode = new HashMap<>();

    static {
        messagesByCode.put(-1, "The Play Store app is either not installed or not the official version.");
        messagesByCode.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        namesByCode.put(-1, "PLAY_STORE_NOT_FOUND");
        namesByCode.put(-2, "INVALID_REQUEST");
    }
}

/*
 * Holds one static androidx ArrayMap shared by every user of this class.
 */
package auth;

public final class CacheHolder {
    public static final androidx.collection.ArrayMap cache = new androidx.collection.ArrayMap();
}

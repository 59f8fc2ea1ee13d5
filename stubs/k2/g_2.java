// Stand-in for the gms Strings helper.
package k2;

public final class g_2 {
    /** null for an empty string, else the string. */
    public static String a(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}

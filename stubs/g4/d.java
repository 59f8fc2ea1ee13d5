// Stand-in for Play Core's AppUpdateManagerFactory holder: the one app-update component of the process.
package g4;

public final class d {
    public static e_2 l;
}

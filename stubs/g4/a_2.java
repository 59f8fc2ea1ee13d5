// Stand-in for Play Core's AppUpdateInfo: the version the store offers for a package.
package g4;

public final class a_2 {
    public final String packageName;
    public final int availableVersionCode;
    public final int updateAvailability;

    public a_2(String packageName, int availableVersionCode, int updateAvailability) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
    }
}

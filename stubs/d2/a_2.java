// Stand-in for the gms Api: names one Play services API.
package d2;

public final class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}

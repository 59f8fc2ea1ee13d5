// Stand-in for the gms Api: the key of one Play services API.
package d2;

public final class a_2 {
}

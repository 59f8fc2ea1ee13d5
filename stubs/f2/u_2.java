// Stand-in for the gms ClientSettings' per-API options entry.
package f2;

public final class u_2 {
}

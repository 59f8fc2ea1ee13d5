// Stand-in for the gms Auth API options.
package z1;

public final class c_2 {
}

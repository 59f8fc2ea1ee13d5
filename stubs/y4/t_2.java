// Stand-in for the library component container handed to a y4.d factory.
package y4;

public final class t_2 {
}

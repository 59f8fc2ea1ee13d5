// Stand-in for the gms TaskExecutors: the main-thread executor.
package c3;

public final class k_2 {
    public static final w_2 a = new w_2();
}

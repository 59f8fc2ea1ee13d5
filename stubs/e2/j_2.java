// Stand-in for the gms client's connection-failed listener.
package e2;

public interface j_2 {
}

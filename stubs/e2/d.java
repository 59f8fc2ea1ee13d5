// Stand-in for the gms client's connection callbacks.
package e2;

public interface d {
}

// Stand-in for the gms Task's OnFailureListener.
package c3;

public interface e_2 {
    void d(Exception exception);
}

// Stand-in for the gms Task's OnSuccessListener.
package c3;

public interface f_2<TResult> {
    void b(TResult result);
}

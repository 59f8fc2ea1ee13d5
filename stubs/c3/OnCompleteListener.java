// Stand-in for the gms Task's OnCompleteListener.
package c3;

public interface OnCompleteListener<TResult> {
    void onComplete(x<TResult> task);
}

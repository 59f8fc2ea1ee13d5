// Stand-in for the gms TaskCompletionSource: the side that completes a Task.
package c3;

public final class j_2<TResult> {
    public final x<TResult> a = new x<>();

    public final void setResult(TResult result) {
        a.complete(result, null);
    }

    public final void setException(Exception exception) {
        a.complete(null, exception);
    }
}

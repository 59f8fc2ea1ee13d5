// Stand-in for a library holder whose state callback CallbackAdapter forwards to.
package z4;

public final class a_2 {
    public v1.b_2.a_2 a;
}

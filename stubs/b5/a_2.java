// Stand-in for a library callable interface that CallbackAdapter implements.
package b5;

public interface a_2 {
    Object a();
}

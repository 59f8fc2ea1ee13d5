// Stand-in for a library component factory interface that CallbackAdapter implements (returns its held instance).
package y4;

public interface d {
    Object h(t_2 container);
}

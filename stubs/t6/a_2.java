// Stand-in for javax.inject's Provider: hands out an instance of T.
package t6;

public interface a_2<T> {
    T get();
}

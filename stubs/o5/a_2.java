// Stand-in for the encoders library's encoder configuration type.
package o5;

public interface a_2<T extends a_2<T>> {
}

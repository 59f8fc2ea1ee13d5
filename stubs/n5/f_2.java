// Stand-in for the encoders library's value encoder: writes one value into a value context.
package n5;

import java.io.IOException;

public interface f_2<T> {
    void a(T value, Object context) throws IOException;
}

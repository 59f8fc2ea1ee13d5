// Stand-in for the encoders library's value context: takes one bare value.
package n5;

import java.io.IOException;

public interface g_2 {
    g_2 b(String value) throws IOException;

    g_2 e(boolean value) throws IOException;
}

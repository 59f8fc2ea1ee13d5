// Stand-in for a library registry whose state callback (a_2) CallbackAdapter implements.
package v1;

import android.os.Bundle;

public final class b_2 {
    public interface a_2 {
        void c(Bundle outState);
    }
}

// Stand-in for Tink's PrimitiveSet: the primitives handed to a PrimitiveWrapper.
package t1;

import java.util.ArrayList;
import java.util.List;

public final class s_2 {
    public final List<Object> primitives = new ArrayList<>();
}

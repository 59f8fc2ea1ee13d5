// Stand-in for the encoders library's map entry fields: an entry is written as its key and value.
package q5;

import encoding.FieldDescriptor;

public final class e_2 {
    public static final FieldDescriptor g = FieldDescriptor.of("key");
    public static final FieldDescriptor h = FieldDescriptor.of("value");
}

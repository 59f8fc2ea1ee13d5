package encoding;

import java.io.IOException;

/**
 * Where an Encoder writes an object's fields, each named by a FieldDescriptor. Each call returns
 * the context, so fields can be chained.
 */
public interface EncoderContext {
    /**
     * a takes any object; c, d and f are the int, long and boolean forms.
     */
    EncoderContext a(FieldDescriptor field, Object value) throws IOException;

    EncoderContext c(FieldDescriptor field, int value) throws IOException;

    EncoderContext d(FieldDescriptor field, long value) throws IOException;

    EncoderContext f(FieldDescriptor field, boolean value) throws IOException;
}

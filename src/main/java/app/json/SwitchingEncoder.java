/*
 * One Encoder whose behavior is chosen by the int given at construction. Type 0 serves as the
 * builder's default fallback and throws n5.b_2 naming the class. Every other type writes a
 * Map.Entry as two fields named by q5.e_2.g and q5.e_2.h.
 */
package app.json;

import encoding.Encoder;
import encoding.EncoderContext;

import java.io.IOException;
import java.util.Map;

public final class SwitchingEncoder implements Encoder {
    public final int type;
    public SwitchingEncoder(int type) {
        this.type = type;
    }

    // Type 0 rejects objects without an encoder; any other type writes a map entry's key and value.
    @Override
    public void a(Object obj, Object arg) throws IOException {
        switch (type) {
            case 0: {
                EncoderContext context = (EncoderContext) arg;
                throw new n5.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            }
            default:
                Map.Entry entry = (Map.Entry) obj;
                EncoderContext entryContext = (EncoderContext) arg;
                // Key and value both go through the context's a, so their null handling follows
                // that context's rules.
                entryContext.a(q5.e_2.g, entry.getKey());
                entryContext.a(q5.e_2.h, entry.getValue());
                return;
        }
    }
}

/*
 * Encodes one object to a Writer. Each call builds a fresh ObjectJsonWriter from the builder's two
 * encoder maps, its fallback encoder and its null flag. It writes the value, confirms the writer
 * is still open, then flushes so buffered JSON reaches the Writer.
 */
package app.json;

import java.io.IOException;
import java.io.Writer;

/** Writes objects as JSON using the encoders of a {@link JsonEncoderBuilder}. */
public final class JsonEncoder {
    public final JsonEncoderBuilder registry;

    public JsonEncoder(JsonEncoderBuilder builder) {
        registry = builder;
    }

    public final void encode(Object obj, Writer writer) throws IOException {
        JsonEncoderBuilder builder = this.registry;
        ObjectJsonWriter objectJsonWriter = new ObjectJsonWriter(writer, builder.objectEncoders, builder.valueEncoders, builder.fallbackEncoder, builder.ignoreNullValues);
        objectJsonWriter.writeValue(obj);
        objectJsonWriter.checkOpen();
        objectJsonWriter.jsonWriter.flush();
    }
}

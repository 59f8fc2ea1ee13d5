/*
 * Turns an object graph into JSON through android.util.JsonWriter. writeValue dispatches on
 * runtime type: null, Number, byte arrays as Base64, other arrays and collections as JSON arrays,
 * and maps as objects. After those come per-class object encoders, then per-class value encoders,
 * then enum names, and last the fallback encoder. Encoders write back into this class through the
 * field methods a, c, d, f and the value methods b, e, so nested objects recurse through
 * writeValue. checkOpen guards writes; nothing in this class sets open to false.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import encoding.Encoder;
import encoding.EncoderContext;
import encoding.FieldDescriptor;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** {@link EncoderContext} implemented using android.util.JsonWriter */
public final class ObjectJsonWriter implements EncoderContext, n5.g_2 {
    public final JsonWriter jsonWriter;
    public final Map<Class<?>, Encoder<?>> objectEncoders;
    public final Map<Class<?>, n5.f_2<?>> valueEncoders;
    public final Encoder<Object> fallbackEncoder;
    public final boolean ignoreNullValues;
    /** If this writer is still active and it accepts a value. */
    public boolean open = true;

    /**
     * The encoder maps are kept by reference, so this writer sees exactly the builder's current
     * maps.
     */
    public ObjectJsonWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, SwitchingEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final n5.g_2 b(String value) throws IOException {
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final n5.g_2 e(boolean value) throws IOException {
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final EncoderContext a(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // Goes through writeField, so a null value follows the ignoreNullValues rule. The int,
        // long and boolean variants always write both name and value.
        return writeField(value, fieldDescriptor.name);
    }

    @Override
    public final EncoderContext c(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        this.jsonWriter.name(name);
        checkOpen();
        // The int is widened to long for JsonWriter's long overload; 7 is written as 7.
        this.jsonWriter.value((long) value);
        return this;
    }

    @Override
    public final EncoderContext d(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        this.jsonWriter.name(name);
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final EncoderContext f(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        String name = fieldDescriptor.name;
        checkOpen();
        this.jsonWriter.name(name);
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * A top-level or element null is always written as JSON null; ignoreNullValues applies only to
     * named fields.
     */
    public final ObjectJsonWriter writeValue(Object obj) throws IOException {
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        // Boxed numbers are tested first, so an Integer 5 is written as 5 without any encoder
        // lookup.
        if (obj instanceof Number) {
            this.jsonWriter.value((Number) obj);
            return this;
        }
        int i = 0;
        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkOpen();
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks; bytes {1,2,3} become
                // "AQID".
                this.jsonWriter.value(Base64.encodeToString(bArr, 2));
            } else {
                this.jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    int[] iArr = (int[]) obj;
                    int length = iArr.length;
                    while (i < length) {
                        this.jsonWriter.value(iArr[i]);
                        i++;
                    }
                } else if (obj instanceof long[]) {
                    long[] jArr = (long[]) obj;
                    int length2 = jArr.length;
                    while (i < length2) {
                        long j = jArr[i];
                        checkOpen();
                        this.jsonWriter.value(j);
                        i++;
                    }
                } else if (obj instanceof double[]) {
                    double[] dArr = (double[]) obj;
                    int length3 = dArr.length;
                    while (i < length3) {
                        this.jsonWriter.value(dArr[i]);
                        i++;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] zArr = (boolean[]) obj;
                    int length4 = zArr.length;
                    while (i < length4) {
                        this.jsonWriter.value(zArr[i]);
                        i++;
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numberArr = (Number[]) obj;
                    int length5 = numberArr.length;
                    while (i < length5) {
                        // Each element goes through writeValue, so a null element becomes JSON
                        // null.
                        writeValue(numberArr[i]);
                        i++;
                    }
                } else {
                    // Any remaining array, such as String[] or a nested array, is treated as
                    // Object[] and each element recurses.
                    Object[] objArr = (Object[]) obj;
                    int length6 = objArr.length;
                    while (i < length6) {
                        writeValue(objArr[i]);
                        i++;
                    }
                }
                this.jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            this.jsonWriter.beginArray();
            Iterator<?> it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            this.jsonWriter.endArray();
        } else if (obj instanceof Map) {
            this.jsonWriter.beginObject();
            // Each entry becomes a name/value pair through writeField, so with ignoreNullValues
            // set, null-valued entries are left out.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // The String cast is the only key check. An Integer key 1 throws
                    // ClassCastException, which is rethrown as n5.b_2 naming the key and its
                    // class.
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new n5.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.jsonWriter.endObject();
        } else {
            // The lookup uses the exact runtime class, so a subclass of a registered class finds
            // no encoder. Object encoders are wrapped in braces; value encoders write a bare
            // value.
            Encoder encoder = this.objectEncoders.get(obj.getClass());
            if (encoder != null) {
                this.jsonWriter.beginObject();
                encoder.a(obj, this);
                this.jsonWriter.endObject();
            } else {
                n5.f_2 encoder2 = this.valueEncoders.get(obj.getClass());
                if (encoder2 != null) {
                    encoder2.a(obj, this);
                } else if (obj instanceof Enum) {
                    this.b(((Enum<?>) obj).name());
                } else {
                    this.jsonWriter.beginObject();
                    // With the builder's default SwitchingEncoder(0), this call throws n5.b_2
                    // naming the object's class.
                    this.fallbackEncoder.a(obj, this);
                    this.jsonWriter.endObject();
                }
            }
        }
        return this;
    }

    public final ObjectJsonWriter writeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            // When nulls are ignored, a null value skips both the name and the value, leaving no
            // key at all.
            return obj == null ? this : writeField0(str, obj);
        } else {
            return writeField0(str, obj);
        }
    }

    private ObjectJsonWriter writeField0(String str, Object obj) throws IOException {
        checkOpen();
        // The name must be written before its value inside a JSON object; the value then follows
        // through writeValue.
        this.jsonWriter.name(str);
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        return writeValue(obj);
    }

    /**
     * Called before writes and by JsonEncoder after encoding; once open is false, every later
     * write throws.
     */
    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}

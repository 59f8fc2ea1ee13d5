package app.json;

import encoding.Encoder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/** Holds the encoders used by {@link JsonEncoder}. */
@SuppressWarnings("rawtypes")
public final class JsonEncoderBuilder implements o5.a_2<JsonEncoderBuilder> {

    public final HashMap<Class<?>, Encoder<?>> objectEncoders = new HashMap<>();
    public final HashMap<Class<?>, n5.f_2<?>> valueEncoders = new HashMap<>();
    /**
     * The default fallback throws for any class that has no encoder in either map.
     */
    public SwitchingEncoder fallbackEncoder = JsonEncoderBuilder.defaultEncoder;
    public boolean ignoreNullValues = false;

    /**
     * Fallback encoder that fails for types without a registered encoder.
     */
    public static final SwitchingEncoder defaultEncoder = new SwitchingEncoder(0);
    public static final StringValueEncoder stringEncoder = new StringValueEncoder();
    public static final BooleanValueEncoder booleanEncoder = new BooleanValueEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();


    /**
     * Registers an object encoder for {@code cls} and drops any value encoder registered for it.
     */
    public o5.a_2 registerEncoder(Class cls, Encoder encoder) {
        // The two maps are kept disjoint per class, because the writer consults objectEncoders
        // first. Registering here removes any value encoder for cls.
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }

    /**
     * A value encoder for {@link Date} that writes ISO-8601 timestamps in UTC.
     */
    public static final class DateEncoder implements n5.f_2 {

        public static final SimpleDateFormat isoFormat;

        static {
            // Locale.US keeps the digits ASCII on any device. The literal 'Z' is correct only
            // because the zone is set to UTC below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void a(Object obj, Object arg) throws IOException {
            ((n5.g_2) arg).b(isoFormat.format((Date) obj));
        }
    }

    /** A value encoder that writes a String as a JSON string. */
    public static final class StringValueEncoder implements n5.f_2 {

        @Override
        public final void a(Object obj, Object arg) throws IOException {
            ((n5.g_2) arg).b((String) obj);
        }
    }

    /** A value encoder that writes a Boolean as a JSON boolean. */
    public static final class BooleanValueEncoder implements n5.f_2 {

        @Override
        public final void a(Object obj, Object arg) throws IOException {
            ((n5.g_2) arg).e((Boolean) obj);
        }
    }

    {
        // Register Encoder
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }
}

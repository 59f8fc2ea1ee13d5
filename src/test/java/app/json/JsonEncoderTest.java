/*
 * Registers a hand-written encoder for a small Word class, encodes one instance into a
 * StringWriter and compares the exact JSON text. It then checks that encoding a type with no
 * registered encoder throws.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import encoding.Encoder;
import encoding.FieldDescriptor;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonEncoderTest {

    static final class Word {
        final String text = "kitab";
        final int lesson = 3;
        /**
         * The list mixes a string, a null and a Date. The expected output therefore shows null
         * kept as JSON null and the epoch Date written as an ISO-8601 UTC string with
         * milliseconds.
         */
        final List<Object> tags = Arrays.asList("noun", null, new Date(0));
    }

    @Test
    public void writesRegisteredObjectAndRejectsUnknownOne() throws Exception {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        builder.registerEncoder(Word.class, (Encoder<Word>) (word, context) -> context
                .a(FieldDescriptor.of("text"), word.text)
                .c(FieldDescriptor.of("lesson"), word.lesson)
                .a(FieldDescriptor.of("tags"), word.tags));
        StringWriter out = new StringWriter();
        new JsonEncoder(builder).encode(new Word(), out);
        // The int lesson appears unquoted while the strings are quoted, and the fields come out in
        // the order the encoder wrote them.
        assertEquals("{\"text\":\"kitab\",\"lesson\":3,"
                + "\"tags\":[\"noun\",null,\"1970-01-01T00:00:00.000Z\"]}", out.toString());

        // Object has no registered encoder, so encode throws the asserted type.
        assertThrows(n5.b_2.class, () -> new JsonEncoder(builder).encode(new Object(), new StringWriter()));
    }
}

/*
 * Narrows ObjectEncoder so its context parameter is EncoderContext for values of type T.
 */
package encoding;

public interface Encoder<T> extends ObjectEncoder<T, EncoderContext> {
}

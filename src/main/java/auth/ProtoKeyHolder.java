/*
 * Wraps a built KeyTemplateData, which create assembles from a type URL, the full value array and
 * a translated output prefix type.
 */
package auth;

public final class ProtoKeyHolder {
    public final KeyTemplateData key;

    public static ProtoKeyHolder create(String typeUrl, byte[] value, int outputPrefixType) {
        KeyTemplateDataBuilder newBuilder = KeyTemplateData.newBuilder();
        newBuilder.setTypeUrl(typeUrl);
        ArrayByteSequence empty = ByteSequence.EMPTY;
        newBuilder.setValue(ByteSequence.copyFrom(value, 0, value.length));
        // Shifting by one lets the chain compare against 0, 1 and 2; for input 2, index is 1 and
        // the stored type is 4.
        int index = outputPrefixType - 1;
        // 1 -> 3, 2 -> 4, 3 -> 5, anything else -> 6
        newBuilder.setOutputPrefixType(index != 0 ? index != 1 ? index != 2 ? 6 : 5 : 4 : 3);
        return new ProtoKeyHolder((KeyTemplateData) newBuilder.build());
    }

    public ProtoKeyHolder(KeyTemplateData key) {
        this.key = key;
    }
}

/*
 * Sets the three fields of KeyTemplateData directly on the builder's instance, which build
 * returns.
 */
package auth;

/**
 * Builds a KeyTemplateData.
 */
public final class KeyTemplateDataBuilder extends ProtoBuilderBase {
    public KeyTemplateDataBuilder() {
        super(KeyTemplateData.getDefaultInstance());
    }

    /**
     * Each setter changes the instance in place, so a message already taken from build sees later
     * sets.
     */
    public final void setTypeUrl(String typeUrl) {
        ((KeyTemplateData) instance).typeUrl = typeUrl;
    }

    public final void setValue(ByteSequence value) {
        ((KeyTemplateData) instance).value = value;
    }

    public final void setOutputPrefixType(int outputPrefixType) {
        ((KeyTemplateData) instance).outputPrefixType = outputPrefixType;
    }
}

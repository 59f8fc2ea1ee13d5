/*
 * Lets callers fetch a ProtoBase message; both SerializedMessage classes declare it.
 */
package auth;

public interface MessageSupplier {
    public abstract ProtoBase getMessage();
}

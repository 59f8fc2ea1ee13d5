/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package auth;

public interface ProtoMarker {
}

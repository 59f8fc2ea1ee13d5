// Stand-in for Tink's PrimitiveSet: the primitives handed to a PrimitiveWrapper.
package t1;

public final class s_2 {
}

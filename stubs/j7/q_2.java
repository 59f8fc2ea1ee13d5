// Stand-in for a shrunk library's base class that app.base.AbstractBase extends; it has no members.
package j7;

public abstract class q_2 {
}

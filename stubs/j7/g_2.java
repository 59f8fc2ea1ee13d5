// Stand-in for a shrunk library's interface that app.base.AbstractBase implements; it has no members.
package j7;

public interface g_2 {
}

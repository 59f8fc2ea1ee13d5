/*
 * An interface with no members, so implementers supply no methods.
 */
package dao;

public interface WordDao {
}

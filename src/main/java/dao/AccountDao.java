/*
 * Declares no methods, so implementers have nothing to supply.
 */
package dao;

public interface AccountDao {
}

/*
 * Declares no methods; implementing it adds nothing to a class.
 */
package dao;

public interface ArticleDao {
}

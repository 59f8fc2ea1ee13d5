/*
 * Declares no methods; LessonRepository keeps one in its scoreDao field.
 */
package store;

public interface ScoreDao {
}

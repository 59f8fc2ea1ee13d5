/*
 * Declares no methods, so it puts no contract on what implements it.
 */
package repository;

public interface LessonSource {
}

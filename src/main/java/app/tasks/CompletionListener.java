/*
 * Single-method listener that receives a Task through dispatch.
 */
package app.tasks;

public interface CompletionListener {
    void dispatch(Task task);
}

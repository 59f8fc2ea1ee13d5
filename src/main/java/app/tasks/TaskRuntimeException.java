/*
 * Abstract unchecked base exception built from either a message or a wrapped cause.
 */
package app.tasks;

public abstract class TaskRuntimeException extends RuntimeException {

    public TaskRuntimeException(String str) {
        super(str);
    }

    public TaskRuntimeException(Exception exc) {
        super(exc);
    }
}

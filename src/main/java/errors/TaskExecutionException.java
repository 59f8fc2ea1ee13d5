package errors;

import app.tasks.TaskRuntimeException;

/**
 * Thrown by Task.getResult when the task holds a failure; the failure is its cause.
 */
public final class TaskExecutionException extends TaskRuntimeException {

    public TaskExecutionException(Exception cause) {
        // The task's failure becomes the cause, so getCause returns it.
        super(cause);
    }
}

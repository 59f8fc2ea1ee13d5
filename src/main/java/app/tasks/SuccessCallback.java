package app.tasks;

/**
 * CompletionNotifier (mode 1) calls this with the result of a successful task only.
 */
public interface SuccessCallback<ResultT> {
    /**
     * ResultT must match the result type of the task it listens to.
     */
    void onSuccess(ResultT result);
}

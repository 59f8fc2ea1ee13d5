/*
 * Single-method callback that is handed the Task through onSuccess.
 */
package app.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(Task task);
}

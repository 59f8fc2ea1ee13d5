/*
 * Single-method callback that receives the Exception passed to onFailure.
 */
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

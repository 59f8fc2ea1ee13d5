// Stand-in for a library object whose pending work CallbackAdapter's a() runs through its field i.
package t1;

public final class o_2 {
    public Runnable task;
    public o_2 i;

    /** Runs the pending work, if any, once. */
    public void j() {
        Runnable pending = task;
        task = null;
        if (pending != null) {
            pending.run();
        }
    }
}

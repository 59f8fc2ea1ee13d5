/*
 * On run, it fetches or lazily creates a shared g4 instance and stores the session it provides in
 * the ActivityHolder. It then attaches a completion listener with an empty body to that session's
 * task, on the background executor.
 */
package com.valmedor.madina_course_n3.utils;

import android.content.Context;

import app.tasks.CompletionNotifier;
import app.tasks.Task;
import app.tasks.TaskExecutors;

import executors.ThreadPoolExecutorImpl;

public final class SingletonInitTask implements Runnable {
    public final ActivityHolder holder;
    public SingletonInitTask(ActivityHolder activityHolder){
        this.holder=activityHolder;
    }
    @Override
    public final void run() {
        ActivityHolder holder = this.holder;
        Context activity = holder.activity;
        g4.e_2 instance;
        // lazily creates the shared factory, preferring the application context
        synchronized (g4.d.class) {
            // Checking and assigning inside the lock on g4.d.class means concurrent runs create at
            // most one instance and all of them read that same one.
            if (g4.d.l == null) {
                Context applicationContext = activity.getApplicationContext();
                g4.i_2 contextWrapper = new g4.i_2(0,
                        applicationContext != null ? applicationContext : activity);
                g4.d.l = new g4.e_2(contextWrapper);
            }
            instance = g4.d.l;
        }
        // holder.session must be set here before the next line, which reads it back from the
        // holder to get the task.
        holder.session = (g4.b_2) instance.q.a_6();
        Task task = this.holder.session.b();
        ThreadPoolExecutorImpl executor = TaskExecutors.backgroundExecutor;
        // registers the completion listener on the background executor
        task.listenerQueue.addListener(new CompletionNotifier(executor, (Task completed) -> { }));
        task.dispatchListeners();
    }


}

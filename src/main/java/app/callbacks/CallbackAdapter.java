/*
 * Adapts one wrapped object to several callback interfaces, so a single instance can serve as a
 * review-flow success listener, a preference change listener, an IME content commit listener, a
 * registration failure handler, a password-reset success handler and more. Each callback casts
 * wrapped to the type it expects, so an instance only works for the callbacks that match the
 * object it was built with, and a mismatched call throws ClassCastException. The review path takes
 * a finished review-info task and either completes a new task at once or launches the Play Core
 * dialog activity with a completion source. It then attaches a background listener to whichever
 * task results.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.preference.Preference;

import app.support.SharedListener;
import app.tasks.CompletionNotifier;
import app.tasks.OnSuccessListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import app.tasks.TaskExecutors;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.valmedor.madina_course_n3.Settings;
import com.valmedor.madina_course_n3.customLogin.NewAccount;
import com.valmedor.madina_course_n3.customLogin.ResetPassword;
import com.valmedor.madina_course_n3.customLogin.SignIn;
import com.valmedor.madina_course_n3.utils.ActivityContextHolder;
import com.valmedor.madina_course_n3.utils.TextHelper;

import executors.ThreadPoolExecutorImpl;

import java.io.Serializable;

import s4.g_2;

import t1.o_2;

import w4.l_2;

import y4.t_2;

/**
 * One listener object for several callback types; each callback casts the
 * wrapped object to the type it serves.
 */
public final class CallbackAdapter implements InputConnectionCompat.OnCommitContentListener, v1.b_2.a_2, b5.a_2, Preference.OnPreferenceChangeListener, c3.e_2, c3.f_2, OnSuccessListener, y4.d {

    /**
     * Set once in the constructor and never replaced; every callback casts it to its own expected
     * type.
     */
    public final Object wrapped;

    public CallbackAdapter(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onSuccess(Task task) {
        ActivityContextHolder holder = (ActivityContextHolder) wrapped;
        // Only a successful review-info task starts a flow; a failed task is ignored.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            o4.e_2 client = holder.client;
            Activity activity = holder.activity;
            Task flowTask;
            if (reviewInfo.b()) {
                // Nothing to show: the flow task completes at once
                flowTask = new Task<>();
                // The task is completed under its lock with a null result, and the complete check
                // makes a second completion throw instead of overwriting the result.
                synchronized (flowTask.lock) {
                    if (flowTask.complete) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.complete = true;
                    flowTask.result = null;
                }
                // Queued listeners are released only after the lock has been left.
                flowTask.listenerQueue.drain(flowTask);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                // The completion source's task becomes flowTask; the source is handed to the
                // result receiver together with client.b.
                TaskCompletionSource completionSource = new TaskCompletionSource();
                intent.putExtra("result_receiver", new o4.d(client.b, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.task;
            }
            SharedListener listener = new SharedListener(7, holder);
            ThreadPoolExecutorImpl executor = TaskExecutors.backgroundExecutor;
            // SharedListener kind 7 runs on the background executor when the flow task completes,
            // on either path.
            flowTask.listenerQueue.addListener(new CompletionNotifier(executor, listener));
            // On the immediate path the task was completed and drained before this listener
            // existed, so dispatching again after adding it is what makes it run.
            flowTask.dispatchListeners();
        }
    }

    /**
     * Ignores the finished task and yields the wrapped object as the continuation's result.
     */
    @Override
    public Object h(t_2 task) {
        return wrapped;
    }

    @Override
    public Object a() {
        o_2 dispatcher = (o_2) wrapped;
        dispatcher.i.j();
        return null;
    }

    @Override
    public void c(Bundle outState) {
        ((z4.a_2) wrapped).a.c(outState);
    }

    /**
     * Returning true tells the preference framework to persist the new value after its summary has
     * been refreshed.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Settings.SettingsFragment fragment = (Settings.SettingsFragment) wrapped;
        fragment.updatePreferenceSummary(preference, (Serializable) newValue);
        return true;
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat info, int flags, Bundle extras) {
        View view = (View) wrapped;
        // Flag 1: the IME grants read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            // If the permission request throws, the commit is rejected with false before any
            // content is built.
            try {
                info.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo inputContentInfo = (InputContentInfo) info.unwrap();
            // The caller's extras are copied rather than modified, and null extras get a fresh
            // bundle, before the platform InputContentInfo is attached.
            if (extras == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        // The content URI becomes a single-item clip that carries the info's description.
        ClipData clip =
                new ClipData(
                        info.getDescription(),
                        new ClipData.Item(info.getContentUri()));

        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(extras);

        // performReceiveContent returns the part of the content that was not consumed, so null
        // means the view took all of it and the commit reports success.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void d(Exception exception) {
        NewAccount dispatcher = (NewAccount) wrapped;
        if (exception instanceof g_2) {
            TextHelper.showToast(dispatcher, "Отстутствет интернет соединение", false);
        } else if (exception instanceof l_2) {
            TextHelper.showToast(dispatcher, "Такой пользователь уже существует", false);
        } else {
            TextHelper.showToast(dispatcher, "Произошла ошибка при регистрации пользователя", false);
        }
    }

    @Override
    public void b(Object result) {
        ResetPassword resetPassword = (ResetPassword) wrapped;
        TextHelper.showToast(resetPassword.getBaseContext(), "На ваш Email было отправлено письмо с инструкцией для восстановления", true);

        Intent callSignInActivity = new Intent(resetPassword, SignIn.class);
        resetPassword.startActivity(callSignInActivity);
        resetPassword.finish();
    }
}

package app.callbacks;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.preference.Preference;

import app.support.SharedListener;

import c3.w_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.valmedor.madina_course_n3.Settings;
import com.valmedor.madina_course_n3.customLogin.NewAccount;
import com.valmedor.madina_course_n3.customLogin.ResetPassword;
import com.valmedor.madina_course_n3.customLogin.SignIn;
import com.valmedor.madina_course_n3.utils.ActivityContextHolder;
import com.valmedor.madina_course_n3.utils.TextHelper;

import i0.y_2;

import java.io.Serializable;

import r4.k_2;

import s4.g_2;

import t1.o_2;

import w4.l_2;

import y4.t_2;

/**
 * One listener object for several callback types; each callback casts the
 * wrapped object to the type it serves.
 */
public final class CallbackAdapter implements l0.e_2, v1.b_2.a_2, b5.a_2, Preference.d, c3.e_2, c3.f_2, r4.a_2, y4.d {

    public final Object wrapped;

    public CallbackAdapter(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void f(k_2 task) {
        // Once the review info task succeeds, starts the review flow; a failed task is ignored.
        ActivityContextHolder holder = (ActivityContextHolder) wrapped;
        if (task.b()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.a();
            o4.e_2 client = holder.client;
            Activity activity = holder.activity;
            k_2 flowTask;
            // When reviewInfo.b() is true the flow task is completed with a null result at once
            // instead of launching a dialog.
            if (reviewInfo.b()) {
                // Nothing to show: the flow task completes at once
                flowTask = new k_2<>();
                synchronized (flowTask.a) {
                    // Completing a task twice is an error, so this guard throws.
                    if (flowTask.c) {
                        throw new IllegalStateException("Task is already complete");
                    }
                    flowTask.c = true;
                    flowTask.d = null;
                }
                flowTask.b.b(flowTask);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // Passes the current system UI flags so the wrapper activity can keep the same
                // system bars.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                r4.i_2 completionSource = new r4.i_2();
                // The result receiver completes completionSource when the wrapper activity reports
                // back, which ends flowTask.
                intent.putExtra("result_receiver", new o4.d(client.b, completionSource));
                activity.startActivity(intent);
                flowTask = completionSource.a;
            }
            SharedListener listener = new SharedListener(7, holder);
            w_2 executor = r4.d.a;
            // SharedListener kind 7 runs on r4.d.a when the flow task completes, on either path.
            flowTask.b.a(new r4.e_2(executor, listener));
            flowTask.c();
        }
    }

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

    @Override
    public void e(Preference preference, Serializable serializable) {
        Settings.SettingsFragment fragment = (Settings.SettingsFragment) wrapped;
        fragment.updatePreferenceSummary(preference, serializable);
    }

    public boolean g(l0.f_2 info, int flags, Bundle extras) {
        // Content committed by an IME is handed to the wrapped view as a ClipData.
        View view = (View) wrapped;
        // Flag 1: the IME grants read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // If the permission request fails, the content is rejected rather than inserted
                // without access.
                info.a.d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo inputContentInfo = (InputContentInfo) info.a.b();
            if (extras == null) {
                extras = new Bundle();
            } else {
                // Extras are copied before adding the key, so the caller's Bundle is never
                // changed.
                extras = new Bundle(extras);
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        ClipData clip =
                new ClipData(
                        info.a.a(),
                        new ClipData.Item(info.a.c()));

        i0.c_2.b_2 builder;
        if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 is used on both branches; API 31 and later use one builder, older versions
            // the other.
            builder = new i0.c_2.a_2(clip, 2);
        } else {
            builder = new i0.c_2.c_3(clip, 2);
        }
        builder.a(info.a.e());
        builder.setExtras(extras);

        // Returns true only when the view consumed the whole payload, that is, nothing is left
        // over.
        return y_2.g(view, builder.build()) == null;
    }

    @Override
    public void d(Exception exception) {
        NewAccount dispatcher = (NewAccount) wrapped;
        // Each exception type maps to its own toast; any other exception gets the generic
        // registration error.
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
        // After the reset email succeeds, goes to SignIn and finishes this screen so Back does not
        // return to it.
        TextHelper.showToast(resetPassword.getBaseContext(), "На ваш Email было отправлено письмо с инструкцией для восстановления", true);

        Intent callSignInActivity = new Intent(resetPassword, SignIn.class);
        resetPassword.startActivity(callSignInActivity);
        resetPassword.finish();
    }
}

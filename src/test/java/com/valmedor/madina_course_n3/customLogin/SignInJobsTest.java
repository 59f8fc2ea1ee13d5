/*
 * Robolectric tests of the SignIn, NewAccount and ResetPassword screens, run against accounts kept
 * in the app's shared preferences. Signing up or signing in opens Payment and stores the address
 * as "authUserName". Failures show a toast and start nothing. A reset request is counted in the
 * preferences and returns to SignIn. Accounts persist across screens within a test, so each later
 * step depends on the earlier sign-up.
 */
package com.valmedor.madina_course_n3.customLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.database.LessonStore;

import com.valmedor.madina_course_n3.Payment;
import com.valmedor.madina_course_n3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    private static final String EMAIL = "reader@example.com";

    /**
     * Fills in the address, and the password unless it is null, as it is for the reset screen. It
     * then clicks the button and idles the main looper so the answer callbacks run before
     * returning.
     */
    private static <T extends Activity> T submit(T activity, int button, String email, String password) {
        ((TextView) activity.findViewById(R.id.email)).setText(email);
        if (password != null) {
            ((TextView) activity.findViewById(R.id.password)).setText(password);
        }
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NewAccount signUp(String email, String password) {
        return submit(Robolectric.buildActivity(NewAccount.class).setup().get(), R.id.firebase_new_account, email, password);
    }

    private static SignIn signIn(String email, String password) {
        return submit(Robolectric.buildActivity(SignIn.class).setup().get(), R.id.firebase_sign_in, email, password);
    }

    /**
     * Takes the next started activity off the queue and gives its class name, or null when nothing
     * was started.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String storedUserName() {
        LessonStore db = new LessonStore(RuntimeEnvironment.getApplication());
        db.openDatabase();
        String name = db.getAccountValue("authUserName", null);
        db.closeDatabase();
        return name;
    }

    @Test
    public void signUpThenSignInOpenPaymentAndStoreTheAddress() {
        SignIn start = Robolectric.buildActivity(SignIn.class).setup().get();
        // NewAccount is built from the intent SignIn started, so it begins as it would after that
        // click.
        start.findViewById(R.id.firebase_new_account).performClick();
        Intent toNewAccount = shadowOf(start).getNextStartedActivity();
        NewAccount newAccount = submit(Robolectric.buildActivity(NewAccount.class, toNewAccount).setup().get(),
                R.id.firebase_new_account, EMAIL, "secret1");
        assertEquals(Payment.class.getName(), next(newAccount));
        assertEquals(EMAIL, storedUserName());

        // Clearing the address through the store NewAccount holds means the check below passes
        // only if sign-in stores it again.
        newAccount.lessonStore.updateAccount("authUserName", null, "TEXT");
        assertEquals(Payment.class.getName(), next(signIn(EMAIL, "secret1")));
        assertEquals(EMAIL, storedUserName());
    }

    @Test
    public void wrongPasswordUnknownOrTakenAddressFailWithToast() {
        // The result is taken only to clear the started-intent queue; the account it creates is
        // what the failures below run against.
        next(signUp(EMAIL, "secret1"));

        // In order: a wrong password, an unknown address, then a sign-up for an address that is
        // already taken, each with its own toast.
        assertNull(next(signIn(EMAIL, "secret2")));
        assertEquals("The password is wrong for this e-mail address.", ShadowToast.getTextOfLatestToast());
        assertNull(next(signIn("nobody@example.com", "secret1")));
        assertEquals("There is no account for this e-mail address.", ShadowToast.getTextOfLatestToast());
        assertNull(next(signUp(EMAIL, "secret3")));
        assertEquals("Такой пользователь уже существует", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetMailIsRecordedAndLeadsBackToSignIn() {
        next(signUp(EMAIL, "secret1"));
        ResetPassword reset = submit(Robolectric.buildActivity(ResetPassword.class).setup().get(),
                R.id.firebase_reset_password, EMAIL, null);

        assertEquals(SignIn.class.getName(), next(reset));
        // One reset request for this address must leave its counter at exactly 1.
        assertEquals(1, RuntimeEnvironment.getApplication()
                .getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE).getInt("reset." + EMAIL, 0));
    }

    @Test
    public void invalidAddressOrShortPasswordShowsValidationToast() {
        // These inputs are rejected before any account request, so no address is ever stored.
        assertNull(next(signIn("not-an-address", "secret1")));
        assertEquals("Email введен не правильно", ShadowToast.getTextOfLatestToast());
        assertNull(next(signUp(EMAIL, "12345")));
        assertEquals("Длина пароля должна быть не меньше 6 символов", ShadowToast.getTextOfLatestToast());
        assertNull(storedUserName());
    }
}

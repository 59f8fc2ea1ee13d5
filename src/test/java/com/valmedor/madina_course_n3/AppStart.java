package com.valmedor.madina_course_n3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.database.LessonStore;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: mvn -q test -Dtest=AppStart -Dlang=en (or ru). Runs the app from
 * SplashScreen, follows its intent to MainActivity and prints what the main screen shows, then
 * any dialog open over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void run() {
        CloseGuard.setEnabled(false); // the app leaves database handles open; keep the output readable
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The language is stored before MainActivity starts, so the screen is built in it. It
        // defaults to en.
        LessonStore store = new LessonStore(splash);
        store.openDatabase();
        store.updateAccount("language", System.getProperty("lang", "en"), "TEXT");
        store.closeDatabase();

        // Setting up SplashScreen started this intent. Reusing it gives MainActivity the same
        // extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashScreen started " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs posted work so that any dialog is already shown.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Main screen:");
        for (String text : MainScreens.texts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only dialog fragments with a created dialog are printed.
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                System.out.println("Dialog over it (" + fragment.getTag() + "):");
                for (String text : MainScreens.texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView())) {
                    System.out.println("  " + text);
                }
            }
        }
    }
}

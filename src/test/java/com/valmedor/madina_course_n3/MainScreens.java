package com.valmedor.madina_course_n3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.database.LessonStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the app's start, its shipped database, and what a screen shows. */
final class MainScreens {
    private MainScreens() {
    }

    /** SplashScreen, then the MainActivity it starts, drawn and idle. */
    static ActivityController<MainActivity> launch() {
        // SplashScreen is set up first because MainActivity is built from the exact intent it
        // starts, so the main screen gets whatever that intent carries.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup().visible();
        idle();
        return main;
    }

    static MainActivity start() {
        // Drops the controller; use launch() when a test needs to drive the lifecycle further.
        return launch().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past the click throttle. */
    static void later() {
        // Advances the main looper's clock by one second and runs what falls due, so a second
        // click right after is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The main screen's settings popup, opened: settings, info, other apps. */
    static ListView popup(MainActivity main) {
        main.findViewById(R.id.main_footer_ic_settings).performClick();
        idle();
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view is either the ListView itself or a wrapper that holds it as its
        // first child.
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    /** The shipped database, opened (copied on first use). */
    static LessonStore db() {
        LessonStore store = new LessonStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
        return store;
    }

    /** Texts of the shown TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Returning here skips the whole subtree, so texts inside a hidden parent never show up,
        // even if the child itself is visible.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so expected lists name only visible words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

/*
 * Applies a capped font scale in attachBaseContext, then in onCreate inflates activity_info, hides
 * the action bar and lets the FragmentManager create the fragment that holds the screen's content.
 */
package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.database.LessonStore;
import app.lessons.UpdateAppLegacyFragment;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * Hosts the info fragment (UpdateAppLegacyFragment) inside info_cont_view with the action bar hidden.
 */
public class InfoApp extends AppCompatActivity {
    /**
     * Assigned only when the system font scale is at most 1.2, and closed again before
     * attachBaseContext returns.
     */
    public LessonStore settings;

    /**
     * System font scales above 1.2 are capped at 1.2. Otherwise the scale saved in LessonStore
     * replaces the system one, so a system scale of 1.0 becomes whatever value was stored.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());
        if (overrideConfiguration.fontScale > 1.2f) {
            overrideConfiguration.fontScale = 1.2f;
        } else {
            settings = new LessonStore(getBaseContext());
            settings.openDatabase();
            overrideConfiguration.fontScale = settings.getFontScale();
            settings.getFontScale();
            settings.closeDatabase();
        }

        applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        // hide actionbar
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(actionBar).hide();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add the info fragment to its container
        transaction.add(R.id.info_cont_view, UpdateAppLegacyFragment.class, null);
        // The FragmentManager creates the fragment from its class with no arguments and attaches
        // it when the transaction is carried out, which happens asynchronously after commit.
        transaction.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

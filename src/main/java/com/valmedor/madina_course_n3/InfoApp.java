package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import app.database.LessonStore;

import androidx.appcompat.app.AppCompatActivity;

import fragments.InfoFragment;

import java.util.Objects;

/**
 * Hosts InfoFragment inside info_cont_view with the action bar hidden.
 */
public class InfoApp extends AppCompatActivity {
    public LessonStore settings;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());
        // The system font scale is capped at 1.2. Below that, the scale stored in the lesson
        // database is used instead.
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
        e.a_2 actionBar = z();
        // Throws at once if the theme has no action bar, rather than failing later on the call.
        Objects.requireNonNull(actionBar).b();

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        FragmentFactory fragmentFactory = transaction.a;
        // These checks fail if the transaction has no fragment factory or the manager has no host,
        // since the fragment cannot be created without them.
        if (fragmentFactory == null) {
            throw new IllegalStateException("Creating a Fragment requires that this FragmentTransaction was built with FragmentManager.beginTransaction()");
        }
        if (transaction.b == null) {
            throw new IllegalStateException("The FragmentManager must be attached to itshost to create a Fragment");
        }
        // add the info fragment to its container
        transaction.c(R.id.info_cont_view, fragmentFactory.a(InfoFragment.class.getName()), null, 1);
        // Commits the transaction.
        transaction.f();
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

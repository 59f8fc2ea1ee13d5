/*
 * At each process start, before any activity, calls e_2.g with the application and obtains the
 * FirebaseAnalytics instance.
 */
package com.valmedor.madina_course_n3;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import s4.e_2;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        e_2.g(this);
        FirebaseAnalytics.getInstance(this);
    }
}

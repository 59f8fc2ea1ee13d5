/*
 * Keeps an activity alongside a session that SingletonInitTask fills in when it runs.
 */
package com.valmedor.madina_course_n3.utils;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public g4.b_2 session;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}

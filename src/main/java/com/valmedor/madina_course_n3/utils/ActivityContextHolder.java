/*
 * Bundles an activity, a context and a client reference for code that needs them together. enabled
 * starts true, and the constructor leaves client null.
 */
package com.valmedor.madina_course_n3.utils;

import android.app.Activity;
import android.content.Context;

public final class ActivityContextHolder {
    public Context context;
    public Activity activity;
    public o4.e_2 client;
    public boolean enabled=true;
    public ActivityContextHolder(
            Activity activity, Context context) {
        this.context = context;
        this.activity = activity;
    }
}

/*
 * Launch screen that opens the lesson database once and immediately hands off to MainActivity.
 */
package com.valmedor.madina_course_n3;

import android.content.Intent;
import android.os.Bundle;

import app.database.LessonStore;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    public LessonStore dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Tell our DBHelper to initiate/write the database.
        dbHelper = new LessonStore(getBaseContext());
        dbHelper.openDatabase();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish drops the splash from the back stack. onDestroy then closes the helper opened
        // here.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dbHelper.closeDatabase();
    }
}

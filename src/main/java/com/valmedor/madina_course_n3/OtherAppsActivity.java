/*
 * Lists other apps from the store's otherApps table in a vertical RecyclerView, leaving out the
 * entry whose link points to this app's own store listing. attachBaseContext settles the font
 * scale and keeps it in fontScale, which onCreate then uses to size the footer button text. The
 * list and a new adapter are rebuilt on every onResume, reading through the store that onCreate
 * opens and onDestroy closes.
 */
package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.OtherAppsAdapter;

import app.database.LessonStore;
import app.course2.FooterButtonState;
import app.course2.TypedItem;
import app.course2.OtherApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class OtherAppsActivity extends AppCompatActivity {
    public LessonStore db;
    public RecyclerView appsRecycler;
    /**
     * Set in attachBaseContext, so it is ready before onCreate reads it; it is either the 1.2 cap
     * or the scale stored in the LessonStore.
     */
    public float fontScale;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        Configuration newConf = new Configuration(newBase.getResources().getConfiguration());
        if (newConf.fontScale > 1.2f) {
            newConf.fontScale = 1.2f;
        } else {
            db = new LessonStore(getBaseContext());
            db.openDatabase();
            newConf.fontScale = db.getFontScale();
            db.getFontScale();
            db.closeDatabase();
        }

        fontScale = newConf.fontScale;
        applyOverrideConfiguration(newConf);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // Uses the activity as context, unlike the temporary instance in attachBaseContext, and
        // stays open until onDestroy.
        db = new LessonStore(this);
        db.openDatabase();
        appsRecycler = findViewById(R.id.other_app_recycler);

        TextView textView = findViewById(R.id.footer_rigth_but);
        textView.setText(getResources().getString(R.string.footer_other_app));

        // Установим размер шрифта
        ArrayList<FooterButtonState> footerButtons = new ArrayList<>();
        footerButtons.add(new FooterButtonState(this));
        final float currentScale = fontScale;
        for (FooterButtonState view : footerButtons) {
            final float maxScale = 1.2f;
            // If the configuration scale has reached 1.2 the cap is used; otherwise the scale
            // saved in attachBaseContext is used.
            float configScale = new Configuration(getResources().getConfiguration()).fontScale;
            // The view's size is multiplied by the scale, at most 1.2. For example, a 20 px text
            // with a 1.1 scale gives 22 px.
            float finalTextSize = view.defaultTextSize * ((configScale >= maxScale) ? maxScale : currentScale);
            view.rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalTextSize);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Читаем список других приложений из базы
        ArrayList<OtherApp> appList = new ArrayList<>();
        // Builds the column names translateRU and translateEN.
        String ruColumn = "translate" + "ru".toUpperCase();
        String enColumn = "translate" + "en".toUpperCase();
        String[] columns = {ruColumn, enColumn, "nameImage", "link"};
        // Queries every row with no filter or ordering, so the list follows the table's row order.
        Cursor cursor = ((SQLiteDatabase) db.database).query("otherApps", columns, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of
            // these columns.
            String translateRu = cursor.getString(cursor.getColumnIndexOrThrow(ruColumn));
            String translateEn = cursor.getString(cursor.getColumnIndexOrThrow(enColumn));
            String nameImage = cursor.getString(cursor.getColumnIndexOrThrow("nameImage"));
            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
            appList.add(new OtherApp(translateRu, translateEn, nameImage, link));
        }
        cursor.close();

        ArrayList<Object> arrayList = new ArrayList<>();
        for(int i = 0; i < appList.size(); i++) {
            Object object;
            // The row whose link is this package's own store page is skipped; each remaining app
            // is wrapped as a TypedItem of type 1.
            if (!appList.get(i).link.equals("https://play.google.com/store/apps/details?id=com.valmedor.madina_course_n3")) {
                int type = 1;
                object = new TypedItem(type, appList.get(i));
            } else continue;
            arrayList.add(object);
        }

        appsRecycler.setHasFixedSize(true);
        // The cache size equals the item count, so every row view is kept once created.
        appsRecycler.setItemViewCacheSize(arrayList.size());
        int orientation = RecyclerView.VERTICAL;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, orientation, false);
        appsRecycler.setLayoutManager(linearLayoutManager);
        OtherAppsAdapter adapter = new OtherAppsAdapter(this, arrayList);
        appsRecycler.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        db.closeDatabase();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Starts MainActivity without extras, so its onResume reads lessonNumber 0 and
     * transitionFromOtherTab false.
     */
    public void clickBack(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}

/*
 * Shows a lesson's description as a list of article items read from LessonStore. The list is
 * rebuilt in onResume from the lessonNumber and lessonType extras read in onCreate. Lesson 1 is
 * split over three pages (desc, desc2 and desc3), each opened as a new instance of this activity
 * through the page buttons, with the isOpenDialog flag passed along. Back navigation returns to
 * DialogLessonActivity when that flag is set, and to MainActivity otherwise. The store stays open
 * from onCreate to onDestroy, and the scroll position is kept in default shared preferences under
 * one key for all lessons and pages.
 */
package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LessonDescAdapter;

import com.valmedor.madina_course_n3.utils.LanguageProvider;
import com.valmedor.madina_course_n3.utils.SpanBuilder;

import app.database.LessonStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.listeners.LessonScrollListener;

import app.course2.ArticleItem;
import app.course2.TypedItem;

public class LessonDesc extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy. onResume reads labels, articles and the font
     * scale through it.
     */
    public LessonStore settings;

    public int lessonNumber;
    /**
     * Expected to be desc, desc2, desc3 or dialog. onResume picks both the article name and the
     * page buttons from it.
     */
    public String lessonType;
    public RecyclerView pageRecycler;
    {
        new SpanBuilder(this);
    }
    public int lastPosition;
    public boolean restorePosition = true;
    /**
     * True when the screen was reached from a dialog lesson. It decides the target of back
     * navigation and is carried over to the other pages.
     */
    public boolean openDialog = false;

    /**
     * Above 1.2 the system font scale is cut to 1.2; otherwise the stored scale is used. A local
     * store is opened and closed just for this, so the settings field stays unset until onCreate.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());
        if (overrideConfiguration.fontScale > 1.2f) {
            overrideConfiguration.fontScale = 1.2f;
        } else {
            LessonStore settings = new LessonStore(getBaseContext());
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
        setContentView(R.layout.activity_lesson_desc);

        // hide actionbar
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        settings = new LessonStore(this);
        settings.openDatabase();

        new LanguageProvider(this);

        Intent intent = getIntent();
        // A missing lessonNumber defaults to 1, which shows the page navigation. lessonType has no
        // default, and onResume calls equals on it, so callers must pass it.
        lessonNumber = intent.getIntExtra("lessonNumber", 1);
        lessonType = intent.getStringExtra("lessonType");
        openDialog = intent.getBooleanExtra("isOpenDialog", false);

        pageRecycler = findViewById(R.id.lesson_desc_recycler);
    }


    /**
     * Opens a fresh LessonDesc for the same lesson on the given page, leaving the current page on
     * the back stack. openDialog is forwarded so that back from any page leads to the same place.
     */
    public void clickPage1(View view) {
        boolean sdOpenDialog = openDialog;
        Intent intent = new Intent(this, LessonDesc.class);
        intent.putExtra("lessonNumber", this.lessonNumber);
        intent.putExtra("lessonType", "desc");
        intent.putExtra("isOpenDialog", sdOpenDialog);
        startActivity(intent);
    }

    public void clickPage2(View view) {
        boolean sdOpenDialog = openDialog;
        Intent intent = new Intent(this, LessonDesc.class);
        intent.putExtra("lessonNumber", this.lessonNumber);
        intent.putExtra("lessonType", "desc2");
        intent.putExtra("isOpenDialog", sdOpenDialog);
        startActivity(intent);
    }

    public void clickPage3(View view) {
        boolean sdOpenDialog = openDialog;
        Intent intent = new Intent(this, LessonDesc.class);
        intent.putExtra("lessonNumber", this.lessonNumber);
        intent.putExtra("lessonType", "desc3");
        intent.putExtra("isOpenDialog", sdOpenDialog);
        startActivity(intent);
    }

    /**
     * super finishes this page first, and then the target is started explicitly. A dialog lesson
     * is reopened with lessonType dialog.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent;
        restorePosition = false;
        // Check if the intent was that lesson opened from app dialog
        if (openDialog) {

            intent = new Intent(LessonDesc.this, DialogLessonActivity.class);
            intent.putExtra("lessonNumber", lessonNumber);
            intent.putExtra("lessonType", "dialog");
        } else{
            intent = new Intent(LessonDesc.this, MainActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the store opened in onCreate, then saves the position under the same key that
        // onPause uses.
        settings.closeDatabase();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastPositionLessonDesc", lastPosition);
        editor.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();

        String txtButPage;
        ArrayList<ArticleItem> articles;
        ConstraintLayout navigationPanel;
        TextView butPageNext, butPagePrev;

        // Only lesson 1 has pages, so every other lesson hides the navigation panel.
        if (lessonNumber != 1) {
            navigationPanel = findViewById(R.id.lesson_desc_navigation);
            navigationPanel.setVisibility(View.GONE);
        } else {
            navigationPanel = findViewById(R.id.lesson_desc_navigation);
            navigationPanel.setVisibility(View.VISIBLE);

            butPagePrev = findViewById(R.id.lesson_desc_page_prev);
            butPageNext = findViewById(R.id.lesson_desc_page_next);
            // Button text is the stored label plus a page number, so a label of Page on desc2
            // gives Page 1 and Page 3. Any type other than desc or desc2, including dialog, falls
            // to the last branch and shows only a button back to page 2.
            txtButPage = settings.getValueByItem("lessonDescButPage");
            if (lessonType.equals("desc")) {
                butPagePrev.setVisibility(View.INVISIBLE);
                butPageNext.setVisibility(View.VISIBLE);
                butPageNext.setText(txtButPage + " 2");
                butPageNext.setOnClickListener(view -> clickPage2(view));
            } else if (lessonType.equals("desc2")) {
                butPagePrev.setVisibility(View.VISIBLE);
                butPageNext.setVisibility(View.VISIBLE);
                butPagePrev.setText(txtButPage + " 1");
                butPageNext.setText(txtButPage + " 3");
                butPagePrev.setOnClickListener(view -> clickPage1(view));
                butPageNext.setOnClickListener(view -> clickPage3(view));
            } else {
                butPagePrev.setVisibility(View.VISIBLE);
                butPageNext.setVisibility(View.INVISIBLE);
                butPagePrev.setText(txtButPage + " 2");
                butPagePrev.setOnClickListener(view -> clickPage2(view));
            }
        }

        String lessonDesc;
        // desc and dialog both load the unsplit article, for example lessonDesc_5. Other types
        // take the text after desc as the part, so desc3 for lesson 1 gives lessonDesc_1_part3.
        // Such a type must contain desc followed by a suffix, or index 1 is out of range.
        if (lessonType.equals("desc") || lessonType.equals("dialog")) {
            lessonDesc = "lessonDesc_" + lessonNumber;
        } else {
            String part = lessonType.split("desc")[1];
            lessonDesc = "lessonDesc_" + lessonNumber + "_part" + part;
        }
        ArrayList<TypedItem> listItems = new ArrayList<>();
        articles = settings.getArticlesByName(lessonDesc);
        for (ArticleItem item : articles) {
            // Items of kind 4 are dropped from the lesson body, while the footer below keeps every
            // kind.
            if (item.kind == 4) continue;
            listItems.add(new TypedItem(item.kind, item));
        }

        // The shared footer articles are appended after the lesson's own items.
        articles = settings.getArticlesByName("lessonDescFooter");
        for (ArticleItem item : articles) {
            listItems.add(new TypedItem(item.kind, item));
        }

        // Read straight from the store rather than taken from the capped value applied in
        // attachBaseContext, then passed to the adapter.
        float fontScale = settings.getFontScale();

        // init recycler view
        pageRecycler.setHasFixedSize(true);
        // The adapter and scroll listener are rebuilt on every resume; the listener of an earlier
        // resume is removed first.
        pageRecycler.setItemViewCacheSize(listItems.size());
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        pageRecycler.setLayoutManager(llm);
        pageRecycler.setAdapter(new LessonDescAdapter(listItems, fontScale, this));

        lastPosition = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("lastPositionLessonDesc", 0);

        // restorePosition stays true until the page is scrolled, so an unscrolled page starts at 0.
        lastPosition = restorePosition ? 0 : lastPosition;
        pageRecycler.scrollToPosition(lastPosition);
        pageRecycler.clearOnScrollListeners();
        pageRecycler.addOnScrollListener(new LessonScrollListener(this, llm));
    }

    /**
     * Saves the position on every pause; onDestroy writes the same key again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastPositionLessonDesc", lastPosition);
        editor.apply();
    }
}

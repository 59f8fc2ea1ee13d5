/*
 * Shows the new-word list of one lesson. onCreate reads that lesson's rows from the wordsLesson
 * table through LessonStore, wraps each word as a TypedItem and hands the list to a WordAdapter in
 * a vertical RecyclerView. Tapping a word button plays a voice clip chosen from the button's tag
 * and the stored voice type. The LessonStore database stays open from onCreate until onDestroy,
 * and the list position is written to default shared preferences on both pause and destroy. Back
 * navigation goes to the dialog lesson or to the main screen, depending on lessonType.
 */
package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.WordAdapter;

import audio.AudioPlayer;

import com.valmedor.madina_course_n3.utils.LanguageProvider;
import com.valmedor.madina_course_n3.utils.TextHelper;
import com.valmedor.madina_course_n3.utils.Throttle;

import data.WordItem;

import app.database.LessonStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import listeners.WordsScrollListener;

import app.course2.TypedItem;
import app.course2.WordContent;

public class AdditionalLlessons extends AppCompatActivity {

    /**
     * Font scale applied to this activity. It is set in attachBaseContext and passed to
     * WordAdapter so the rows size their text to match.
     */
    public float fontScale;
    public AudioPlayer audioPlayer;
    public int lessonNumber = 0;
    public LessonStore lessonStore;
    /**
     * Set from the intent in onCreate. Only the value newWords, in any letter case, changes where
     * back navigation leads.
     */
    public String lessonType = "sml";

    // Add new words
    public RecyclerView wordsRecycler;
    /**
     * Adapter data, filled once in onCreate in the database's _id order.
     */
    public ArrayList<TypedItem> items = new ArrayList<>();
    /**
     * Saved under lastPositionListNewWords on pause and on destroy. That key is shared by every
     * lesson shown on this screen.
     */
    public int lastPosition;
    public boolean restorePosition = true;

    /**
     * Caps the system font scale at 1.2. Below that cap, the scale stored in LessonStore is used
     * instead, read from a store that is opened and closed just for this call. For example, a
     * system scale of 1.5 becomes 1.2, while a system scale of 1.0 is replaced by the stored
     * value.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Configuration overrideConfiguration = new Configuration(base.getResources().getConfiguration());
        if (overrideConfiguration.fontScale > 1.2f) {
            overrideConfiguration.fontScale = 1.2f;
        } else {
            // The base context exists only after super.attachBaseContext, so the store is built
            // here. onCreate later replaces this instance with a new open one.
            lessonStore = new LessonStore(getBaseContext());
            lessonStore.openDatabase();
            overrideConfiguration.fontScale = lessonStore.getFontScale();
            lessonStore.getFontScale();
            lessonStore.closeDatabase();
        }

        fontScale = overrideConfiguration.fontScale;
        applyOverrideConfiguration(overrideConfiguration);
    }


    /**
     * Handler for word buttons. The clip name is the view tag, an underscore and the typeVoice
     * account value, so tag w3 with no stored value yields w3_a. Calls inside the throttle window
     * of 150 are ignored. This needs lessonStore to be open, which holds from onCreate to
     * onDestroy.
     */
    public void clickButNewWords(View view) {
        if (Throttle.isThrottled(150)) return;
        AudioPlayer player = audioPlayer;
        String voice = view.getTag().toString() + "_" + lessonStore.getAccountValue("typeVoice", "a");
        // play the voice on a background thread
        new Thread(() -> player.playVoice(voice)).start();
    }

    /**
     * super finishes this activity first, and the next screen is then started explicitly. The
     * newWords type returns to DialogLessonActivity for the same lesson, with lessonType words.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        Intent intent;
        restorePosition = false;
        if ("newWords".equalsIgnoreCase(lessonType)) {
            intent = new Intent(AdditionalLlessons.this, DialogLessonActivity.class);
            intent.putExtra("lessonNumber", lessonNumber);
            intent.putExtra("lessonType", "words");
        } else {
            intent = new Intent(AdditionalLlessons.this, MainActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.additional_lessons);

        // hide actionbar
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        // init lesson store
        lessonStore = new LessonStore(getBaseContext());
        lessonStore.openDatabase();
        // init audio player
        audioPlayer = new AudioPlayer(this);

        // add new words
        wordsRecycler = findViewById(R.id.add_lesson_recycler);

        // Set type lesson
        Intent intent = getIntent();
        if (intent != null) {
            // May become null if the extra is absent; onBackPressed then goes to the main screen.
            lessonType = intent.getStringExtra("lessonType");
            lessonNumber = intent.getIntExtra("lessonNumber", 0);
        }

        // load the new words of the lesson
        boolean showHarakat = lessonStore.getAccountValue("showHarakat", "yes").equals("yes");
        ArrayList<WordItem> words = new ArrayList<>();
        // The upper-cased language code picks the translation column, so a language of en selects
        // translationEN.
        String language = new LanguageProvider((Context) lessonStore.context).getLanguage().toUpperCase();
        String[] columns = {"_id", "wordHarakat", "translation" + language, "voice", "countShow"};
        String[] selectionArgs = {"" + lessonNumber};
        // Rows are matched on lessonNumber, passed as a string argument, and ordered by _id, which
        // fixes the order of the list.
        Cursor cursor = ((SQLiteDatabase) lessonStore.database).query("wordsLesson", columns, "lessonNumber = ?", selectionArgs, null, null, "_id");
        while (cursor.moveToNext()) {
            cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            cursor.getInt(cursor.getColumnIndexOrThrow("countShow"));
            String word = cursor.getString(cursor.getColumnIndexOrThrow("wordHarakat"));
            String translation = cursor.getString(cursor.getColumnIndexOrThrow("translation" + language));
            String voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            if (!showHarakat) {
                word = TextHelper.removeVowels(word);
            }
            words.add(new WordItem(word, translation, voice));
        }
        cursor.close();

        for (WordItem wordItem : words) {
            String word = wordItem.word;
            String translate = wordItem.translation;
            String voice = wordItem.voice;
            WordContent wordContent = new WordContent(word, translate, voice);
            // Every word gets the same item type code 105, each with its own WordContent.
            items.add(new TypedItem(105, wordContent));
        }

        // Init recycler view
        wordsRecycler.setHasFixedSize(true);
        // The cache size equals the item count, so each row stays built once it is created. An
        // empty lesson gives a cache size of 0.
        wordsRecycler.setItemViewCacheSize(items.size());
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        wordsRecycler.setLayoutManager(llm);
        wordsRecycler.setAdapter(new WordAdapter(items, fontScale));

        lastPosition = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("lastPositionListNewWords", 0);

        // restorePosition still holds its initial true here, so the list opens at position 0 and
        // the saved value is not used.
        lastPosition = (restorePosition) ? 0 : lastPosition;
        wordsRecycler.scrollToPosition(lastPosition);
        wordsRecycler.addOnScrollListener(new WordsScrollListener(this, llm));

    }

    /**
     * Stops playback when the screen is no longer visible. onDestroy stops it again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        audioPlayer.stop();

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Stores the position on every pause, so it is kept even if the process is killed before
     * onDestroy runs.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastPositionListNewWords", lastPosition);
        editor.apply();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate. After this, clickButNewWords can no longer read
        // account values.
        lessonStore.closeDatabase();
        audioPlayer.stop();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastPositionListNewWords", lastPosition);
        editor.apply();
    }
}

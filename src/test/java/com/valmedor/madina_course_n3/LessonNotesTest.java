/*
 * Robolectric tests for the lesson notes pages, the new-words list and the links between them and
 * the exercise screen. Most tests start at the main screen and open lesson 1's menu. follow() then
 * takes the intent the previous screen fired, checks its target class and builds that activity, so
 * each step drives the next screen from the real intent. Assertions read the visible texts through
 * MainScreens.texts and check intents for back navigation, links and the mail report.
 */
package com.valmedor.madina_course_n3;

import static com.valmedor.madina_course_n3.MainScreens.idle;
import static com.valmedor.madina_course_n3.MainScreens.later;
import static com.valmedor.madina_course_n3.MainScreens.start;
import static com.valmedor.madina_course_n3.MainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.utils.JsonStr;
import com.valmedor.madina_course_n3.utils.SpanBuilder;
import com.valmedor.madina_course_n3.utils.Throttle;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class LessonNotesTest {
    @Before
    public void openGate() {
        // The throttle flag is static, so it is cleared before every test. Otherwise a click
        // throttled in an earlier test could swallow this test's first click.
        Throttle.throttled = false;
    }

    /** The activity that the last start from `from` names, built and drawn. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // intent that has not been read yet.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // visible() attaches the window so RecyclerViews lay out and create their view holders.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup().visible();
        idle();
        return controller;
    }

    /** The lesson menu of lesson 1 on the main screen, with its entry `entry` tapped. */
    private static MainActivity lessonMenu(int entry) {
        MainActivity main = start();
        RecyclerView lessons = main.findViewById(R.id.main_lessons_cont_recyclerview);
        // Position 0 is lesson 1. The click shows a dialog fragment tagged "mainMenuLesson", found
        // after idle().
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("mainMenuLesson"))
                .getView().findViewById(entry).performClick();
        return main;
    }

    private static TextView row(Activity page, int position) {
        RecyclerView rows = page.findViewById(R.id.lesson_desc_recycler);
        ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // Scrolling first makes sure a holder exists at that position, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        idle();
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // A row is either a bare TextView or a group whose first child is the text.
        return row instanceof TextView ? (TextView) row : (TextView) ((ViewGroup) row).getChildAt(0);
    }

    @Test
    public void lessonMenuOpensThreeNotesPagesWithPrevNextAndLessonLinks() {
        LessonDesc page1 = follow(lessonMenu(R.id.main_cont_lesson_desc), LessonDesc.class).get();
        // The first two cells are the lesson title in English and in Arabic.
        assertEquals(Arrays.asList("Lesson 1", "الدَّرْسُ الْأَوَّلُ"), texts(page1.pageRecycler).subList(0, 2));
        // On page 1 the previous button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, page1.findViewById(R.id.lesson_desc_page_prev).getVisibility());
        TextView next = page1.findViewById(R.id.lesson_desc_page_next);
        assertEquals("Page 2", next.getText().toString());
        next.performClick();

        LessonDesc page2 = follow(page1, LessonDesc.class).get();
        assertEquals("Page 1", ((TextView) page2.findViewById(R.id.lesson_desc_page_prev)).getText().toString());
        // the flowing list: one cell per word
        assertEquals(Arrays.asList("بَيْتٌ", "كِتَابٌ"), texts(page2.pageRecycler).subList(3, 5));
        // Cell 2 is bound again by hand so its nested word views are filled before their eight
        // texts are counted.
        RecyclerView.ViewHolder list = page2.pageRecycler.findViewHolderForAdapterPosition(2);
        page2.pageRecycler.getAdapter().bindViewHolder(list, 2);
        assertEquals(8, texts(list.itemView).size());
        page2.findViewById(R.id.lesson_desc_page_next).performClick();

        LessonDesc page3 = follow(page2, LessonDesc.class).get();
        assertEquals(View.INVISIBLE, page3.findViewById(R.id.lesson_desc_page_next).getVisibility());
        // On page 3, position 3 holds the sentence that links to lesson 2.
        TextView link = row(page3, 3);
        assertEquals("The question “Who is this?” is covered in lesson 2.", link.getText().toString());
        ((Spanned) link.getText()).getSpans(39, 50, ClickableSpan.class)[0].onClick(link);
        // Offsets 39 to 50 cover "in lesson 2". Clicking that span starts a LessonDesc for lesson
        // 2, which hides the page navigation.
        LessonDesc lesson2 = follow(page3, LessonDesc.class).get();
        assertEquals(2, lesson2.lessonNumber);
        assertEquals(View.GONE, lesson2.findViewById(R.id.lesson_desc_navigation).getVisibility());
    }

    @Test
    public void notesOpenedFromTheDialogGoBackToItAndKeepTheirScrollPosition() {
        DialogLessonActivity dialog = follow(lessonMenu(R.id.main_cont_lesson_dialog), DialogLessonActivity.class).get();
        // later() moves past the click throttle so the footer click that follows is not dropped.
        later();
        dialog.findViewById(R.id.dialog_footer_cont_menu).performClick();
        ActivityController<LessonDesc> notes = follow(dialog, LessonDesc.class);
        LessonDesc page = notes.get();
        assertEquals("Lesson 1", texts(page.pageRecycler).get(0));

        // A smooth scroll needs virtual time to run, hence two seconds of idling.
        page.pageRecycler.smoothScrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int first = ((LinearLayoutManager) page.pageRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        notes.pause().stop();
        // The list is moved to the top while the page is stopped, so matching `first` after
        // restart proves the position was restored and not merely kept.
        page.pageRecycler.scrollToPosition(0);
        notes.restart().resume();
        idle();
        assertEquals(first, ((LinearLayoutManager) page.pageRecycler.getLayoutManager()).findFirstVisibleItemPosition());

        page.onBackPressed();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(DialogLessonActivity.class.getName(), back.getComponent().getClassName());
        // Back from notes opened in the exercise returns to that exercise with its lesson type.
        assertEquals("dialog", back.getStringExtra("lessonType"));
    }

    @Test
    public void newWordsListTheLessonWordsPlayTheirSoundAndGoBackToTheExercise() throws Exception {
        // Every media source reports 300 ms duration with no preparation delay, so playback starts
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        DialogLessonActivity exercise = follow(lessonMenu(R.id.main_cont_lesson_new_words), DialogLessonActivity.class).get();
        later();
        exercise.findViewById(R.id.dialog_footer_cont_menu).performClick();
        AdditionalLlessons words = follow(exercise, AdditionalLlessons.class).get();
        List<String> shown = texts(words.wordsRecycler);
        assertEquals(Arrays.asList("house", "بَيْتٌ", "book", "كِتَابٌ"), shown.subList(0, 4));

        later();
        words.wordsRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The player is created off the main thread, so the test polls in real time, up to 100 ×
        // 20 ms = 2 s.
        for (int i = 0; i < 100 && words.audioPlayer.mediaPlayer == null; i++) {
            Thread.sleep(20);
        }
        // Position 1 is the Arabic cell of the first word, and its sound resource is expected
        // here.
        assertEquals(R.raw.w1_2_a, shadowOf(words.audioPlayer.mediaPlayer).getSourceResId());
        assertTrue(words.audioPlayer.mediaPlayer.isPlaying());

        words.onBackPressed();
        Intent back = shadowOf(words).getNextStartedActivity();
        assertEquals(DialogLessonActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("words", back.getStringExtra("lessonType"));

        // Without a lessonType extra, back falls through to the main screen.
        AdditionalLlessons untyped = Robolectric.buildActivity(AdditionalLlessons.class).setup().get();
        untyped.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(untyped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowKindsRenderTheirSpansAndTheErrorReportButtonWritesAMail() {
        // Opened directly with type "desc" for lesson 1, bypassing the menu.
        Intent intent = new Intent().putExtra("lessonNumber", 1).putExtra("lessonType", "desc");
        LessonDesc page = Robolectric.buildActivity(LessonDesc.class, intent).setup().visible().get();
        Spanned arabic = (Spanned) row(page, 2).getText();
        // Row 2 mixes two colours and a size span over the given character ranges.
        assertEquals(Color.parseColor("#e84545"), arabic.getSpans(0, 3, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(Color.parseColor("#1e88e5"), arabic.getSpans(11, 16, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(1, arabic.getSpans(17, 23, RelativeSizeSpan.class).length);
        // each coloured range of a linked text is a link
        Spanned linked = new SpanBuilder(page).buildSpans("ab cd", JsonStr.parseContentSpans(
                "[{\"start\":0,\"end\":2,\"type\":\"color\",\"color\":\"\"},{\"start\":3,\"end\":5,\"type\":\"color\",\"color\":\"\"}]"), "2");
        // The colour entries have an empty colour string, yet each range still gets exactly one
        // link span.
        assertEquals(1, linked.getSpans(0, 2, ClickableSpan.class).length);
        assertEquals(1, linked.getSpans(3, 5, ClickableSpan.class).length);

        // Row 9 is the report button at the end of the page.
        TextView report = row(page, 9);
        assertEquals("Report a mistake", report.getText().toString());
        report.performClick();
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only the prefix of the mailto URI is checked, so the rest of the subject and any body
        // may vary.
        assertTrue(mail.getData().toString().startsWith("mailto:feedback@app.example?cc=&subject=Mistake"));
    }
}

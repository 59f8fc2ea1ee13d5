/*
 * Shows the course's lessons in a vertical list and opens a dialog for the lesson the user picks.
 * onCreate opens a LessonStore and reads a pending lesson number and a tab-transition flag from
 * the arguments. onCreateView fills the short-description arrays and the lesson entries from the
 * store. onResume then wires the RecyclerView to those entries, restores the scroll position from
 * default shared preferences and, when arriving from another tab, opens the pending lesson at
 * once. onLessonClick picks between the full lesson menu and the locked-lesson dialog, based on
 * the lesson's open state and payment status. The scroll position is written back on every pause
 * and on destroy.
 */
package app.lessons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MainLessonsAdapter;

import app.database.LessonStore;

import com.google.gson.Gson;

import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.LanguageProvider;

import java.util.ArrayList;

import app.course2.ArticleItem;
import app.course2.LessonEntry;

public class MainLessonsFragment extends Fragment implements MainLessonsAdapter.LessonClickListener {

    public LessonStore courseManager;
    public int lastPosition;
    public String[] lessonShortDescs;
    public String[] lessonShortDescSpans;
    public RecyclerView recyclerView;
    public View rootView;
    public int pendingLessonNumber;

    public ArrayList<LessonEntry> lessons = new ArrayList<>();

    public boolean transitionFromOtherTab = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store opened here is closed in onDestroy(), so the two must stay paired.
        courseManager = new LessonStore(getContext());
        courseManager.openDatabase();

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Both values default to 0 and false when absent, so the pending lesson only matters
            // when the flag is set.
            pendingLessonNumber = arguments.getInt("lessonNumber", 0);
            transitionFromOtherTab = arguments.getBoolean("transitionFromOtherTab");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.main_lessons_recyclerview, container, false);

        // Index i holds the short description of lesson i + 1. onLessonClick reads it back with
        // lessonId - 1.
        ArrayList<String> descList = courseManager.getLessonDescriptions(4);

        lessonShortDescs = descList.toArray(new String[descList.size()]);

        ArrayList<String> descSpansList = new ArrayList<>();

        String lang = new LanguageProvider(getContext()).getLanguage().toUpperCase();
        ArrayList<ArticleItem> articles = courseManager.getArticlesByType(4);
        // For each i from 1 to the article count, this scans every article for the id
        // "lessonDesc_i" (ignoring case) and keeps only the first match. A number with no matching
        // article adds nothing. For example, ids lessonDesc_1 and lessonDesc_3 give one entry,
        // because i runs only to 2.
        for (int i = 1; i <= articles.size(); i++) {
            for (ArticleItem articleItem : articles) {
                String key = "lessonDesc_"+ i;
                if (articleItem.id.equalsIgnoreCase(key)) {
                    // The spans are parsed for the upper-cased language and turned into a JSON
                    // string so they can travel through a Bundle. MainMenuLessonFragment parses
                    // them back.
                    descSpansList.add(new Gson().toJson(articleItem.parseSpans(lang)));
                    break;
                }
            }
        }

        lessonShortDescSpans = descSpansList.toArray(new String[(descSpansList.size())]);

        ArrayList<LessonEntry> tempLessons = new ArrayList<>();
        ArrayList<String> lessonNames = courseManager.getLessonDescriptions(4);
        // The type-24 list sets how many entries are built. lessonNames must have at least as many
        // items, or get(i) throws.
        ArrayList<String> lessonNamesMainCont = courseManager.getLessonDescriptions(24);


        for (int i = 0; i < lessonNamesMainCont.size(); i++) {
            // Entry numbers are 1-based: i = 0 becomes lesson 1.
            tempLessons.add(new LessonEntry(i + 1, lessonNamesMainCont.get(i), lessonNames.get(i)));
        }
        // The list is replaced whole. onResume hands it to the adapter, and onLessonClick looks
        // names up in it by lessonId - 1.
        this.lessons = tempLessons;

        return rootView;
    }

    /**
     * The scroll position is saved under the same key as in onPause(), so either path keeps it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        courseManager.closeDatabase();
        Context baseContext = getActivity().getBaseContext();
        SharedPreferences sharedPrefMain = PreferenceManager.getDefaultSharedPreferences(baseContext);
        SharedPreferences.Editor editor = sharedPrefMain.edit();
        editor.putInt("lastPositionMainAplication", lastPosition);
        editor.apply();
    }

    @Override
    public final void onPause() {
        // Saves lastPosition each time the fragment pauses. apply() writes to disk in the
        // background and does not block the UI thread.
        super.onPause();
        Context baseContext = getActivity().getBaseContext();
        SharedPreferences sharedPrefMain = PreferenceManager.getDefaultSharedPreferences(baseContext);
        SharedPreferences.Editor editor = sharedPrefMain.edit();
        editor.putInt("lastPositionMainAplication", lastPosition);
        editor.apply();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The view lookup, layout manager and adapter are all set up on every resume, so the list
        // is rebuilt each time the fragment returns.
        recyclerView = rootView.findViewById(R.id.main_lessons_cont_recyclerview);

        recyclerView.setHasFixedSize(true);

        // Caches as many off-screen rows as the store has lessons.
        recyclerView.setItemViewCacheSize(courseManager.getLessonCount());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Passing this as the listener routes row clicks to onLessonClick.
        MainLessonsAdapter adapter = new MainLessonsAdapter(lessons, this, getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.getLayoutManager();

        Context baseContext = getActivity().getBaseContext();
        SharedPreferences sharedPrefMain = PreferenceManager.getDefaultSharedPreferences(baseContext);
        // Reads the position saved by onDestroy() or onPause(). It is 0 on first run.
        lastPosition = sharedPrefMain.getInt("lastPositionMainAplication", 0);

        // Saved positions below 6 fall back to the top of the list. For example, a saved 4 scrolls
        // to 0, while a saved 6 scrolls to 6.
        if (lastPosition < 6) {
            lastPosition = 0;
        }

        recyclerView.scrollToPosition(lastPosition);

        recyclerView.addOnScrollListener(new LessonScrollListener(this, layoutManager));

        Context context = getContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());

        recyclerView.addItemDecoration(dividerItemDecoration);

        // onLessonClick clears the flag, so a later resume does not reopen the same lesson.
        if (transitionFromOtherTab) {

            onLessonClick(pendingLessonNumber);
        }
    }

    @Override
    public final void onLessonClick(int lessonNumber) {
        // The pending number from the arguments is already a lesson number and is used as is. A
        // row position is 0-based, so row 0 becomes lesson 1.
        int lessonId = transitionFromOtherTab ? pendingLessonNumber : lessonNumber + 1;

        boolean isOpen = courseManager.isLessonOpen(lessonId);
        boolean isPaymentMade = courseManager.isPaymentDone();

        // Lessons 1 to 3 pass without payment; higher numbers need isPaymentMade.
        boolean isIncompleteLesson = lessonId > 3;

        // The flag is cleared before branching, so every later click goes back to position + 1.
        transitionFromOtherTab = false;

        // Example: lesson 2 open but unpaid shows the full menu. Lesson 5 open but unpaid, or any
        // closed lesson, shows the locked-lesson dialog.
        if ((isOpen && isPaymentMade) || (isOpen && !isIncompleteLesson)) {
            MainMenuLessonFragment mainMenuLessonFragment = new MainMenuLessonFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("lessonNumber", lessonId);
            // lessonId - 1 indexes the arrays and list built in onCreateView. A lesson beyond
            // their length throws.
            bundle.putString("lessonShortDesc", lessonShortDescs[lessonId - 1]);
            bundle.putString("lessonShortDescSpan", lessonShortDescSpans[lessonId - 1]);
            bundle.putString("lessonName", lessons.get(lessonId - 1).name);
            mainMenuLessonFragment.setArguments(bundle);
            mainMenuLessonFragment.show(this.getActivity().getSupportFragmentManager(),
                    "mainMenuLesson");
        } else {
            // The open state and payment status are read again and passed along so the dialog can
            // show them.
            Boolean statusOpen = courseManager.isLessonOpen(lessonId);
            MenuOpenLessonFragment menuOpenLessonFragment = new MenuOpenLessonFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("lessonNumber", lessonId);
            bundle.putBoolean("statusOpenLesson",statusOpen);
            bundle.putBoolean("statusPayment",courseManager.isPaymentDone());
            menuOpenLessonFragment.setArguments(bundle);
            menuOpenLessonFragment.show(this.getActivity().getSupportFragmentManager(),
                    "menuOpenLesson");
        }
    }

    /**
     * Writes nothing to outState and skips the superclass call. The scroll position survives
     * through shared preferences instead.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {}
}

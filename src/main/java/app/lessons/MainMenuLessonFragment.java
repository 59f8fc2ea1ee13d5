/*
 * Shows the menu dialog for one lesson, using the number, short description, JSON spans and name
 * passed in the arguments by the lesson list. Labels come from a LessonStore by key. Each of the
 * three sections (description, dialog, new words) is shown or hidden by lesson number, and each
 * gets a click listener built from a numeric code and this fragment. The store is opened in
 * onCreate, read in onCreateView and closed in onDestroy, so the lifecycle order keeps it
 * available while the view is built.
 */
package app.lessons;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.database.LessonStore;

import app.actions.OpenLessonListener;

import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.JsonStr;
import com.valmedor.madina_course_n3.utils.SpanBuilder;

import java.util.ArrayList;

import app.listeners.ClickDispatcher;

import app.course2.ContentSpan;

public class MainMenuLessonFragment extends DialogFragment {

    public View rootView;
    public LessonStore courseManager;
    public boolean dialogEnabled = true;
    public int lessonNumber;
    public String lessonShortDesc;
    public ArrayList<ContentSpan> lessonShortDescSpans;
    public String lessonName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            lessonNumber = arguments.getInt("lessonNumber");
            lessonShortDesc = arguments.getString("lessonShortDesc");
            // Turns the JSON string made with Gson in MainLessonsFragment back into a span list
            // for SpanBuilder.
            lessonShortDescSpans = JsonStr.parseContentSpansGson(arguments.getString("lessonShortDescSpan"));
            lessonName = arguments.getString("lessonName");
        }

        rootView = inflater.inflate(R.layout.fragment_main_menu_lesson, container, false);

        TextView mainContLessonDesc = rootView.findViewById(R.id.main_cont_text_lesson_desc);
        // Each label text is looked up from the store by its item key, not from string resources.
        mainContLessonDesc.setText(courseManager.getValueByItem("main_window_lesson_desc"));

        TextView mainContButLessonContinue = rootView.findViewById(R.id.main_cont_text_lesson_continue);
        mainContButLessonContinue.setText(courseManager.getValueByItem("main_window_lesson_continue"));

        TextView mainContTextNewWords = rootView.findViewById(R.id.main_cont_text_lesson_pennging_new_words);
        mainContTextNewWords.setText(courseManager.getValueByItem("main_window_lesson_penning_new_words"));

        ConstraintLayout mainWindowLessonDescCont = rootView.findViewById(R.id.main_cont_lesson_desc);
        // Only lessons 5 and 16 hide the description section; every other number shows it.
        mainWindowLessonDescCont.setVisibility(lessonNumber != 5 && lessonNumber != 16 ? View.VISIBLE : View.GONE);

        ConstraintLayout mainWindowLessonDialogCont = rootView.findViewById(R.id.main_cont_lesson_dialog);
        // The section is visible only when the store's "openDialog" list contains this lesson
        // number. The new-words section below works the same way with "openWord".
        mainWindowLessonDialogCont.setVisibility(courseManager.getLessonNumbers("openDialog").contains(lessonNumber) ? View.VISIBLE : View.GONE);

        ConstraintLayout mainWindowLessonNewWordsCont = rootView.findViewById(R.id.main_cont_lesson_new_words);
        mainWindowLessonNewWordsCont.setVisibility(courseManager.getLessonNumbers("openWord").contains(lessonNumber) ? View.VISIBLE : View.GONE);

        TextView mainWindowLessonTitle = rootView.findViewById(R.id.main_lesson_window_title);
        mainWindowLessonTitle.setText(lessonName);

        // Each section gets its own listener type and numeric code, and each listener holds this
        // fragment.
        mainWindowLessonDescCont.setOnClickListener(new OpenLessonListener(6, this));
        mainWindowLessonDialogCont.setOnClickListener(new app.dialogs.DialogClickListener(9, this));
        mainWindowLessonNewWordsCont.setOnClickListener(new ClickDispatcher(5, this));

        TextView LessonDescTextView = rootView.findViewById(R.id.main_lesson_window_subtitle);
        SpanBuilder spanBuilder = new SpanBuilder(getContext());
        // Applies the parsed spans to the plain short description. The third argument is passed as
        // null.
        LessonDescTextView.setText(spanBuilder.buildSpans(lessonShortDesc, lessonShortDescSpans,null));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the store opened in onCreate().
        courseManager.closeDatabase();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which reads every label from this store.
        courseManager = new LessonStore(getContext());
        courseManager.openDatabase();
    }
}

/*
 * Shows the dialog for a lesson the user cannot open yet: a title, a description and a close
 * button, all with texts taken from a LessonStore by key. The description depends on the state of
 * lesson 3 and on payment, not on the lesson that was tapped. The close button gets a listener
 * built from the code 4 and this fragment. The store is opened in onCreate, read while building
 * the view and closed in onDestroy.
 */
package app.lessons;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valmedor.madina_course_n3.R;

import app.database.LessonStore;

import app.listeners.CloseClickListener;

public class MenuOpenLessonFragment extends DialogFragment {

    public View rootView;
    public LessonStore courseManager;
    public TextView descriptionView;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        BaseBundle arguments = getArguments();
        if (arguments != null) {
            boolean statusPayment = arguments.getBoolean("statusPayment");
            int lessonNumber = arguments.getInt("lessonNumber");
            boolean statusGlobal = arguments.getBoolean("statusOpenLesson");
        }

        rootView = inflater.inflate(R.layout.menu_open_lesson, container, false);

        TextView title = rootView.findViewById(R.id.menu_open_lesson_title);
        title.setText(courseManager.getValueByItem("menu_open_lesson_title"));

        descriptionView = rootView.findViewById(R.id.menu_open_lesson_desc);
        // Example: when lesson 3 is open and unpaid, the user sees the buy text. When lesson 3 is
        // still closed, or payment is made, the general description shows instead.
        if (courseManager.isLessonOpen(3) && !courseManager.isPaymentDone()) {
            descriptionView.setText(courseManager.getValueByItem("menu_open_lesson_desc_buy"));
        } else {
            descriptionView.setText(courseManager.getValueByItem("menu_open_lesson_title_desc"));
        }

        TextView closeButton = rootView.findViewById(R.id.menu_open_but_close);
        closeButton.setText(courseManager.getValueByItem("menu_open_lesson_close"));
        closeButton.setOnClickListener(new CloseClickListener(4, this));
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
        // Must run before onCreateView, which reads all texts from this store.
        courseManager = new LessonStore(getContext());
        courseManager.openDatabase();
    }
}

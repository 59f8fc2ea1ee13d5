/*
 * Dialog shown at the end of a lesson or a word set. onCreate opens a LessonStore and onDestroy
 * closes it. Between the two, onCreateView reads the arguments and fills every label from the
 * store. It then picks title, description and button visibility from wordsMode, the lesson's
 * position and the payment state, and attaches the click listeners.
 */
package app.lessons;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialogs.DialogClickListener;
import app.actions.OpenLessonListener;
import app.database.LessonStore;
import app.listeners.ClickDispatcher;

import com.valmedor.madina_course_n3.R;

public class LessonEndFragment extends DialogFragment {
    /**
     * Compared with the store's lesson count to detect the last lesson, and with the free-lesson
     * threshold.
     */
    public int lessonNumber;
    public View rootView;
    /**
     * Starts as FALSE rather than null, so the unboxing in onCreateView is safe when no arguments
     * are set.
     */
    public Boolean wordsMode = Boolean.FALSE;
    public TextView nextButton;
    public TextView descriptionText;
    public TextView titleText;
    public TextView againButton;
    public TextView buyButton;
    public LessonStore lessonProgress;

    public LessonEndFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // When getArguments() is null, lessonNumber stays 0 and wordsMode stays false.
        if (this.getArguments() != null) {
            this.lessonNumber = this.getArguments().getInt("lessonNumber");
            this.wordsMode = this.getArguments().getBoolean("isWords");
        }
        this.rootView = layoutInflater.inflate(R.layout.menu_end_level, container, false);
        this.nextButton = this.rootView.findViewById(R.id.menu_end_level_next);
        this.againButton = this.rootView.findViewById(R.id.menu_end_level_again);
        this.descriptionText = this.rootView.findViewById(R.id.menu_end_desc);
        this.titleText = this.rootView.findViewById(R.id.menu_end_level);
        this.buyButton = this.rootView.findViewById(R.id.but_payment_modal);
        // Every label is read through lessonProgress, which onCreate creates and opens. This method needs
        // that done first.
        this.nextButton.setText(this.getLocalizedString("menu_end_level_next"));
        this.againButton.setText(this.getLocalizedString("menu_end_level_again"));
        this.descriptionText.setText(this.getLocalizedString("menu_end_level_desc"));
        this.titleText.setText(this.getLocalizedString("menu_end_level_title"));
        this.buyButton.setText(this.getLocalizedString("menu_end_level_buy"));
        this.nextButton.setVisibility(View.VISIBLE);
        // The buy button shows only when payment is not done, lessonNumber + 1 > 3 and wordsMode
        // is off. Lesson 2 gives 3 > 3, which is false, so the button is hidden; lesson 3 shows it
        // while unpaid.
        boolean bl = !this.lessonProgress.isPaymentDone() && Boolean.valueOf(this.lessonNumber + 1 > 3);
        if (bl && !this.wordsMode) {
            this.buyButton.setVisibility(View.VISIBLE);
        } else {
            this.buyButton.setVisibility(View.GONE);
        }

        if (this.wordsMode) {
            this.titleText.setText(this.getLocalizedString("fragment_title_end_word"));
            this.descriptionText.setText(this.getLocalizedString("fragment_subtitle_text_go_next_dialog"));
            this.nextButton.setText(this.getLocalizedString("but_next_dialog"));
        } else {
            final String s;
            this.titleText.setText(this.getLocalizedString("fragment_title_end_dialog"));
            // When lessonNumber equals the store's count (for example 10 of 10), there is no next
            // lesson, so the next button is hidden.
            if (this.lessonNumber == this.lessonProgress.getLessonCount()) {
                this.descriptionText.setText(this.getLocalizedString("fragment_subtitle_last_lesson"));
                this.nextButton.setVisibility(View.GONE);
            } else {
                // Reuses the threshold from above. Unpaid users past lesson 2 get the
                // end-of-free-lessons text; everyone else gets the go-to-next-lesson text.
                bl = Boolean.valueOf(this.lessonNumber + 1 > 3);
                final TextView textView = this.descriptionText;
                if (bl && !this.lessonProgress.isPaymentDone()) {
                    s = "fragment_subtitle_end_free_lessons";
                } else {
                    s = "fragment_subtitle_text_go_next_lesson";
                }
                textView.setText(this.getLocalizedString(s));
            }
        }
        this.nextButton.setOnClickListener(new OpenLessonListener(5, this));
        this.againButton.setOnClickListener(new DialogClickListener(8, this));
        // A view holds one click listener, so the PaymentClickListener set below replaces this
        // one.
        this.buyButton.setOnClickListener(new ClickDispatcher(4, this));

        final FragmentActivity activity = this.getActivity();
        final Context context = this.getContext();
        // The same fragment is passed twice, as the fragment that is read and as the fragment
        // handed to BillingManager.
        this.buyButton.setOnClickListener(new PaymentClickListener(this, context, activity,this));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This closes the store opened in onCreate. The two calls must stay paired.
        this.lessonProgress.closeDatabase();
        // Runs after the store is closed; no store access may follow this point.
        dismiss();
    }

    public void clickButPayment(View v) {
        dismiss();
    }

    /**
     * Labels come from the store by item key rather than from Android resources, so the store must
     * already be open.
     */
    public final String getLocalizedString(String item) {
        return this.lessonProgress.getValueByItem(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation opens its own store, which onDestroy closes.
        this.lessonProgress = new LessonStore(this.getContext());
        this.lessonProgress.openDatabase();
    }
}

/*
 * Lists the main lessons with their Arabic and plain titles, a progress bar, and a lock or unlock
 * state. All of these are read from a LessonStore that the constructor opens once and every bind
 * queries. A lesson counts as open when the store marks it open and it is either one of the first
 * three or the payment is done. Tapping a row passes its adapter position to the listener, which
 * must be a MainLessonsFragment, unless Throttle reports the tap as too soon. All rows are then
 * rebound so they show the store's current state.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.Throttle;

import app.lessons.MainLessonsFragment;
import app.course2.LessonEntry;
import app.database.LessonStore;

import java.util.ArrayList;

public final class MainLessonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<LessonEntry> lessons;
    public LessonClickListener listener;
    /**
     * Opened in the constructor and queried on every bind, so it must stay open as long as the
     * adapter binds rows.
     */
    public LessonStore progressTracker;
    /**
     * Shared by all binds: it holds only the number of the row bound last.
     */
    public int lessonId;
    public Context context;
    public String tag = "TAG==============>";

    /**
     * The context is kept so that bind can load the lock and unlock drawables.
     */
    public  MainLessonsAdapter(ArrayList<LessonEntry> lessons, LessonClickListener listener, Context context){
        this.lessons          = lessons;
        this.listener         = listener;
        this.context          = context;
        this.progressTracker  = new LessonStore(context);
        this.progressTracker.openDatabase();
    }

    @Override
    public final int getItemCount() {
        return lessons.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_main_lessons, parent, false);
        return new LessonViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LessonViewHolder holder1 = ((LessonViewHolder) holder);

        // Rows are identified by the lesson's number, not by its position, in every store query
        // below.
        this.lessonId = lessons.get(position).number;

        holder1.arabicTitle.setText(lessons.get(position).nameArabic);
        holder1.title.setText(lessons.get(position).name);

        // The maximum is three points per word plus the lesson's max score. For example, 20 words
        // and a max score of 40 give 100. A lesson score of 10 and a total score of 25 then show
        // 35 of 100.
        int totalScore = progressTracker.getWordCount(this.lessonId) * 3 + progressTracker.getLessonMaxScore(this.lessonId);
        int learningScore = progressTracker.getLessonTotalScore(this.lessonId);
        int currentScore = progressTracker.getLessonScore(this.lessonId) + learningScore;

        holder1.progressBar.setMax(totalScore);
        holder1.progressBar.setProgress(currentScore);

        // Set secondary progress to at least 1
        if (currentScore == 0) {
            holder1.progressBar.setSecondaryProgress(1);
        } else {
            holder1.progressBar.setSecondaryProgress(currentScore);
        }

        holder1.progressBar.setSecondaryProgress(progressTracker.getLessonTotalScore(this.lessonId) + progressTracker.getLessonScore(this.lessonId));

        // the first three lessons are open without payment
        boolean isFree = lessonId <= 3;
        boolean isPaid = progressTracker.isPaymentDone();
        boolean isOpen = progressTracker.isLessonOpen(lessonId);

        // Each branch sets the alpha, progress bar visibility and background together, so a
        // recycled holder never keeps another row's lock state. For example, an open lesson 5
        // without payment shows the lock, dimmed to 0.3, with the bar hidden.
        if(isOpen && isPaid || isOpen && isFree){
            ((MainLessonsAdapter.LessonViewHolder) holder).counterContainer.setAlpha(1);
            ((MainLessonsAdapter.LessonViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            ((MainLessonsAdapter.LessonViewHolder) holder).leftContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_unlock));
        }else {
            ((MainLessonsAdapter.LessonViewHolder) holder).counterContainer.setAlpha((float) 0.3);
            ((MainLessonsAdapter.LessonViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
            ((MainLessonsAdapter.LessonViewHolder) holder).leftContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_lock));
        }
    }

    //  lesson list click callback
    public interface LessonClickListener {
        void onLessonClick(int lessonNumber);
    }
    
    /**
     * Not static, because onClick calls notifyDataSetChanged on the outer adapter and logs with
     * its tag.
     */
    public final class LessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView arabicTitle;
        public TextView title;
        public ProgressBar progressBar;
        public LinearLayout counterContainer, leftContainer;

        public LessonClickListener listener;           // calls the interface of the lesson to open with click

        public LessonViewHolder(View view, LessonClickListener listener)
        {
            super(view);
            arabicTitle     = (TextView) view.findViewById(R.id.adapter_main_title_lesson_arabic);
            title           = (TextView) view.findViewById(R.id.adapter_main_title_lesson);
            progressBar     = (ProgressBar) view.findViewById(R.id.adapter_progressbar);
            counterContainer = (LinearLayout) view.findViewById(R.id.adapter_main_text_counteiner);
            leftContainer   = (LinearLayout) view.findViewById(R.id.adapter_main_cont_left);

            this.listener = listener;
            // The whole row view is the click target.
            view.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void onClick(View view)
        {
            try {
                LessonClickListener listener = this.listener;
                // The adapter position, not the lesson number, is passed to onLessonClick.
                int position = getAdapterPosition();

                // ignores clicks that follow each other too quickly
                if (!Throttle.isThrottled(850)) {
                    ((MainLessonsFragment) listener).onLessonClick(position);
                }
                // Runs whether or not the tap was throttled, rebinding every row so lock and
                // progress are read from the store again.
                notifyDataSetChanged();
            } catch(Exception e){
                Log.e(tag, "onClick MainMenu Err: " + e);
            }
        }
    }
}

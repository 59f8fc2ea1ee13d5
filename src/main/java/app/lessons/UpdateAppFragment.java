/*
 * Dialog listing the "info" articles. onCreate opens a LessonStore and onDestroy closes it.
 * onCreateView wraps each article in a TypedItem with its kind, reads the font scale from the same
 * store, and hands the list to a LessonDescAdapter together with this fragment.
 */
package app.lessons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.LessonDescAdapter;
import app.course2.ArticleItem;
import app.course2.TypedItem;
import app.database.LessonStore;

import com.valmedor.madina_course_n3.R;

public final class UpdateAppFragment extends DialogFragment {
    public View rootView;
    /**
     * Items are appended in onCreateView, in the order the articles come back.
     */
    public ArrayList<TypedItem> updates = new ArrayList<>();
    public RecyclerView recyclerView;
    public LessonStore progressRepository;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.progressRepository.closeDatabase();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_update_app, container, false);
        this.recyclerView = this.rootView.findViewById(R.id.update_app_recycler);
        // Needs the store opened in onCreate; the articles are fetched again on every view
        // creation.
        final ArrayList<ArticleItem> articlesByName = this.progressRepository.getArticlesByName("info");
        Iterator<ArticleItem> iterator = articlesByName.iterator();
        // Clearing first keeps a recreated view from duplicating the items added by an earlier
        // onCreateView on the same instance.
        this.updates.clear();
        while (iterator.hasNext()) {
            ArticleItem article = iterator.next();
            this.updates.add(new TypedItem(article.kind, article));
        }
        ArrayList<TypedItem> lessonDescArrayObject = this.updates;
        float fontScale = this.progressRepository.getFontScale();
        this.recyclerView.setHasFixedSize(true);
        // The cache size equals the item count, so every row view is kept once built; an empty
        // list gives 0.
        this.recyclerView.setItemViewCacheSize(lessonDescArrayObject.size());
        this.recyclerView.setAdapter(new LessonDescAdapter(lessonDescArrayObject, fontScale, this.getContext(), this));
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is opened here and closed in onDestroy. Each instance uses its own store.
        this.progressRepository = new LessonStore(getContext());
        this.progressRepository.openDatabase();
    }
}

package adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.R;

import app.course2.TypedItem;
import app.course2.WordContent;

import java.util.ArrayList;

/**
 * Rows of a lesson's new words: the translation and the Arabic word. The row carries the word's
 * voice name as its tag, which AdditionalLlessons.clickButNewWords plays when the row is tapped.
 */
public final class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    public ArrayList<TypedItem> items;
    public float fontScale;

    /**
     * Items must hold WordContent values; fontScale multiplies the declared sizes, so 1.0 keeps
     * them unchanged.
     */
    public WordAdapter(ArrayList<TypedItem> items, float fontScale) {
        this.items = items;
        this.fontScale = fontScale;
    }

    @Override
    public final WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.additional_lessons_word, parent, false));
    }

    @Override
    public final void onBindViewHolder(WordViewHolder holder, int position) {
        // A value of any other type makes this cast throw.
        WordContent wordContent = (WordContent) items.get(position).value;
        holder.translationText.setText(wordContent.subtitle);
        holder.wordText.setText(wordContent.title);
        // Reset on every bind, so a recycled row plays the word it now shows.
        holder.itemView.setTag(wordContent.note);
        // Sizes are in dp, scaled here by the font scale the activity was configured with.
        holder.translationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimension(R.dimen.additional_word_translation) * fontScale);
        // COMPLEX_UNIT_PX takes the number as is, since getDimension already gives pixels; e.g. 40
        // px at fontScale 1.25 sets 50 px.
        holder.wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimension(R.dimen.additional_word_arabic) * fontScale);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class WordViewHolder extends RecyclerView.ViewHolder {
        public TextView translationText, wordText;

        public WordViewHolder(View v) {
            super(v);
            translationText = v.findViewById(R.id.additional_word_translation);
            wordText = v.findViewById(R.id.additional_word_arabic);
        }
    }
}

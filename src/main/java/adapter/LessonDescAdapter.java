/*
 * Shows the blocks of a lesson description in a RecyclerView. The tens range of each item's
 * integer key picks the row layout, and the exact key picks the styling. The constructors open and
 * close the database once, first deleting the database file when the helper reports an upgrade.
 * Binding reads the item texts and spans for the display language from an ArticleItem, builds
 * styled text with SpanBuilder, then sets fonts, sizes and alignment per key. List rows parse a
 * JSON title into cells that a ConstraintLayout Flow arranges, and button rows get a click
 * listener chosen by key.
 */
package adapter;

import android.content.Context;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.JsonStr;
import com.valmedor.madina_course_n3.utils.LanguageProvider;
import com.valmedor.madina_course_n3.utils.SpanBuilder;
import com.valmedor.madina_course_n3.utils.TextHelper;

import config.AppPaths;
import database.DatabaseHelper;
import app.course2.ArticleItem;
import app.course2.ContentSpan;
import app.course2.TypedItem;
import app.course2.TranslationRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds TypedItem rows whose key is both the view type and the styling selector. Every range
 * except 50 to 59 expects an ArticleItem as the value.
 */
public final class LessonDescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, and its size and keys are read on every count and bind.
     */
    public ArrayList<TypedItem> items;
    /**
     * Compared against 1.2f for horizontal rows: 1.2 or more stacks both texts vertically, and
     * 1.15 leaves them side by side.
     */
    public float fontScale;
    /**
     * Stays null when the three-argument constructor is used, and type 42 buttons then hide
     * themselves.
     */
    public DialogFragment dialogFragment = null;

    /**
     * Builds the adapter without a dialog fragment; besides storing the arguments it prepares the
     * database before any row is bound.
     */
    public  LessonDescAdapter(ArrayList<TypedItem> items, float fontScale, Context context){
        this.items = items;
        this.fontScale = fontScale;

        // The helper is local to the constructor and is closed before it returns, so rows never
        // share an open connection with it.
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        if(databaseHelper.upgraded) {
            // The file is removed before ensureDatabaseExists runs, so that call finds no
            // databases.db left from before the upgrade.
            File databaseFile = new File(AppPaths.databaseDirectory + "databases.db");     //delete upgraded db
            if (databaseFile.exists())
                databaseFile.delete();

            databaseHelper.ensureDatabaseExists();
        }
        // Cleared on this helper whether or not an upgrade was handled, before the database is
        // opened below.
        databaseHelper.upgraded = false;

        try {
            // Opening writable and closing right away makes a database failure surface here, at
            // construction, as an SQLException rather than later during binding.
            databaseHelper.getWritableDatabase();
        } catch (SQLException exception) {
            throw exception;
        }
        databaseHelper.close();
    }

    /**
     * Same as the other constructor but keeps the dialog fragment, which type 42 buttons need to
     * get a close listener.
     */
    public  LessonDescAdapter(ArrayList<TypedItem> items, float fontScale, Context context, DialogFragment dialogFragment){
        this.items = items;
        this.fontScale = fontScale;
        this.dialogFragment = dialogFragment;

        // Same preparation as the first constructor: a reported upgrade deletes databases.db
        // before ensureDatabaseExists, and then the database is opened writable and closed.
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        if(databaseHelper.upgraded) {
            File databaseFile = new File(AppPaths.databaseDirectory + "databases.db");     //delete upgraded db
            if (databaseFile.exists())
                databaseFile.delete();

            databaseHelper.ensureDatabaseExists();
        }
        databaseHelper.upgraded = false;

        try {
            databaseHelper.getWritableDatabase();
        } catch (SQLException exception) {
            throw exception;
        }
        databaseHelper.close();
    }

    @Override
    public final int getItemViewType(int position) {
        // The full key is returned, not its tens range. RecyclerView therefore reuses a holder
        // only for rows with the same key, so styling set for one key never carries over into a
        // row of another key.
        return items.get(position).key;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ranges by key: below 10 single text, 10 to 19 vertical, 20 to 29 horizontal, 30 to 39
        // list, 40 to 49 button, 50 to 59 line, and 60 or more falls back to single text. For
        // example, key 22 fails the first two tests and gets the horizontal layout. Negative keys
        // take the first branch.
        if (viewType < 10) return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_one, parent, false));
        if (viewType < 20) return new VerticalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_vertical, parent, false));
        if (viewType < 30) return new HorizontalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_horizontal, parent, false));
        if (viewType < 40) return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_list, parent, false));
        if (viewType < 50) return new ButtonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_button, parent, false));
        if (viewType < 60) return new LineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_line, parent, false));

        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_desc_type_one, parent, false));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These ranges must match onCreateViewHolder, or the casts below receive a holder of
        // another class.
        if(getItemViewType(position) < 10) {
            ArticleItem articleItem = (ArticleItem) items.get(position).value;
            ((OneViewHolder)holder).bindItem(articleItem, getItemViewType(position));
        } else if(getItemViewType(position) < 20) {                         // vertical titles
            ArticleItem articleItem = (ArticleItem) items.get(position).value;
            VerticalViewHolder myViewHolder = (VerticalViewHolder) holder;
            int type = getItemViewType(position);
            SpanBuilder spanBuilder = new SpanBuilder();

            // sets item 1
            String title = articleItem.getItem1(myViewHolder.languageCode);
            // Item 1 spans come from parseSpans in the holder's cached language code.
            ArrayList<ContentSpan> spans = articleItem.parseSpans(myViewHolder.languageCode);
            SpannableStringBuilder ss = spanBuilder.buildSpans(title, spans, null);
            myViewHolder.itemText1.setText(ss);

            // sets item 2
            String escretion = articleItem.getItem2(myViewHolder.languageCode);
            ArrayList<ContentSpan> spans2;
            // For kinds 1, 2, 3, 4 and 30, item 2 is built with no spans. Any other kind parses
            // the JSON that pickSpans returns for slot 2.
            if(articleItem.kind == 1 || articleItem.kind == 2 || articleItem.kind == 3 || articleItem.kind == 4 || articleItem.kind == 30)
                spans2 = new ArrayList<>();
            else spans2 = JsonStr.parseContentSpans(articleItem.pickSpans(myViewHolder.languageCode, 2));
            SpannableStringBuilder ss2 = spanBuilder.buildSpans(escretion, spans2, null);
            myViewHolder.itemText2.setText(ss2);

            // Type 10 passes no typeface and size 0f for item 1 and the regular font for item 2.
            // Types 12 and 14 to 19 get text only, with whatever styling their layout defines.
            if(type == 10){
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, 0.0f, false);

                Typeface tfNoArabic = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.opensans_regular);
                // getDimensionPixelSize rounds to whole pixels, and that int widens to float for
                // TextHelper.
                float textSize = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_no_arabic);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfNoArabic, textSize, false);
            }
            else if(type == 11){
                // sets tables typefaces
                Typeface tfArabic = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.aaa_golden_lotus);
                float textSizeArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                // The last argument is true only where the lotus font is applied, in this and
                // every other styleTextView call here.
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfArabic, textSizeArabic, true);

                Typeface tfNoArabic = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.opensans_regular);
                float textSizeNoArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_no_arabic);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfNoArabic, textSizeNoArabic, false);
            }
            else if(type == 13){
                // sets tables typefaces
                Typeface tfArabic = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.aaa_golden_lotus);
                float textSizeArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfArabic, textSizeArabic, true);
                // Type 13 gives both texts the same lotus font and size.
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfArabic, textSizeArabic, true);
            }

        } else if(getItemViewType(position) < 30) {                         // horizontal titles
            ArticleItem articleItem = (ArticleItem) items.get(position).value;
            HorizontalViewHolder myViewHolder = (HorizontalViewHolder) holder;
            int type = getItemViewType(position);
            SpanBuilder spanBuilder = new SpanBuilder();

            // sets items text and type local
            String title = articleItem.getItem1(myViewHolder.languageCode);
            ArrayList<ContentSpan> spans = articleItem.parseSpans(myViewHolder.languageCode);
            SpannableStringBuilder ss = spanBuilder.buildSpans(title, spans, null);
            myViewHolder.itemText1.setText(ss);

            // Item 2 follows the same kind rule as in vertical rows: kinds 1 to 4 and 30 get no
            // spans.
            String escretion = articleItem.getItem2(myViewHolder.languageCode);
            ArrayList<ContentSpan> spans2;
            if(articleItem.kind == 1 || articleItem.kind == 2 || articleItem.kind == 3 || articleItem.kind == 4 || articleItem.kind == 30)
                spans2 = new ArrayList<>();
            else spans2 = JsonStr.parseContentSpans(articleItem.pickSpans(myViewHolder.languageCode, 2));
            SpannableStringBuilder ss2 = spanBuilder.buildSpans(escretion, spans2, null);
            myViewHolder.itemText2.setText(ss2);

            // Stacking runs before the per-key styling, so each branch below starts from the
            // vertical orientation when the font scale is large.
            if(fontScale >= 1.2f){
                myViewHolder.applyStackedLayout();
            }

            // formats specific to a line
            if(type == 20) {
                // transparent row background
                myViewHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);

                // Type 20 uses the regular font at one size for both texts, each sized to its
                // content.
                Typeface tfNoAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.opensans_regular);
                float textSize = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_no_arabic);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfNoAb, textSize, false);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfNoAb, textSize, false);

            }  else if (type == 22){

                Typeface tfAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.aaa_golden_lotus);
                float textSizeArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);

                Typeface tfNoAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.opensans_regular);
                float textSizeNoArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_no_arabic);;

                // Uses the same 1.2 threshold as the stacking above. Stacked texts fill the width
                // with wrapped height, and side-by-side texts wrap their width and fill the
                // height. Item 1 gets the regular font and item 2 the lotus font.
                if(fontScale >= 1.2f) {
                    TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfNoAb, textSizeNoArabic, false);
                    TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfAb, textSizeArabic, true);
                } else{
                    TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, tfNoAb, textSizeNoArabic, false);
                    TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, tfAb, textSizeArabic, true);
                }
            }  else if (type == 23){

                Typeface tfAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.aaa_golden_lotus);
                float textSizeArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                // Type 23 sets both texts in the lotus font, each sized to its content.
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfAb, textSizeArabic, true);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfAb, textSizeArabic, true);

            }  else if (type == 24){
                myViewHolder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
                // Type 24 always stacks, whatever the font scale. Item 1 is then styled in bold at
                // the lesson-number size, and item 2 in red lotus text, both centered on a
                // transparent background.
                myViewHolder.applyStackedLayout();

                Typeface tfBold = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.opensans_bold);
                float textSizeNumber = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_title_lesson_number);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfBold, textSizeNumber, false);
                myViewHolder.itemText1.setBackgroundColor(Color.TRANSPARENT);
                myViewHolder.itemText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                Typeface tfAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.aaa_golden_lotus);
                float textSizeArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfAb, textSizeArabic, true);
                myViewHolder.itemText2.setBackgroundColor(Color.TRANSPARENT);
                myViewHolder.itemText2.setTextColor(Color.RED);
                myViewHolder.itemText2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            }  else{                                                            // arabic
                // Covers keys 21 and 25 to 29. Below the 1.2 threshold these rows get text only.
                // At or above it, item 1 is lotus, item 2 is regular, and both are centered.
                if(fontScale >= 1.2f) {
                    Typeface tfAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.aaa_golden_lotus);
                    float textSizeArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                    TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText1, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfAb, textSizeArabic, true);
                    myViewHolder.itemText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    Typeface tfNoAb = ResourcesCompat.getFont(myViewHolder.itemView.getContext(), R.font.opensans_regular);
                    float textSizeNoArabic = myViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_no_arabic);
                    TextHelper.styleTextView(myViewHolder.itemView, myViewHolder.itemText2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, tfNoAb, textSizeNoArabic, false);
                    myViewHolder.itemText2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }
        } else if(getItemViewType(position) < 40) {              // generic list

            ArticleItem articleItem = (ArticleItem) items.get(position).value;
            ListViewHolder localViewHolder = (ListViewHolder) holder;

            // The language is read through a new LanguageProvider on every bind, and only this
            // branch does so; the other holders cache it at creation.
            String title = articleItem.getItem1(new LanguageProvider(localViewHolder.itemView.getContext()).getLanguage().toUpperCase());
            // parses the title JSON into rows of text with their spans
            ArrayList<TranslationRow> translationRows = new ArrayList<>();

            try {
                // The title must be a JSON array of objects, and each value inside them must be an
                // object with "text" and "escretions" fields. For example,
                // [{"a":{"text":"x","escretions":"[]"}}] gives one row with text x and no spans. A
                // JSONException stops parsing but keeps the rows already added.
                JSONArray array = new JSONArray(title);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = (JSONObject) array.get(i);

                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        JSONObject object1 = (JSONObject) object.get(iterator.next());
                        String ab = object1.get("text").toString();
                        ArrayList<ContentSpan> spans = JsonStr.parseContentSpans(object1.get("escretions").toString());      // this gets the sub escretions
                        translationRows.add(new TranslationRow(ab, spans));
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // adds one text view per row
            ArrayList<Integer> idViews = new ArrayList<>();
            // The cells of an earlier bind are removed first, so a recycled holder shows only
            // this item's rows.
            for (int cellId : localViewHolder.flow.getReferencedIds())
                localViewHolder.parentLayout.removeView(localViewHolder.parentLayout.findViewById(cellId));
            // Makes one cell per parsed row, in parse order. An empty or unparsable title leaves
            // the list with no cells.
            for (TranslationRow row : translationRows){
                SpannableStringBuilder ss = localViewHolder.spanBuilder.buildSpans(row.title, row.items, null);
                ViewGroup listLayout = localViewHolder.parentLayout;
                TextView textView = new TextView(localViewHolder.context);

                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                // The right-to-left direction is set on the cell's layout params, not on the
                // TextView.
                layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                textView.setLayoutParams(layoutParams);

                // The minimum width and the 10 px padding below are raw pixels, not scaled by
                // density.
                textView.setMinWidth(60);

                // A fresh generated id per cell lets the Flow reference cells that exist in no
                // layout file.
                int viewId = View.generateViewId();
                textView.setId(viewId);

                textView.setBackgroundColor(ContextCompat.getColor(localViewHolder.itemView.getContext(), R.color.lesson_desc_bg_arabic));
                textView.setTypeface(ResourcesCompat.getFont(localViewHolder.context, R.font.aaa_golden_lotus));
                textView.setPadding(10, 10, 10, 10);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                textView.setTextColor(ContextCompat.getColor(localViewHolder.context, R.color.desc_text_black));
                float textSizeArabic = localViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                // The size is given in pixels because getDimensionPixelSize has already converted
                // the dimension.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeArabic);

                textView.setText(ss);
                listLayout.addView(textView);

                idViews.add(textView.getId());
            }

            // lets the flow arrange the added views
            int[] idViewsArray = new int[idViews.size()];
            // setReferencedIds takes an int array, so the boxed ids are copied into one in row
            // order, and the Flow places cells in that order.
            for (int i = 0 ; i < idViewsArray.length;i++)
                idViewsArray[i] = idViews.get(i);
            localViewHolder.flow.setReferencedIds(idViewsArray);

        } else if(getItemViewType(position) < 50) {              // buttons

            ArticleItem articleItem = (ArticleItem) items.get(position).value;
            ButtonViewHolder localViewHolder = (ButtonViewHolder) holder;
            int type = getItemViewType(position);
            SpanBuilder spanBuilder = new SpanBuilder();
            // item 2 is passed to buildSpans as its third argument here, whereas vertical and
            // horizontal rows pass null.
            DialogFragment dialogFragment = this.dialogFragment;

            String title = articleItem.getItem1(localViewHolder.languageCode);
            ArrayList<ContentSpan> spans = articleItem.parseSpans(localViewHolder.languageCode);

            String escretion = articleItem.getItem2(localViewHolder.languageCode);
            // Concatenation means a null item 2 is passed as the four-letter text "null", never as
            // null.
            escretion = "" + escretion;
            SpannableStringBuilder ss = spanBuilder.buildSpans(title, spans, escretion);
            localViewHolder.titleText.setText(ss);

            // Checked before the plain type 42 branch so a missing dialog fragment hides the
            // button instead of giving it a listener with null.
            if(type == 42 && dialogFragment == null){
                // hides the button when no fragment was given
                localViewHolder.titleText.setVisibility(View.GONE);

            } else if(type == 40) {

                // Type 40 drops the background drawable, and its click goes to a
                // NoOpClickListener.
                localViewHolder.titleText.setBackgroundResource(0);
                localViewHolder.titleText.setOnClickListener(new NoOpClickListener());

            } else if(type == 42) {

                // The listener gets the fragment given to the four-argument constructor, which is
                // known to be non-null here.
                localViewHolder.titleText.setOnClickListener(new ClosePanelListener(dialogFragment));

            } else if(type == 41) {                           // error report

                // The listener is given the whole holder rather than just the view.
                localViewHolder.titleText.setOnClickListener(new EmailErrorReportListener(localViewHolder));

            }

        } else if(getItemViewType(position) < 60) {

            // Line rows read nothing from the item, so their value need not be an ArticleItem.
            LineViewHolder localViewHolder = (LineViewHolder) holder;
            // this is a line

        }else{                                                  // defaut
            // Keys of 60 and above reach this branch and bind like keys below 10, but without any
            // key-specific styling.
            ArticleItem articleItem = (ArticleItem) items.get(position).value;
            ((OneViewHolder)holder).bindItem(articleItem, getItemViewType(position));
        }
    }

    // horizontal separator line
    public static final class LineViewHolder extends RecyclerView.ViewHolder {
        public LineViewHolder(View itemView) {
            super(itemView);
        }
    }

    // button row
    public static final class ButtonViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set to the same view that is passed to the inherited constructor.
         */
        public View itemView;
        public TextView titleText;
        public String languageCode;

        public ButtonViewHolder(View v) {
            super(v);
            this.itemView = v;

            this.titleText = v.findViewById(R.id.lesson_desc_type_button);
            
            // Read once, when the holder is created, and upper-cased. The holder keeps this code
            // for every later bind.
            languageCode = new LanguageProvider(itemView.getContext()).getLanguage().toUpperCase();
        }
    }

    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached from the item view and used to create and style the cells added on each bind.
         */
        public Context context;
        public ConstraintLayout parentLayout;
        public Flow flow;

        public View itemView;
        /**
         * One SpanBuilder per holder, reused for every cell on every bind.
         */
        public SpanBuilder spanBuilder = new SpanBuilder();

        public ListViewHolder(View v) {
            super(v);
            this.itemView = v;
            this.context = v.getContext();

            // The cells are added to this ConstraintLayout, which also contains the Flow that
            // positions them.
            parentLayout = itemView.findViewById(R.id.lesson_desc_type_list_parrant);
            flow = itemView.findViewById(R.id.lesson_desc_type_list_flow);
        }
    }

    public static final class HorizontalViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView itemText1, itemText2;
        public LinearLayout parentLayout;
        public String languageCode;

        /**
         * Reads both text views, the row layout and the language once. The holder keeps all of
         * them for its lifetime.
         */
        public HorizontalViewHolder(View v) {
            super(v);
            this.itemView = v;

            this.itemText1 = v.findViewById(R.id.lesson_desc_type_horizontal_item1);
            this.itemText2 = itemView.findViewById(R.id.lesson_desc_type_horizontal_item2);
            parentLayout = itemView.findViewById(R.id.lesson_desc_type_horizontal_parant);
            languageCode = new LanguageProvider(itemView.getContext()).getLanguage().toUpperCase();

            final int lightBgColor = ContextCompat.getColor(itemView.getContext(), R.color.white);;
            final int activeBgColor = ContextCompat.getColor(itemView.getContext(), R.color.desc_active_block);
        }

        // Helper method for stacking layout
        public final void applyStackedLayout() {
            parentLayout.setOrientation(LinearLayout.VERTICAL); // Stacked layout for large font scale
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            itemText1.setLayoutParams(params);
            itemText1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            itemText2.setLayoutParams(params);
            itemText2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
    }

    public static final class VerticalViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView itemText1, itemText2;
        public String languageCode;

        public VerticalViewHolder(View v) {
            super(v);
            this.itemView = v;

            this.itemText1 = v.findViewById(R.id.lesson_desc_type_vertical_tt_item1);
            this.itemText2 = itemView.findViewById(R.id.lesson_desc_type_vertical_tt_item2);
            // The language is cached at creation, as in the other holders except ListViewHolder.
            languageCode = new LanguageProvider(itemView.getContext()).getLanguage().toUpperCase();
        }
    }

    public static final class OneViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView text;
        public String languageCode;

        public OneViewHolder(View v) {
            super(v);
            this.itemView = v;

            this.text = v.findViewById(R.id.lesson_desc_type_one);
            languageCode = new LanguageProvider(itemView.getContext()).getLanguage().toUpperCase();
        }

        /**
         * Type 5 passes item 2 to buildSpans and lets the text's clickable spans receive touches.
         * Type 2 applies the lotus font, size and background, and type 3 only the sharh size.
         * Other types keep the layout's styling.
         */
        public final void bindItem(ArticleItem articleItem, int type) {
            // Unlike the other branches, this SpanBuilder is built with the view's context.
            SpanBuilder spanBuilder = new SpanBuilder(itemView.getContext());

            String title = articleItem.getItem1(languageCode);
            if(type == 5) {
                ArrayList<ContentSpan> spans = articleItem.parseSpans(languageCode);
                // A null item 2 becomes the text "null" through the concatenation.
                String escretion = "" + articleItem.getItem2(languageCode);
                SpannableStringBuilder ss = spanBuilder.buildSpans(title, spans, escretion);
                text.setText(ss);
            } else {
                ArrayList<ContentSpan> spans = articleItem.parseSpans(languageCode);
                SpannableStringBuilder ss = spanBuilder.buildSpans(title, spans, null);
                text.setText(ss);
            }

            if(type == 2) {                                                          // arabic
                Typeface tfArabic = ResourcesCompat.getFont(itemView.getContext(), R.font.aaa_golden_lotus);
                text.setTypeface(tfArabic);

                float textSizeArabic = itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_arabic);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeArabic);

                int lightBgColor = ContextCompat.getColor(itemView.getContext(), R.color.lesson_desc_bg_arabic);
                text.setBackgroundColor(lightBgColor);

            } else if(type == 3) {      // sharh
                float textSize = itemView.getResources().getDimensionPixelSize(R.dimen.lesson_desc_sharh);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            } else if(type == 5) {
                // Without LinkMovementMethod, clickable spans in the text would not respond to
                // taps. The transparent highlight stops the tap from tinting the text.
                text.setMovementMethod(LinkMovementMethod.getInstance());
                text.setHighlightColor(Color.TRANSPARENT);
            }
        }
    }
}

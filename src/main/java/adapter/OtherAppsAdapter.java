/*
 * Shows the list of other apps in a RecyclerView. Each row is inflated from one layout and bound
 * to the OtherApp wrapped in the TypedItem at that position. A tap on a row starts an ACTION_VIEW
 * intent on the app's link. The interface language is read once, when the adapter is built, and
 * every bind uses that value.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.LanguageProvider;

import java.util.ArrayList;

import app.course2.TypedItem;
import app.course2.OtherApp;

/**
 * Rows of OtherAppsActivity: each item is a TypedItem holding an OtherApp; a row shows the app's
 * picture and its name in the interface language, and a tap opens the app's link.
 */
public final class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.AppViewHolder> {
    public final Context context;
    public final ArrayList<Object> items;
    public final String language;

    public OtherAppsAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
        // A language change after construction does not show in this adapter; only adapters built
        // afterwards pick it up.
        this.language = new LanguageProvider(context).getLanguage();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_other_apps, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(AppViewHolder holder, int position) {
        // Each item must be a TypedItem whose value is an OtherApp; any other item throws
        // ClassCastException here.
        OtherApp app = (OtherApp) ((TypedItem) items.get(position)).value;
        // "ru" in any letter case, such as "RU", shows the Russian name; any other language, such
        // as "de", falls back to the English name.
        holder.name.setText(language.equalsIgnoreCase("ru") ? app.translateRu : app.translateEn);
        // The drawable is looked up at bind time by the name stored in the row, within this app's
        // own package.
        int image = context.getResources().getIdentifier(app.nameImage, "drawable", context.getPackageName());
        holder.image.setImageResource(image);
        // The listener is set again on every bind and replaces the one left by the row's previous
        // item, so a recycled row opens its current item's link.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link))));
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public AppViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.other_app_image);
            name = view.findViewById(R.id.other_app_name);
        }
    }
}

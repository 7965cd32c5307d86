/*
 * Renders spelling-suggestion entries in a RecyclerView list of concepts. isForViewType claims the
 * positions that hold a CSSpellingSuggestionItem, and onCreateViewHolder inflates the row and
 * stores the application context. onBindViewHolder then writes a coloured, quoted suggestion into
 * the title and hides the other views. The context field is shared state, so binding relies on
 * onCreateViewHolder having set it first.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSSpellingSuggestionItem;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.StringUtils;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSSpellingSuggestionAdapterDelegate extends AdapterDelegate<List<IConcept>> {

    /**
     * Set from the parent each time a holder is created and read during binding for colours and
     * strings; the application context is stored, not the parent's own.
     */
    private Context context;

    @Override
    protected boolean isForViewType(List<IConcept> items, int position) {
        return items.get(position) instanceof CSSpellingSuggestionItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext().getApplicationContext();
        return new SpellingSuggestionItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.concept_ssg_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<IConcept> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SpellingSuggestionItemViewHolder viewHolder = (SpellingSuggestionItemViewHolder) holder;
        // The cast holds because this delegate only receives positions for which isForViewType
        // matched.
        CSSpellingSuggestionItem item = (CSSpellingSuggestionItem) items.get(position);
        String title = formatSpellingSuggestion(item.getTitle());
        // The mask drops the alpha byte, so only the RGB part is written as hex; for example,
        // 0xFF336699 becomes "336699" and the tag reads <font color='#336699'>.
        String text = "<font color='#"+Integer.toHexString(ContextCompat.getColor(context, R.color.trv_juri) & 0x00ffffff)+"'>"+title+"</font>";
        viewHolder.textViewTitle.setText(StringUtils.fromHtml(text));
        // Subtitle, add icon and type image are hidden on every bind, so the shared row layout
        // shows only the title.
        viewHolder.textViewSubtitle.setVisibility(View.GONE);
        viewHolder.addView.setVisibility(View.GONE);
        viewHolder.imageView.setVisibility(View.GONE);
    }

    /**
     * Wraps the title in double quotes and substitutes it into the ssg_list_spelling string
     * resource, so Paris is inserted into that template as "Paris".
     */
    private String formatSpellingSuggestion(String title) {
        String text = "\"" + title + "\"";
        return String.format(context.getResources().getString(R.string
                .ssg_list_spelling), text);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor, so they are set as soon as the
     * holder exists.
     */
    class SpellingSuggestionItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.concept_city_type_view)
        ImageView imageView;

        @BindView(R.id.concept_city_text)
        TextView textViewTitle;

        @BindView(R.id.concept_city_sub_text)
        TextView textViewSubtitle;

        @BindView(R.id.concept_city_add_view)
        ImageView addView;

        @BindView(R.id.concept_city_item_container)
        LinearLayout container;

        SpellingSuggestionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Renders live search suggestions in the concept search list. Positions holding a CSSearchItem are
 * inflated from the suggestion layout and bound with a highlighted title, an optional subtitle, a
 * tinted type icon and a trailing action icon, all styled by whether the item is selected.
 * Highlighting turns the brace-marked parts of the suggestion text into HTML font tags in a chosen
 * color and parses them into a Spanned. The context field is set only in onCreateViewHolder and is
 * read by every bind and highlight call, so a holder must be created before binding; taps on a row
 * go to the listener.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSSearchItem;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.StringParseUtils;
import com.jalrenia.util.StringUtils;
import com.jalrenia.util.UIUtils;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSSearchSuggestionAdapterDelegate extends AdapterDelegate<List<IConcept>>
{
    /**
     * Receives the item's suggestion when its row container is tapped.
     */
    final OnSearchSuggestionInteraction listener;
    /**
     * Application context from the latest onCreateViewHolder call; null before the first one.
     */
    private Context context;

    public CSSearchSuggestionAdapterDelegate(OnSearchSuggestionInteraction listener)
    {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(List<IConcept> suggestedDestinationList, int position)
    {
        return suggestedDestinationList.get(position) instanceof CSSearchItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // The application context is stored instead of the parent's, so the field does not pin the
        // parent's context.
        context = parent.getContext().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.concept_ssg_item, parent, false);

        return new SuggestionItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<IConcept> suggestedDestinationList, int position, RecyclerView.ViewHolder holder, List<Object> payloads)
    {
        final CSSearchItem suggestionItem = (CSSearchItem) suggestedDestinationList.get(position);
        SuggestionItemViewHolder suggestionViewHolder = (SuggestionItemViewHolder) holder;

        suggestionViewHolder.textViewTitle.setText(highlightJuri(suggestionItem.getSuggestion()));

        // The subtitle is hidden with GONE when stripping braces leaves null or an empty string,
        // and is set back to VISIBLE otherwise, because a recycled holder may carry the visibility
        // left by a previous item.
        String subtitle = StringParseUtils.stripBraces(suggestionItem.getSubtitle());
        if (subtitle == null || subtitle.isEmpty())
        {
            suggestionViewHolder.textViewSubtitle.setVisibility(View.GONE);
        }
        else
        {
            suggestionViewHolder.textViewSubtitle.setVisibility(View.VISIBLE);
            suggestionViewHolder.textViewSubtitle.setText(subtitle);
        }

        int iconResourceId = suggestionItem.getIconResource();
        // The icon is loaded untinted here; the selection branch below reads it back from the
        // ImageView and replaces it with a tinted copy.
        Drawable icon = AppCompatResources.getDrawable(context, iconResourceId);
        suggestionViewHolder.imageView.setImageDrawable(icon);

        // The listener is set again on every bind, so a recycled holder reports the suggestion now
        // at this position.
        suggestionViewHolder.container.setOnClickListener(v -> listener.onSuggestionSelect(suggestionItem.getSuggestion()));

        // Selected rows get white text, a title highlighted in very light orange, the lighter
        // orange ripple, a white icon and an enter arrow. Unselected rows get juri-lighter text, a
        // juri highlight, the plain orange ripple, an orange icon and an orange plus.
        if (suggestionItem.isSelected())
        {
            suggestionViewHolder.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.trv_white));
            suggestionViewHolder.textViewTitle.setText(highlightOrange(suggestionItem.getSuggestion()));
            suggestionViewHolder.textViewSubtitle.setTextColor(ContextCompat.getColor(context, R.color.trv_white));
            suggestionViewHolder.container.setBackgroundResource(R.drawable.ripple_trv_orange_lighter);
            // Tinting works on the drawable just set from iconResourceId, so this must run after
            // the setImageDrawable call above.
            Drawable iconWhite = suggestionViewHolder.imageView.getDrawable();
            iconWhite = UIUtils.tintDrawable(context, iconWhite, R.color.trv_white);
            suggestionViewHolder.imageView.setImageDrawable(iconWhite);
            suggestionViewHolder.addView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_enter));
        }
        else
        {
            suggestionViewHolder.textViewTitle.setTextColor(ContextCompat.getColor(context, R.color.trv_juri_lighter));
            suggestionViewHolder.textViewTitle.setText(highlightJuri(suggestionItem.getSuggestion()));
            suggestionViewHolder.textViewSubtitle.setTextColor(ContextCompat.getColor(context, R.color.trv_juri_lighter));
            suggestionViewHolder.container.setBackgroundResource(R.drawable.ripple_trv_orange);
            Drawable iconOrange = suggestionViewHolder.imageView.getDrawable();
            iconOrange = UIUtils.tintDrawable(context, iconOrange, R.color.trv_orange);
            suggestionViewHolder.imageView.setImageDrawable(iconOrange);
            suggestionViewHolder.addView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add_orange_24dp));
        }
    }

    /**
     * Highlights the braced parts of the suggestion in the juri color, used for unselected rows.
     */
    private Spanned highlightJuri(ISuggestion suggestion)
    {
        int juriColor = ContextCompat.getColor(context, R.color.trv_juri);
        return highlightSuggestion(suggestion, juriColor);
    }

    /**
     * Highlights the braced parts in very light orange, used for the selected row's title.
     */
    private Spanned highlightOrange(ISuggestion suggestion)
    {
        int orangeVeryLightColor = ContextCompat.getColor(context, R.color.trv_orange_very_light);

        return highlightSuggestion(suggestion, orangeVeryLightColor);
    }

    private Spanned highlightSuggestion(ISuggestion suggestion, int colorToHighlight)
    {
        // Masking with 0xffffff drops the alpha byte and keeps only RGB; for example, 0xFFFF8800
        // becomes 0xFF8800.
        colorToHighlight = colorToHighlight & 0xffffff;
        // The color is written as lowercase hex without a leading '#', so 0xFF8800 gives 'ff8800';
        // the tag below adds the '#'.
        String hexColor = Integer.toHexString(colorToHighlight);

        String suggestionTextWithStyleTags = suggestion.getSuggestionText();
        // Every '{' opens a font tag and every '}' closes one; with color ff8800, '{Ber}lin'
        // becomes "<font color='#ff8800'>Ber</font>lin".
        suggestionTextWithStyleTags = suggestionTextWithStyleTags.replace("{", "<font color='#" + hexColor + "'>");
        suggestionTextWithStyleTags = suggestionTextWithStyleTags.replace("}", "</font>");

        // The tagged string is returned as the Spanned produced by StringUtils.fromHtml, ready to
        // be set on the title.
        return StringUtils.fromHtml(suggestionTextWithStyleTags);
    }

    /**
     * Holds the row's five views. Butter Knife fills the annotated fields in the constructor, so
     * they must stay non-private.
     */
    class SuggestionItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.concept_city_text) TextView textViewTitle;
        @BindView(R.id.concept_city_sub_text) TextView textViewSubtitle;
        @BindView(R.id.concept_city_type_view) ImageView imageView;
        @BindView(R.id.concept_city_add_view) ImageView addView;
        @BindView(R.id.concept_city_item_container) LinearLayout container;

        SuggestionItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback through which a tapped suggestion row hands back its ConceptSuggestion.
     */
    public interface OnSearchSuggestionInteraction
    {
        void onSuggestionSelect(ConceptSuggestion conceptSuggestion);
    }
}

/*
 * Renders each ConceptFilter in a List<IConcept> as a selectable row with a type icon, an
 * HTML-styled title, a description and a trailing action icon. onCreateViewHolder stores the
 * parent's context. onBindViewHolder and both title formatters use that context for every colour
 * and drawable lookup, so a holder must be created before any bind. Each bind picks one of three
 * looks from the filter's state: enabled first, then selected, otherwise normal. It then installs
 * a row click listener that reports the filter to OnFiltersAdapterInteraction.
 */
package com.jalrenia.conceptsearch.filter.adapter.delegate;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.StringUtils;
import com.jalrenia.util.UIUtils;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Adapter delegate to represent a {@link ConceptFilter} that can be selected
 */
public class CSFiltersAdapterDelegate extends
        AdapterDelegate<List<IConcept>> {

    /**
     * Set in onCreateViewHolder and read by every later bind. The parent's context is kept as it
     * is, unlike CSEnabledFiltersAdapterDelegate, which keeps the application context.
     */
    private Context context;

    final OnFiltersAdapterInteraction listener;

    /**
     * Constructor
     *
     * @param listener the interaction listener
     */
    public CSFiltersAdapterDelegate(final OnFiltersAdapterInteraction listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(final List<IConcept> items, int position) {
        return items.get(position) instanceof ConceptFilter;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.concept_filter_item, parent, false);
        return new SuggestionItemViewHolder(itemView);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onBindViewHolder(final List<IConcept> items,
                                    final int position,
                                    final RecyclerView.ViewHolder holder,
                                    final List<Object> payloads) {
        final ConceptFilter conceptFilter = (ConceptFilter) items.get(position);
        final SuggestionItemViewHolder mainHolder = (SuggestionItemViewHolder) holder;

        ((SuggestionItemViewHolder) holder).itemView.setOnClickListener(null);

        // Resource id of the filter's type icon. It is set on imageView first so that the same
        // drawable can be read back and tinted below.
        final int drawable = conceptFilter.getIconResource();

        final Drawable icon = AppCompatResources.getDrawable(context, drawable);
        mainHolder.imageView.setImageDrawable(icon);

        // Only the suggestion's text is used, as the raw title passed to the formatters.
        final ConceptSuggestion suggestion = conceptFilter.toSuggestion();
        mainHolder.textViewSubtitle.setText(conceptFilter.getDescription());
        Drawable myDrawable = mainHolder.imageView.getDrawable();
        Drawable myNewDrawable;

        // Enabled takes precedence over selected, so a filter that is both gets the enabled look.
        if (conceptFilter.isEnabled()) {
            mainHolder.textViewTitle.setText(formatBlueTitle(suggestion));
            mainHolder.textViewSubtitle.setTextColor(ContextCompat.getColor(context, R.color.trv_blue_light));
            mainHolder.itemView.setBackgroundResource(R.drawable.ripple_trv_blue_no_border);
            myNewDrawable = UIUtils.tintDrawable(context, myDrawable, R.color.trv_blue);
            mainHolder.addView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_check_blue_24dp));

            // Elevation is set to zero only in this branch and only on API 21 or later. The other
            // branches leave whatever elevation the recycled view already has.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(holder.itemView, 0f);
            }

        } else if (conceptFilter.isSelected()) {
            // Selected rows get the lightest title colour, a white icon tint, a dark blue
            // background and an enter icon as the action.
            mainHolder.textViewTitle.setText(formatLightestTitle(suggestion));
            mainHolder.textViewSubtitle.setTextColor(ContextCompat.getColor(context, R.color.trv_blue_very_light));
            mainHolder.itemView.setBackgroundResource(R.drawable.ripple_trv_dark_blue);
            myNewDrawable = UIUtils.tintDrawable(context, myDrawable, R.color.trv_white);
            mainHolder.addView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_enter));

        } else {
            //normal
            mainHolder.textViewTitle.setText(formatBlueTitle(suggestion));
            mainHolder.textViewSubtitle.setTextColor(ContextCompat.getColor(context, R.color.trv_blue_light));
            mainHolder.itemView.setBackgroundResource(R.drawable.ripple_trv_blue);

            myNewDrawable = UIUtils.tintDrawable(context, myDrawable, R.color.trv_blue);
            mainHolder.addView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_add_blue_24dp));
        }

        // Replaces the untinted icon set at the top of the bind with the tinted drawable.
        mainHolder.imageView.setImageDrawable(myNewDrawable);

        mainHolder.itemView.setOnClickListener(view -> {
            // isEnabled is read at tap time, not at bind time. A tap on a filter that is not
            // enabled makes the row unclickable. The next bind makes it clickable again, because
            // setOnClickListener turns clickability back on.
            view.setClickable(conceptFilter.isEnabled());
            listener.onFilterSelected(conceptFilter);
        });
    }

    /**
     * Masks off the alpha byte and writes the colour in hex. It then replaces each { and } in the
     * suggestion text with an opening and a closing font tag. For example, colour 0xFF3C8DDC gives
     * 3c8ddc, and "Pool in {Berlin}" becomes "Pool in <font color='#3c8ddc'>Berlin</font>" before
     * it goes to StringUtils.fromHtml.
     */
    private Spanned formatBlueTitle(ISuggestion suggestion) {
        String color = Integer.toHexString(ContextCompat.getColor(context, R.color.trv_blue) & 0xffffff);
        return StringUtils.fromHtml(suggestion.getSuggestionText()
                .replace("{", "<font color='#"+color+"'>")
                .replace("}", "</font>"));
    }

    /**
     * Builds the same markup as formatBlueTitle but with the lightest blue; used for the selected
     * look.
     */
    private Spanned formatLightestTitle(ISuggestion suggestion) {
        String color = Integer.toHexString(ContextCompat.getColor(context, R.color.trv_blue_lightest) & 0xffffff);
        return StringUtils.fromHtml(suggestion.getSuggestionText()
                .replace("{", "<font color='#"+color+"'>")
                .replace("}", "</font>"));
    }

    /**
     * Holds the needed views to represent a filter in the adapter
     */
    class SuggestionItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.concept_filter_type_view)
        ImageView imageView;

        @BindView(R.id.concept_filter_text)
        TextView textViewTitle;

        @BindView(R.id.concept_filter_sub_text)
        TextView textViewSubtitle;

        @BindView(R.id.concept_filter_add_view)
        ImageView addView;

        SuggestionItemViewHolder(final View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the generated binding classes, and throws if
            // an id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives each row tap with the tapped filter, whatever its state.
     */
    public interface OnFiltersAdapterInteraction {
        void onFilterSelected(ConceptFilter filter);
    }
}

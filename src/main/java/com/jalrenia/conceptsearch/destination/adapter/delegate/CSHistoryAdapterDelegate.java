/*
 * Renders past-destination rows in a concept search list whose elements are IConcept.
 * isForViewType claims the positions holding a CSHistoryItem, and onCreateViewHolder inflates the
 * row and stores the application context. onBindViewHolder styles the row by selection state, sets
 * its text and wires clicks to the listener. Because the context field is written only in
 * onCreateViewHolder, a holder must be created by this delegate before any bind call can use the
 * context.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;
import com.jalrenia.conceptsearch.destination.item.CSHistoryItem;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.util.StringParseUtils;
import com.jalrenia.util.UIUtils;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CSHistoryAdapterDelegate extends AdapterDelegate<List<IConcept>>
{
    /**
     * Application context captured when a holder is created; it is null until then and is read by
     * every bind for tinting and colors.
     */
    private Context context;
    /**
     * Receives the wrapped suggestion when a row's container is tapped.
     */
    final OnHistoryInteraction listener;

    public CSHistoryAdapterDelegate(OnHistoryInteraction listener)
    {
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(List<IConcept> suggestedDestinationList, int position)
    {
        // A position is handled here only when its element is a CSHistoryItem; the cast in
        // onBindViewHolder relies on this check.
        return suggestedDestinationList.get(position) instanceof CSHistoryItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // The application context is kept instead of the parent's own, so the field does not pin
        // the parent's context.
        context = parent.getContext().getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout parameters.
        View view = inflater.inflate(R.layout.concept_history_top_destination_item, parent, false);

        return new HistoryItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(List<IConcept> suggestedDestinationList, int position, RecyclerView.ViewHolder holder, List<Object> payloads)
    {
        HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) holder;
        // Starts as white, the selected-row text color; only the unselected branch replaces it.
        int highlightColor = R.color.trv_white;
        Drawable leftImageViewDrawable;
        Drawable rightImageViewDrawable;
        int pressed;

        final CSHistoryItem pastDestination = (CSHistoryItem) suggestedDestinationList.get(position);

        // A new listener is set on every bind, so a recycled holder reports the item now at this
        // position and not the one it showed before.
        historyItemViewHolder.container.setOnClickListener(v -> listener.onSuggestionClick(pastDestination.getSuggestion()));

        // Selected rows get white icons, an enter arrow and the lighter orange ripple; unselected
        // rows get orange icons, a plus icon, juri-colored text and the plain orange ripple.
        if (pastDestination.isSelected())
        {
            leftImageViewDrawable = UIUtils.getTintedDrawable(context, pastDestination.getIconResource(), R.color.trv_white);
            rightImageViewDrawable = UIUtils.getTintedDrawable(context, R.drawable.ic_enter, R.color.trv_white);
            pressed = R.drawable.ripple_trv_orange_lighter;
        }
        else
        {
            leftImageViewDrawable = UIUtils.getTintedDrawable(context, pastDestination.getIconResource(), R.color.trv_orange);
            rightImageViewDrawable = UIUtils.getTintedDrawable(context, R.drawable.ic_add_24dp, R.color.trv_orange);
            highlightColor = R.color.trv_juri;
            pressed = R.drawable.ripple_trv_orange;
        }

        historyItemViewHolder.container.setBackgroundResource(pressed);
        historyItemViewHolder.textViewTitle.setTextColor(ContextCompat.getColor(context, highlightColor));
        historyItemViewHolder.imageLeft.setImageDrawable(leftImageViewDrawable);
        historyItemViewHolder.imageRight.setImageDrawable(rightImageViewDrawable);

        // The subtitle is appended only when TextUtils.isEmpty reports it as neither null nor
        // empty; both the title and the subtitle pass through stripBraces.
        String destinationTitle = StringParseUtils.stripBraces(pastDestination.getTitle());
        if (!TextUtils.isEmpty(pastDestination.getSubtitle()))
        {
            // The comma separator goes through stripBraces together with the subtitle, and the
            // result is appended as one piece.
            destinationTitle += StringParseUtils.stripBraces(", " + pastDestination.getSubtitle());
        }

        historyItemViewHolder.textViewTitle.setText(destinationTitle);
    }

    /**
     * Holds the row's four views. Butter Knife fills the annotated fields in the constructor,
     * which is why the fields are package-visible and not private.
     */
    class HistoryItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.concept_history_top_destination_item_city_text) TextView textViewTitle;
        @BindView(R.id.concept_history_top_destination_item_type_view) ImageView imageLeft;
        @BindView(R.id.concept_history_top_destination_item_add_view) ImageView imageRight;
        @BindView(R.id.concept_history_top_destination_item_container) LinearLayout container;

        HistoryItemViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback through which a tapped history row hands back its ConceptSuggestion.
     */
    public interface OnHistoryInteraction
    {
        void onSuggestionClick(ConceptSuggestion conceptSuggestion);
    }
}

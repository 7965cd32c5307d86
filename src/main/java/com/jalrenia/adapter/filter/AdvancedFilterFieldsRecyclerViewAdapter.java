/*
 * Lists the fields of one AdvancedFilter as checkbox rows and lets the user pick one. Each row's
 * checked state comes from the selected-fields controller, not from the view. A tap builds a new
 * filter with that field through withFields and passes it to the controller, then redraws every
 * row so all checkboxes read the new selection. Row sizes depend on position: the first row gets
 * extra height and a top margin, the last gets extra height and a bottom margin, and the rest use
 * the plain item height.
 */
package com.jalrenia.adapter.filter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.controller.SelectedAdvancedFilterFieldsController;
import com.jalrenia.models.AdvancedFilter;
import com.jalrenia.models.AdvancedFilterField;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.dependency.ModelControllerDependencyConfiguration;
import com.jalrenia.youzhan.R;

public class AdvancedFilterFieldsRecyclerViewAdapter extends RecyclerView.Adapter<AdvancedFilterFieldsRecyclerViewAdapter.AdvancedFilterFieldsRecyclerViewHolder> {

    /**
     * Decides each row's checked state and receives the filter built on a click; it is fetched
     * once from the dependency configuration for the context given to the constructor.
     */
    final SelectedAdvancedFilterFieldsController filterController;
    /**
     * Source of the rows, null until setFilter is called; getItemCount then reports zero rows, so
     * binding never reads a null filter.
     */
    AdvancedFilter filter;

    public AdvancedFilterFieldsRecyclerViewAdapter(Context context) {
        this.filterController = ModelControllerDependencyConfiguration.getInstance(context)
                .getSelectedAdvancedFilterFieldsController();
    }

    /**
     * Replaces the shown filter and redraws all rows; passing null empties the list.
     */
    public void setFilter(AdvancedFilter filter) {
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public AdvancedFilterFieldsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFieldViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final AdvancedFilterFieldsRecyclerViewHolder holder, int position) {
        bindFieldViewHolder(holder, position);
    }

    public AdvancedFilterFieldsRecyclerViewHolder createFieldViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored,
        // so every row uses this one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advanced_filter_field_item,
                parent, false);
        return new AdvancedFilterFieldsRecyclerViewHolder(view);
    }

    public void bindFieldViewHolder(final AdvancedFilterFieldsRecyclerViewHolder holder, int position) {

        // Position must be below filter.fields.size(), which getItemCount ensures. Each row shows
        // the name with its count, e.g. name Pool and count 12 give "Pool (12)".
        final AdvancedFilterField field = filter.fields.get(position);

        // text view
        holder.mTrivagoTextView.setText(field.name + " (" + field.count + ")");

        // checkbox
        boolean isSelected = filterController.isFieldSelected(field);
        // Set on every bind because a recycled holder still carries the previous row's checked
        // state.
        holder.mCheckBox.setChecked(isSelected);

        // onClick
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Reads the filter field when the click happens, not when the row was bound, so a
            // setFilter in between changes the base filter; only the field is captured from
            // binding.
            @Override
            public void onClick(View v) {
                // selecting a field yields a new full filter
                AdvancedFilter newFilter = filter.withFields(field);
                // Controller
                filterController.selectFilter(newFilter);
                // View
                notifyDataSetChanged();
            }
        });

        // LayoutParams
        if (position == 0) {
            // With a single-item list position 0 is also the last, but this branch wins, so that
            // row gets only the top spacing.
            applyFirstLayoutParams(holder.itemView);
        } else if (position == getItemCount() - 1) {
            applyLastLayoutParams(holder.itemView);
        } else {
            applyMiddleLayoutParams(holder.itemView);
        }
    }

    /**
     * Each variant sets the height and both margins, because a recycled view may still hold a
     * first or last row's values.
     */
    private void applyMiddleLayoutParams(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = (int) itemView.getContext().getResources().getDimension(R.dimen.dialog_item_height);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        itemView.setLayoutParams(layoutParams);
    }

    private void applyFirstLayoutParams(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // getDimension returns pixels as floats and the sum is truncated once, e.g. 144.5 and 24.0
        // give a height of 168.
        layoutParams.height = (int) (itemView.getContext().getResources().getDimension(R.dimen.dialog_item_height)
                + itemView.getContext().getResources().getDimension(R.dimen.spacing_8dp));
        layoutParams.topMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.spacing_8dp);
        layoutParams.bottomMargin = 0;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Same extra height as the first row, but the spacing goes to the bottom margin instead of the
     * top.
     */
    private void applyLastLayoutParams(View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.height = (int) (itemView.getContext().getResources().getDimension(R.dimen.dialog_item_height)
                + itemView.getContext().getResources().getDimension(R.dimen.spacing_8dp));
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = (int) itemView.getContext().getResources().getDimension(R.dimen.spacing_8dp);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return filter == null ? 0 : filter.fields.size();
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, so they are set before
     * the adapter first binds the holder.
     */
    protected static class AdvancedFilterFieldsRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.advancedFilterFieldItemTextView)
        protected TrivagoTextView mTrivagoTextView;
        @BindView(R.id.advancedFilterFieldItemCheckbox)
        protected AppCompatCheckBox mCheckBox;

        public AdvancedFilterFieldsRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

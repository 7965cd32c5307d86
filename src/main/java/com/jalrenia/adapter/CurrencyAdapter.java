/*
 * Shows currencies as single-choice RecyclerView rows, with the radio button checked only on the
 * row at selectedIndex. The constructor finds the starting index from the given currency. A row
 * tap moves the index, rebinds the old row and reports the choice to the optional
 * OnCurrencyClickListener. Rows also get extra spacing above the first item and below the last.
 */
package com.jalrenia.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.models.interfaces.ICurrency;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

import java.util.List;

public class CurrencyAdapter  extends RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder> {

    private final List<ICurrency> currencies;
    private final Context context;
    OnCurrencyClickListener listener;
    /**
     * Index into currencies of the checked row, shared by binding and the click handler.
     */
    int selectedIndex;

    public CurrencyAdapter(Context context, List<ICurrency> currencies, ICurrency currency) {
        this.context = context;
        this.currencies = currencies;
        // The currency must not be null, because findSelectedIndex calls getId() on it.
        selectedIndex = findSelectedIndex(currency);
    }

    /**
     * Matches by getId with equals, so different objects with the same id count as one currency;
     * with no match or an empty list the result is 0. Example: ids EUR, USD, GBP and a currency
     * with id USD give 1.
     */
    private int findSelectedIndex(ICurrency currency) {
        for(int index = 0; index < currencies.size(); ++index) {
            if(currencies.get(index).getId().equals(currency.getId())) {
                return index;
            }
        }

        return 0;
    }

    public void setOnCurrencyClickListener(OnCurrencyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CurrencyViewHolder holder, int position) {
        final ICurrency currency = currencies.get(position);
        holder.radioButton.setChecked(position == selectedIndex);
        holder.textView.setText(currency.getSymbol() + " - " + currency.getId());
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the one bound earlier can be out of
                // date after list changes.
                int position = holder.getAdapterPosition();
                // The row checked before is bound again, which unchecks it.
                notifyItemChanged(selectedIndex);
                selectedIndex = position;
                // The tapped row is checked directly instead of being rebound.
                holder.radioButton.setChecked(true);

                if (listener != null) {
                    listener.onCurrencySelected(currency, position);
                }
            }
        });

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_8dp);

        // Margins are set on every bind because rows are recycled, and the else branch clears
        // spacing a reused row may carry. With 3 items, row 0 gets top spacing, row 2 bottom
        // spacing and row 1 none; a single item gets only the top spacing.
        if(position == 0) {
            layoutParams.setMargins(0, spacing, 0, 0);
        } else if(position == currencies.size() - 1) {
            layoutParams.setMargins(0, 0, 0, spacing);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        holder.root.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    class CurrencyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.currencyTextView) protected TrivagoTextView textView;
        @BindView(R.id.currencyRadioButton) protected AppCompatRadioButton radioButton;
        @BindView(R.id.currencyRoot) protected RelativeLayout root;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCurrencyClickListener {
        void onCurrencySelected(ICurrency currency, int index);
    }
}

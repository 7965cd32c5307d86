/*
 * Price slider whose min, max and break come from a Currency, with the break at 70% of the track
 * and curve 0.3. formatValue rounds the value and formats it with the currency's symbol inside the
 * filter_max string.
 */
package com.jalrenia.util.behaviours;

import android.content.Context;

import com.jalrenia.models.Currency;
import com.jalrenia.util.CurrencyUtils;
import com.jalrenia.youzhan.R;

public class PriceSeekbarBehavior extends BreakingValueSeekbarBehavior {
    private String currencyCode;

    public PriceSeekbarBehavior(Currency currency) {
        super();
        setBreakFraction(0.7);
        setCurve(0.3);

        applyCurrency(currency);
    }

    /**
     * Replaces all currency-dependent bounds at once; currencyCode receives the currency symbol,
     * not a code.
     */
    public void applyCurrency(Currency currency) {
        setBreakValue(currency.getPriceSliderBreaking());
        setMinValue(currency.getPriceSliderMin());
        setMaxValue(currency.getPriceSliderMax());
        setCurrencyCode(currency.getSymbol());
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public String formatValue(Context cxt, int sliderProgress, int maxProgress) {
        double valueCurrency = valueAt(sliderProgress, maxProgress);
        // The value is narrowed to float before rounding, giving a whole price.
        String formattedValue = CurrencyUtils.formatPrice(Math.round((float)valueCurrency), currencyCode);
        return String.format(cxt.getResources().getString(R.string.filter_max), formattedValue);
    }
}

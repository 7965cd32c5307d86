/*
 * Shows the locales as rows with country, language and domain, a flag and a radio button, checking
 * the row equal to the user's stored locale. The constructor loads the locales and reads that
 * stored locale once from the app session preferences. onBindViewHolder fills rows, passes taps to
 * the optional OnLocaleSelectedListener and sets edge spacing through updateMargins. Tapping does
 * not move the check mark here, since selectedLocale stays fixed for the adapter's life.
 */
package com.jalrenia.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

public class TrivagoLocaleFragmentAdapter extends RecyclerView.Adapter<TrivagoLocaleFragmentAdapter.LocaleViewHolder> {

    private final Context context;
    private final TrivagoLocale selectedLocale;
    private final List<TrivagoLocale> locales = new ArrayList<>();
    OnLocaleSelectedListener listener;

    public TrivagoLocaleFragmentAdapter(Context context) {
        // The application context, not the one passed in, is kept and used for loading locales and
        // resources.
        this.context = context.getApplicationContext();
        locales.addAll(TrivagoLocale.getAllTrivagoLocales(this.context));

        // The configuration is looked up by string key and cast, so the entry under that key must
        // be an ApiDependencyConfiguration or the cast throws ClassCastException.
        ApiDependencyConfiguration dependencyConfiguration = (ApiDependencyConfiguration) DependencyConfigurationProvider
                .getInstance(context)
                .getConfiguration("ApiDependencyConfiguration");

        selectedLocale = dependencyConfiguration.getAppSessionPreferences().getUserLocale();
    }

    @Override
    public LocaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_locale_fragment, parent, false);
        return new LocaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocaleViewHolder holder, int position) {
        final TrivagoLocale locale = locales.get(position);

        holder.countryTextView.setText(locale.getCountryDisplayName());
        holder.domainTextView.setText(locale.getLanguageDisplayName() + " " + locale.getDomain());
        holder.flagImageView.setImageResource(locale.getDrawableResource());
        // If no locale equals the stored one, no row is checked.
        holder.radioButton.setChecked(locale.equals(selectedLocale));

        // The listener is read at tap time, so one set after binding is still called; with none
        // set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLocaleSelected(locale);
                }
            }
        });

        updateMargins(holder, position);
    }

    @Override
    public int getItemCount() {
        return locales.size();
    }

    public void setOnLocaleSelectedListener(OnLocaleSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only top and bottom margins change; left and right keep the layout's values. Each branch
     * sets both, so a recycled row loses spacing from its old position. With 5 locales, index 0
     * gets top spacing, index 4 bottom and 1 to 3 none.
     */
    private void updateMargins(LocaleViewHolder holder, int index) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_8dp);

        if(index == 0) {
            // first item
            layoutParams.setMargins(layoutParams.leftMargin, spacing, layoutParams.rightMargin, 0);
        } else if(index == locales.size() - 1) {
            // last item
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, spacing);
        } else {
            // everything in between
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, 0);
        }

        holder.itemView.setLayoutParams(layoutParams);
    }

    public interface OnLocaleSelectedListener {
        void onLocaleSelected(TrivagoLocale locale);
    }

    class LocaleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.localeDomainTextView) protected TrivagoTextView domainTextView;
        @BindView(R.id.localeCountryTextView) protected TrivagoTextView countryTextView;
        @BindView(R.id.localeFlagImageView) protected ImageView flagImageView;
        @BindView(R.id.localeRadioButton) protected AppCompatRadioButton radioButton;

        public LocaleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

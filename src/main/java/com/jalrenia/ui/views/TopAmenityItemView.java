/*
 * Builds one amenity row by inflating its own layout into itself and binding the icon, free-label
 * and name views. The constructor then fills the icon and label from XML attributes. showFreeText
 * and applyLightTint adjust the look afterwards, and both depend on the bindings made in the
 * constructor.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

public class TopAmenityItemView extends LinearLayout {

    @BindView(R.id.top_amenity_icon)
    ImageView mIconImageView;
    @BindView(R.id.top_amenity_free_text_view)
    TrivagoTextView mFreeTextView;
    @BindView(R.id.top_amenity_name_text_view)
    TrivagoTextView mNameTextView;

    public TopAmenityItemView(Context context) {
        this(context, null);
    }

    public TopAmenityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAmenityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before bind, because ButterKnife looks up the annotated ids among
        // the children this call adds.
        inflate(getContext(), R.layout.hotel_information_top_amenities_item, this);
        ButterKnife.bind(this);

        // Values are read by position in the styleable: 0 is the icon resource and 1 is the label.
        // defStyleAttr doubles as the icon fallback, so through the one- or two-argument
        // constructors a missing icon yields resource id 0.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, com.jalrenia.R.styleable.TopAmenityItemView, defStyleAttr, 0);
        int iconRes = styledAttributes.getResourceId(0, defStyleAttr);
        String label = styledAttributes.getString(1);
        // Recycled only after both values are copied out; the TypedArray must not be touched after
        // this.
        styledAttributes.recycle();

        mIconImageView.setImageResource(iconRes);
        mNameTextView.setText(label);
    }

    public void showFreeText() {
        mFreeTextView.setVisibility(View.VISIBLE);
        // Once the free label is visible, the name is capped at one line.
        mNameTextView.setMaxLines(1);
    }

    public void applyLightTint() {
        // Text and icon take the same light color; the icon gets it as a color filter over its
        // drawable.
        mNameTextView.setTextColor(getResources().getColor(R.color.trv_juri_light));
        mIconImageView.setColorFilter(ContextCompat.getColor(getContext().getApplicationContext(),
                R.color.trv_juri_light));
    }

}

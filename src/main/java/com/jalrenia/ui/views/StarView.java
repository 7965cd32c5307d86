package com.jalrenia.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.youzhan.R;

/**
 * The hotel stars inside a hotel row: one image with a star per category step, and the superior
 * mark after them. It binds to the star views of the row it is made for.
 */
public class StarView {

    @BindView(R.id.starsContainer)
    View mContainer;

    @BindView(R.id.image_superior)
    ImageView mImageSuperior;

    @BindView(R.id.image_stars)
    ImageView mStars;

    @BindView(R.id.starsLayoutEndPadding)
    View mStarsLayoutEndPadding;

    private final Context mContext;
    /**
     * Colour resource of the stars; 0 leaves them in the colour of the drawable.
     */
    private int mStarColor;

    public StarView(View view, Context context) {
        mContext = context;
        ButterKnife.bind(this, view);
        mImageSuperior.setImageResource(R.drawable.ic_superior);
        setVisible(false);
    }

    public void setStarColor(int colorResource) {
        mStarColor = colorResource;
    }

    /**
     * Shows the superior mark after the stars; the end padding takes its place when it is hidden.
     */
    public void setVisible(boolean visible) {
        mImageSuperior.setVisibility(visible ? View.VISIBLE : View.GONE);
        mStarsLayoutEndPadding.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Hotels without a category show no stars.
     */
    public void setStarCount(int count) {
        if (count <= 0) {
            mContainer.setVisibility(View.GONE);
            mStars.setImageDrawable(null);
            return;
        }
        Drawable[] stars = new Drawable[count];
        for (int i = 0; i < count; i++) {
            stars[i] = createStar();
        }
        LayerDrawable drawable = new LayerDrawable(stars);
        // Each star gets its own slot in a row as wide as all of them.
        int starWidth = stars[0].getIntrinsicWidth();
        for (int i = 0; i < count; i++) {
            drawable.setLayerInset(i, i * starWidth, 0, (count - 1 - i) * starWidth, 0);
        }
        mStars.setImageDrawable(drawable);
        mContainer.setVisibility(View.VISIBLE);
    }

    public void setRating(Integer category) {
        setStarCount(category == null ? 0 : category);
    }

    public void showStars(Integer category) {
        setRating(category);
    }

    private Drawable createStar() {
        Drawable star = ContextCompat.getDrawable(mContext, R.drawable.ic_star_rating).mutate();
        if (mStarColor != 0) {
            star = DrawableCompat.wrap(star);
            DrawableCompat.setTint(star, ContextCompat.getColor(mContext, mStarColor));
        }
        return star;
    }
}

package com.jalrenia.trivagoui.button;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.trivagoui.utils.TrivagoButtonHelper;

import java.util.Arrays;

/**
 * The app's button: the plain {@link com.jalrenia.ui.views.TrivagoButton} (typeface and scaled
 * text) with the look of the TrivagoButton attributes read by {@link TrivagoButtonHelper} (fill,
 * border, icon and text colours for the default, selected and disabled states, shape, icon, text)
 * and a selected state that can change with a colour animation.
 * Colours left unset in the layout keep the look of a plain button.
 */
public class TrivagoButton extends com.jalrenia.ui.views.TrivagoButton {

    public enum ButtonType {
        PRESSABLE(0);

        public final int id;

        ButtonType(int id) {
            this.id = id;
        }

        /**
         * Unknown ids give PRESSABLE.
         */
        public static ButtonType fromId(int id) {
            for (ButtonType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return PRESSABLE;
        }
    }

    private static final int DEFAULT_ANIMATION_DURATION = 200;

    private static final int SHAPE_RECTANGLE = 0;
    private static final int SHAPE_OVAL = 2;

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private TrivagoButtonHelper helper;
    private BorderedIconDrawable backgroundDrawable;
    private ValueAnimator selectionAnimator;
    private int animationDuration = DEFAULT_ANIMATION_DURATION;

    public TrivagoButton(Context context) {
        super(context);
        init(context, null);
    }

    public TrivagoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        helper = new TrivagoButtonHelper(context, attrs, 0);

        // Text, its size and font come from these attributes only when the layout gives the text.
        if (helper.getText() != null) {
            setText(helper.getText());
            setTextSize(TypedValue.COMPLEX_UNIT_PX, helper.getTextSize());
        }
        if (helper.getTextFont() != null) {
            setTypeface(TrivagoTypeface.getTypeface(context, helper.getTextFont()));
        }

        if (helper.getDefaultFillColor() != 0 || helper.getDefaultBorderColor() != 0 || helper.getIcon() != null) {
            backgroundDrawable = new BorderedIconDrawable(createShape(helper.getShapeForm(), helper.getContentPadding()));
            backgroundDrawable.setBorderWidth(Math.round(getResources().getDisplayMetrics().density));
            backgroundDrawable.setIcon(helper.getIcon());
            setBackground(backgroundDrawable);
            int padding = (int) helper.getContentPadding();
            setPadding(padding, padding, padding, padding);
        }

        setSelected(helper.isSelected());
    }

    /**
     * Shape form 0 is a rectangle, 2 an oval, any other (the default 1) a rectangle with corners
     * rounded by half the content padding.
     */
    private static Shape createShape(int shapeForm, float contentPadding) {
        if (shapeForm == SHAPE_RECTANGLE) {
            return new RectShape();
        } else if (shapeForm == SHAPE_OVAL) {
            return new OvalShape();
        }
        float[] radii = new float[8];
        Arrays.fill(radii, contentPadding / 2);
        return new RoundRectShape(radii, null, null);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        cancelSelectionAnimation();
        applyColors(selected ? 1f : 0f);
    }

    /**
     * Sets the selected state and fades the colours from the old state to the new one within the
     * animation duration.
     */
    public void setSelectedAnimated(boolean selected) {
        cancelSelectionAnimation();
        float from = isSelected() ? 1f : 0f;
        super.setSelected(selected);

        selectionAnimator = ValueAnimator.ofFloat(from, selected ? 1f : 0f);
        selectionAnimator.setDuration(animationDuration);
        selectionAnimator.addUpdateListener(animation -> applyColors((float) animation.getAnimatedValue()));
        selectionAnimator.start();
    }

    public void setSelectedState(boolean selected, boolean animate) {
        if (animate) {
            setSelectedAnimated(selected);
        } else {
            setSelected(selected);
        }
    }

    public void setButtonSelected(boolean selected, boolean animate) {
        setSelectedState(selected, animate);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyColors(isSelected() ? 1f : 0f);
    }

    private void cancelSelectionAnimation() {
        if (selectionAnimator != null) {
            selectionAnimator.cancel();
            selectionAnimator = null;
        }
    }

    /**
     * selectedFraction 0 gives the default colours, 1 the selected ones; a disabled button has its
     * disabled colours. Runs also from the super constructors, before the helper exists.
     */
    private void applyColors(float selectedFraction) {
        if (helper == null) {
            return;
        }
        int fillColor;
        int borderColor;
        int iconColor;
        int textColor;
        if (!isEnabled()) {
            fillColor = helper.getDisabledFillColor();
            borderColor = helper.getDisabledBorderColor();
            iconColor = helper.getDisabledIconColor();
            textColor = helper.getDisabledTextColor();
        } else {
            fillColor = blend(helper.getDefaultFillColor(), helper.getSelectedFillColor(), selectedFraction);
            borderColor = blend(helper.getDefaultBorderColor(), helper.getSelectedBorderColor(), selectedFraction);
            iconColor = blend(helper.getDefaultIconColor(), helper.getSelectedIconColor(), selectedFraction);
            textColor = blend(helper.getDefaultTextColor(), helper.getSelectedTextColor(), selectedFraction);
        }

        if (backgroundDrawable != null) {
            backgroundDrawable.setFillColor(fillColor);
            backgroundDrawable.setBorderColor(borderColor);
            backgroundDrawable.setTintColor(iconColor);
        }
        if (textColor != 0) {
            setTextColor(textColor);
        }
    }

    private int blend(int from, int to, float fraction) {
        return (Integer) argbEvaluator.evaluate(fraction, from, to);
    }
}

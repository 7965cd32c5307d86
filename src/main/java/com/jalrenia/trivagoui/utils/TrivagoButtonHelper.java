/*
 * Reads a button's styled attributes once in the constructor and exposes them through getters. The
 * attributes are three color sets (selected, default and disabled, each with fill, border, icon
 * and text colors), the label text, its size and font, an optional icon, the shape, the content
 * padding and flags. The TypedArray is recycled before the constructor returns, so later getter
 * calls only read the copied field values.
 */
package com.jalrenia.trivagoui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jalrenia.trivagoui.R;
import com.jalrenia.trivagoui.button.TrivagoButton;

/**
 * Helper for the trivago buttons
 */

public class TrivagoButtonHelper {


    private final int selectedBorderColor;

    private final int selectedFillColor;

    private final int selectedIconColor;

    private final int selectedTextColor;

    private final int defaultFillColor;

    private final int defaultBorderColor;

    private final int defaultIconColor;

    private final int defaultTextColor;

    private final int disabledFillColor;

    private final int disabledBorderColor;

    private final int disabledIconColor;

    private final int disabledTextColor;

    private final int textSize;

    private final String text;

    private final int shapeForm;

    private final float contentPadding;

    private final boolean active;

    private final TrivagoButton.ButtonType buttonType;

    private final boolean selected;

    /**
     * Not final because it is assigned only when an icon resource is given.
     */
    private Drawable icon;

    private final String textFont;

    /**
     * Get the colors etc from style file
     * @param context
     * @param attributeSet
     * @param defStyle
     */
    public TrivagoButtonHelper(Context context, AttributeSet attributeSet, int defStyle) {
        // Values resolve from the XML attributes first, then from the theme style named by
        // defStyle; no default style resource is used.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TrivagoButton, defStyle,0);
        // Each color falls back to 0 (transparent) when its attribute is unset.
        selectedBorderColor = typedArray.getColor(R.styleable.TrivagoButton_selectedBorderColor, 0);
        selectedFillColor = typedArray.getColor(R.styleable.TrivagoButton_selectedFillColor, 0);
        selectedIconColor = typedArray.getColor(R.styleable.TrivagoButton_selectedIconColor, 0);
        selectedTextColor = typedArray.getColor(R.styleable.TrivagoButton_selectedTextColor, 0);
        defaultFillColor = typedArray.getColor(R.styleable.TrivagoButton_defaultFillColor, 0);
        defaultBorderColor = typedArray.getColor(R.styleable.TrivagoButton_defaultBorderColor, 0);
        defaultIconColor = typedArray.getColor(R.styleable.TrivagoButton_defaultIconColor, 0);
        defaultTextColor = typedArray.getColor(R.styleable.TrivagoButton_defaultTextColor, 0);
        disabledFillColor = typedArray.getColor(R.styleable.TrivagoButton_disabledFillColor, 0);
        disabledBorderColor = typedArray.getColor(R.styleable.TrivagoButton_disabledBorderColor, 0);
        disabledIconColor = typedArray.getColor(R.styleable.TrivagoButton_disabledIconColor, 0);
        disabledTextColor = typedArray.getColor(R.styleable.TrivagoButton_disabledTextColor, 0);
        // getDimension converts the attribute to pixels, but the fallback 12 is returned as is, in
        // raw pixels. The cast truncates: 14.7 becomes 14.
        textSize = (int) typedArray.getDimension(R.styleable.TrivagoButton_textSize, 12);
        // Null when the attribute is unset, and likewise for textFont below.
        text = typedArray.getString((R.styleable.TrivagoButton_text));
        // A resource id of 0 means no icon was given. In that case the icon stays null and getIcon
        // returns null.
        final int iconDrawableId = typedArray.getResourceId(R.styleable.TrivagoButton_iconDrawable, 0);
        if (iconDrawableId != 0) {
            icon = context.getResources().getDrawable(iconDrawableId);
        }
        // Shape defaults to 1 when unset.
        shapeForm = typedArray.getInt(R.styleable.TrivagoButton_shapeForm, 1);
        active = typedArray.getBoolean(R.styleable.TrivagoButton_isActive, true);
        // The stored int is mapped through ButtonType.fromId, with PRESSABLE's id as the default.
        buttonType = TrivagoButton.ButtonType.fromId(typedArray.getInt(R.styleable.TrivagoButton_buttonType, TrivagoButton.ButtonType.PRESSABLE.id));
        selected = typedArray.getBoolean(R.styleable.TrivagoButton_setSelected, false);
        textFont = typedArray.getString(R.styleable.TrivagoButton_textFont);
        // When unset, the padding falls back to the library's trivagoButtonContentPadding
        // dimension, resolved in pixels.
        contentPadding = typedArray.getDimension(R.styleable.TrivagoButton_buttonContentPadding,context.getResources().getDimension(R.dimen.trivagoButtonContentPadding));
        // Must come after every read, because a recycled TypedArray cannot be queried.
        typedArray.recycle();
    }


    public int getSelectedBorderColor() {
        return selectedBorderColor;
    }

    public int getSelectedFillColor() {
        return selectedFillColor;
    }

    public int getSelectedIconColor() {
        return selectedIconColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getDefaultFillColor() {
        return defaultFillColor;
    }

    public int getDefaultBorderColor() {
        return defaultBorderColor;
    }

    public int getDefaultIconColor() {
        return defaultIconColor;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public int getDisabledFillColor() {
        return disabledFillColor;
    }

    public int getDisabledBorderColor() {
        return disabledBorderColor;
    }

    public int getDisabledIconColor() {
        return disabledIconColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public int getShapeForm() {
        return shapeForm;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getTextFont() {
        return textFont;
    }

    public float getContentPadding() {
        return contentPadding;
    }
}

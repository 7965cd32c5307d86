/*
 * Unselects every other RadioButton at any depth below this layout, not only among its direct
 * children, whenever one is checked. At addView time, each button inside the added view gets this
 * group as its change listener. onCheckedChanged, setChecked and unselectAll all walk the tree to
 * clear the selected flag.
 */
package com.jalrenia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RadioGroup extends LinearLayout implements RadioButton.OnCheckedChangeListener {

    public RadioGroup(Context context) {
        super(context, null);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Only buttons present in the child when it is added get hooked up; buttons added later
        // inside an already added child group are not reached by this call.
        setOnCheckedChangeListenerOnView(child);
    }

    private void setOnCheckedChangeListenerOnView(final View view) {
        if (view instanceof RadioButton) {
            ((RadioButton)view).setOnCheckedChangeListener(this);
        } else if (view instanceof ViewGroup) {
            for (int counter = 0; counter < ((ViewGroup) view).getChildCount(); counter++) {
                final View child = ((ViewGroup) view).getChildAt(counter);

                setOnCheckedChangeListenerOnView(child);
            }
        }
    }

    public void setChecked(RadioButton radioButton) {
        radioButton.setSelected(true);
        unselectRadioButtons(this, radioButton);
    }

    @Override
    public void onCheckedChanged(RadioButton radioButton) {
        unselectRadioButtons(this, radioButton);
    }

    public void unselectAll() {
        unselectRadioButtons(this, null);
    }

    private void unselectRadioButtons(final ViewGroup viewGroup, final RadioButton selectedButton) {
        for (int counter = 0; counter < viewGroup.getChildCount(); counter++) {
            final View child = viewGroup.getChildAt(counter);

            // A ViewGroup that is not a button is searched recursively, and the selected button is
            // skipped. When unselectAll passes null, every button is unselected.
            if (child instanceof RadioButton && child != selectedButton) {
                ((RadioButton)child).setSelected(false);
            } else if (child instanceof ViewGroup) {
                unselectRadioButtons((ViewGroup) child, selectedButton);
            }
        }
    }
}

/*
 * Shows one child's age and lets minus and plus step it by one. setAge stores the value, rewrites
 * the label with the child number, and enables each button only while a step in its direction
 * stays within MIN_AGE to MAX_AGE.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

/**
 * One child of the age dialog: its age between MIN_AGE and MAX_AGE, changed with minus and plus.
 */
public class MultiRoomSelectionAgeDialogRow extends LinearLayout {

    public static final int MIN_AGE = 0;
    public static final int MAX_AGE = 17;

    @BindView(R.id.ageTextView)
    protected TrivagoTextView mAgeTextView;
    @BindView(R.id.ageMinusButton)
    protected ImageButton mAgeMinusButton;
    @BindView(R.id.agePlusButton)
    protected ImageButton mAgePlusButton;

    private final int mChildNumber;
    private int mAge;

    public MultiRoomSelectionAgeDialogRow(Context context, int childNumber, int age) {
        super(context);
        setOrientation(HORIZONTAL);
        inflate(getContext(), R.layout.multi_room_selection_age_dialog_row, this);
        ButterKnife.bind(this);

        mChildNumber = childNumber;
        // The listeners read mAge when tapped, so each step starts from the current value.
        mAgeMinusButton.setOnClickListener(view -> setAge(mAge - 1));
        mAgePlusButton.setOnClickListener(view -> setAge(mAge + 1));
        setAge(age);
    }

    public int getAge() {
        return mAge;
    }

    /**
     * There is no clamping here: an initial age outside the range is kept as given, and only the
     * disabled buttons stop stepping past a bound.
     */
    private void setAge(int age) {
        mAge = age;
        mAgeTextView.setText(getContext().getString(R.string.multi_room_child_age, mChildNumber, mAge));
        // For example, age 17 disables plus and age 0 disables minus.
        mAgeMinusButton.setEnabled(mAge > MIN_AGE);
        mAgePlusButton.setEnabled(mAge < MAX_AGE);
    }
}

package com.jalrenia.ui.views.filter.roomselection;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of the dialog asking for the children's ages: one row per child, in the order of the
 * given ages.
 */
public class MultiRoomSelectionAgeDialog extends LinearLayout {

    private final List<MultiRoomSelectionAgeDialogRow> mRows = new ArrayList<>();

    public MultiRoomSelectionAgeDialog(Context context, List<Integer> ages) {
        super(context);
        setOrientation(VERTICAL);

        for (int index = 0; index < ages.size(); index++) {
            MultiRoomSelectionAgeDialogRow row = new MultiRoomSelectionAgeDialogRow(getContext(), index + 1, ages.get(index));
            mRows.add(row);
            addView(row);
        }
    }

    /**
     * The ages as set in the rows, first child first.
     */
    public List<Integer> getAges() {
        List<Integer> ages = new ArrayList<>();
        for (MultiRoomSelectionAgeDialogRow row : mRows) {
            ages.add(row.getAge());
        }
        return ages;
    }
}

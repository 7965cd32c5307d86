package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.youzhan.R;

/**
 * Class representing a CalendarCell used in the calendar
 *
 */
public class CalendarCell extends FrameLayout {

  private CalendarGridLabel label;
  private View indicator;

  public CalendarCell(Context context) {
    super(context);
    initViews();
  }

  private void initViews() {
    // Inflates into this FrameLayout itself; the two lookups below only find views from this
    // layout.
    inflate(getContext(), R.layout.calendar_cell_layout, this);

    label = (CalendarGridLabel)findViewById(R.id.dayLabel);
    indicator = findViewById(R.id.dayIndicator);
  }

  /**
   * Gets the cell label of the calendar.
   * @return The label of the cell.
   */
  public CalendarGridLabel getLabel() {
    return label;
  }

  /**
   * Sets whether the indicator should be shown or not.
   * @param showIndicator true to show the indicator and highlight the label.
   */
  public void setShowIndicator(boolean showIndicator) {

    // Both branches set visibility, colour and typeface, so switching the indicator off fully
    // restores the plain look.
    if (showIndicator) {
      indicator.setVisibility(View.VISIBLE);
      label.setTextColor(getContext().getResources().getColor(R.color.trv_juri));
      label.setTypeface(TrivagoTypeface.getTypeface(getContext(), "bold"));
    } else {
      label.setTypeface(TrivagoTypeface.getTypeface(getContext(), "regular"));
      // The plain label uses a colour state list, so its colour can follow the view state, unlike
      // the fixed highlight colour.
      label.setTextColor(getContext().getResources().getColorStateList(R.color.calendar_grid_lbl_text_color));
      indicator.setVisibility(View.GONE);
    }
  }
}

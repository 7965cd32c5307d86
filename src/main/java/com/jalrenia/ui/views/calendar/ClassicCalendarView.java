package com.jalrenia.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalrenia.adapter.calendar.CalendarAdapter;
import com.jalrenia.adapter.calendar.TrivagoCalendarAdapter;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.ui.views.ExpandedGridView;
import com.jalrenia.ui.views.FlingableFramelayout;
import com.jalrenia.util.CalendarUtils;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.StringUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Classic calendar view.
 *
 */
public class ClassicCalendarView extends LinearLayout {

  /**
   * Delegate for the ClassicCalendarView.
   */
  public interface ClassicCalendarViewDelegate {
    /**
     * Gets called to check whether the previous button should be enabled or not.
     * @param view The calendar view.
     * @param currentMonth The currently visible month.
     * @param previousMonth The previous month relative to the currently visible one.
     * @return The visibility of the previous month button.
     */
    boolean canShowPreviousMonth(ClassicCalendarView view, Calendar currentMonth, Calendar previousMonth);

    /**
     * Gets called to check whether the next button should be enabled or not.
     * @param view The calendar view.
     * @param currentMonth The currently visible month.
     * @param nextMonth The next month relative to the currently visible one.
     * @return The visibility of the next month button.
     */
    boolean canShowNextMonth(ClassicCalendarView view, Calendar currentMonth, Calendar nextMonth);

    /**
     * Gets called to check whether the previous button push is allowed or not.
     * @param view The calendar view.
     * @param currentMonth The currently visible month.
     * @param previousMonth The previous month relative to the currently visible one.
     * @return Whether the previous button push action is allowed or not.
     */
    boolean shouldMoveToPreviousMonth(ClassicCalendarView view, Calendar currentMonth, Calendar previousMonth);

    /**
     * Gets called to check whether the next button push is allowed or not.
     * @param view The calendar view.
     * @param currentMonth The currently visible month.
     * @param nextMonth The next month relative to the currently visible one.
     * @return Whether the next button push action is allowed or not.
     */
    boolean shouldMoveToNextMonth(ClassicCalendarView view, Calendar currentMonth, Calendar nextMonth);
  }

  private ExpandedGridView gridView;
  private CalendarNavigationBar navigationBar;

  // This GridView and navigationBar are part of the two column layout. They are hidden by default.
  private ExpandedGridView gridViewEnd;
  private CalendarNavigationBar navigationBarEnd;

  private ClassicCalendarViewDelegate delegate;
  private DeviceUtils deviceUtils;
  /**
   * Arrival and departure are kept here and forwarded to every grid adapter by their setters.
   */
  private Calendar arrivalCalendar;
  private Calendar departureCalendar;
  /**
   * This stays null until setVisibleCalendar is called; the getter falls back to the current
   * calendar.
   */
  private Calendar visibleCalendar;

  private ICalendar.CalendarMode calendarViewMode;

  public ClassicCalendarView(Context context) {
    super(context);
    initViews();
  }

  public ClassicCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public ClassicCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    // The order matters: the adapters must exist before the listeners and updateNavigationButtons,
    // which read gridView's adapter.
    inflate(getContext(), R.layout.calendar_view, this);

    // Forward device utils .
    deviceUtils = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils();

    setGravity(Gravity.CENTER_HORIZONTAL);

    gridView = (ExpandedGridView)findViewById(R.id.grid);
    navigationBar = (CalendarNavigationBar)findViewById(R.id.navigationBar);

    gridViewEnd = (ExpandedGridView)findViewById(R.id.gridEnd);
    navigationBarEnd = (CalendarNavigationBar)findViewById(R.id.navigationBarEnd);

    setupAdapters();

    // In the two-column layout this next button is disabled later by updateNavigationButtons, so
    // only the end bar's next button is active.
    navigationBar.getNextMonthButton().setOnClickListener(view -> navigateToNextMonth(false));
    navigationBar.getPreviousMonthButton().setOnClickListener(view -> navigateToPreviousMonth(false));

    FlingableFramelayout flingableFramelayout = (FlingableFramelayout)findViewById(R.id.flingableFramlayout);
    // The direction is read once here and captured by the fling listener; later locale changes do
    // not affect it.
    boolean isLayoutDirectionRtl = LocaleUtils.isRtl(ApiDependencyConfiguration.getInstance(getContext()).getAppSessionPreferences().getUserLocale().getLocale());
    flingableFramelayout.setOnFlingListener(new OnFlingListener() {
      @Override
      public void onFlingToNext() {
        // In right-to-left layouts a fling toward next moves to the earlier month. Moving back is
        // only allowed while the previous button is enabled. Moving forward is left to the
        // delegate's shouldMoveToNextMonth.
        if (isLayoutDirectionRtl) {
          if (navigationBar.getPreviousMonthButton().isEnabled()) {
            navigateToPreviousMonth(true);
          }
        } else {
          navigateToNextMonth(true);
        }
      }

      @Override
      public void onFlingToPrevious() {
        if (isLayoutDirectionRtl) {
          navigateToNextMonth(true);
        } else {
          if (navigationBar.getPreviousMonthButton().isEnabled()) {
            navigateToPreviousMonth(true);
          }
        }
      }
    });

    // If we have a gridViewEnd f.ex. an end calendar, hook up the logic.
    if (gridViewEnd != null && navigationBarEnd != null) {
      navigationBarEnd.getNextMonthButton().setOnClickListener(view -> navigateToNextMonth(false));
      navigationBarEnd.getPreviousMonthButton().setOnClickListener(view -> navigateToPreviousMonth(false));
    }

    // This is stored only on the field; the adapters receive a mode only through
    // setCalendarViewMode.
    calendarViewMode = ICalendar.CalendarMode.ARRIVAL;

    // In the two-column layout the divider height can only be measured after the grids have been
    // laid out.
    if (hasEndCalendar()) {
      addLayoutListeners();
    }

    updateNavigationButtons();
  }

  final void navigateToNextMonth(boolean isInteractedViaFling) {

    // With two columns the last visible month is the end grid's, so the delegate is asked about
    // the month after it. For example, with March and April shown it is asked about May.
    CalendarAdapter currentAdapter = gridViewEnd == null ? (CalendarAdapter) gridView.getAdapter() : (CalendarAdapter) gridViewEnd.getAdapter();
    Calendar lastVisibleCalendar = (Calendar)currentAdapter.getVisibleCalendar().clone();
    Calendar newVisibleCalendar = CalendarUtils.getNextMonth(lastVisibleCalendar);

    // Ask the delegate if we can move to the next month.
    if (delegate != null && !delegate.shouldMoveToNextMonth(this, lastVisibleCalendar, newVisibleCalendar)) {
      return;
    }

    trackNavigation(true, isInteractedViaFling);

    // This advances from the start grid's own month, and setVisibleCalendar puts the end grid one
    // month further, so March/April becomes April/May.
    setVisibleCalendar(CalendarUtils.getNextMonth(((CalendarAdapter) gridView.getAdapter()).getVisibleCalendar()));
    // The layout listeners remove themselves after one call, so they are added again to resize the
    // divider when the row count changes.
    if (hasEndCalendar()) {
      addLayoutListeners();
    }
    updateNavigationButtons();
  }

  final void navigateToPreviousMonth(boolean isInteractedViaFling) {
    // Going back is always measured from the start grid. For example, March/April becomes
    // February/March.
    Calendar lastVisibleCalendar = (Calendar)((CalendarAdapter)gridView.getAdapter()).getVisibleCalendar().clone();
    Calendar newVisibleCalendar = CalendarUtils.getPreviousMonth(lastVisibleCalendar);

    // Ask the delegate if we can move to the previous month.
    if (delegate != null && !delegate.shouldMoveToPreviousMonth(this, lastVisibleCalendar, newVisibleCalendar)) {
      return;
    }

    trackNavigation(false, isInteractedViaFling);

    setVisibleCalendar(newVisibleCalendar);
    if (hasEndCalendar()) {
      addLayoutListeners();
    }
    updateNavigationButtons();
  }

  /**
   * Tracking values: "1" is previous by button, "2" next by button, "3" next by fling and "4"
   * previous by fling.
   */
  private void trackNavigation(boolean isFowarded, boolean isInteractedViaFling) {
    String swipeDataStringBuilder;

    if (isInteractedViaFling) {
      swipeDataStringBuilder = isFowarded ? "3" : "4";
    } else {
      swipeDataStringBuilder= isFowarded ? "2" : "1";
    }

    ApiDependencyConfiguration configuration = ApiDependencyConfiguration.getInstance(getContext());

    configuration.getTrackingClient().trackEvent(0, configuration.getSearchManager().getSuggestionId(), TrackingParameter.CALENDAR_MONTH_NAVIGATION.intValue(), swipeDataStringBuilder);
  }

  /**
   * Updates the title of the navigation bar.
   * @param navigationBar The navigation bar that should show the month title.
   * @param calendar The currently visible month.
   */
  private void updateTitle(CalendarNavigationBar navigationBar, Calendar calendar) {
    Date currentDate = calendar.getTime();
    Locale currentLocale = Locale.getDefault();
    String javaDateStringPattern = StringUtils.monthYearPattern();
    SimpleDateFormat format = new SimpleDateFormat(javaDateStringPattern, currentLocale);
    String formattedDateString = format.format(currentDate);

    // The month title is formatted in the default locale and then case-adjusted before display.
    formattedDateString = StringUtils.trimFinnishCase(formattedDateString, false);

    navigationBar.getTitleTextView().setText(formattedDateString);
  }

  /**
   * Sets the layout listeners to the grid views to be able to calculate and set the right height for the
   * two column divider.
   */
  private void addLayoutListeners() {
    // Each listener unregisters itself on its first call, so one addLayoutListeners call gives
    // exactly one divider update per grid.
    gridView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateDividerLayout();
        gridView.removeOnLayoutChangeListener(this);
      }
    });

    gridViewEnd.addOnLayoutChangeListener(new OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateDividerLayout();
        gridViewEnd.removeOnLayoutChangeListener(this);
      }
    });
  }

  /**
   * Updates the divider layout by calculating and setting the right height and margin.
   */
  private void updateDividerLayout() {
    View divider = findViewById(R.id.twoColumnDivider);
    int dividerMarginBottom = getResources().getDimensionPixelSize(R.dimen.calendar_divider_margin_bottom);
    // When two columns are shown, the divider should only be shown until the last row.
    // Since the Gridview has no row count but a height, the divider height is the maximum of both gridview heights.
    // From this value we subtract two times the bottom margin to make sure it has the same bottom border as the
    // labels in the gridview rows have.
    int dividerMaximumHeight = Math.max(gridView.getHeight(), gridViewEnd.getHeight()) - 2 * dividerMarginBottom;
    LinearLayout.LayoutParams dividerParams =
      new LinearLayout.LayoutParams(deviceUtils.dpToPx(1.0F), dividerMaximumHeight);
    dividerParams.setMargins(0, 0, 0, dividerMarginBottom);
    // Bottom gravity together with the bottom margin makes the divider end one margin above the
    // bottom edge.
    dividerParams.gravity = Gravity.BOTTOM;
    divider.setLayoutParams(dividerParams);
  }

  private void setupAdapters() {
    // The end adapter is moved one month past its initial visible month, so the two columns show
    // consecutive months.
    TrivagoCalendarAdapter adapter = new TrivagoCalendarAdapter(getContext());
    CalendarAdapter endAdapter = new TrivagoCalendarAdapter(getContext());
    gridView.setAdapter(adapter);
    if (gridViewEnd != null) {
      endAdapter.setVisibleCalendar(CalendarUtils.getNextMonth(endAdapter.getVisibleCalendar()));
      gridViewEnd.setAdapter(endAdapter);
    }
  }

  /**
   * Redraws both grids, for example after the selection changed, without changing the visible
   * month.
   */
  public void refresh() {
    if (gridView != null) {
      ((CalendarAdapter)gridView.getAdapter()).notifyDataSetChanged();
    }

    if (gridViewEnd != null) {
      ((CalendarAdapter)gridViewEnd.getAdapter()).notifyDataSetChanged();
    }
  }

  /**
   * Sets whether the previous / next buttons are enabled or not based on the current calendar and adapter.
   */
  public void updateNavigationButtons() {
    // The titles are updated whether or not a delegate is set.
    Calendar firstVisibleCalendar = ((CalendarAdapter)gridView.getAdapter()).getVisibleCalendar();
    updateTitle(navigationBar, firstVisibleCalendar);

    Calendar endVisibleCalendar = null;
    if (navigationBarEnd != null) {
      endVisibleCalendar = ((CalendarAdapter)gridViewEnd.getAdapter()).getVisibleCalendar();
      updateTitle(navigationBarEnd, endVisibleCalendar);
    }

    // If we have no delegate, we enable all buttons.
    if (delegate == null) {
      navigationBar.getPreviousMonthButton().setEnabled(true);
      navigationBar.getNextMonthButton().setEnabled(true);
    } else {
      Calendar previousMonthCalendar = CalendarUtils.getPreviousMonth(firstVisibleCalendar);
      boolean canShowPreviousMonth = delegate.canShowPreviousMonth(this, firstVisibleCalendar, previousMonthCalendar);
      navigationBar.getPreviousMonthButton().setEnabled(canShowPreviousMonth);

      // With two columns, the month after the end column decides whether the end bar's next button
      // is enabled. The current month passed along is still the start grid's.
      if (endVisibleCalendar != null) {
        Calendar nextEndMonthCalendar = CalendarUtils.getNextMonth(endVisibleCalendar);
        boolean canShowNextEndMonth = delegate.canShowNextMonth(this, firstVisibleCalendar, nextEndMonthCalendar);
        navigationBarEnd.getNextMonthButton().setEnabled(canShowNextEndMonth);
      } else {
        Calendar nextMonthCalendar = CalendarUtils.getNextMonth(firstVisibleCalendar);
        boolean canShowNextMonth = delegate.canShowNextMonth(this, firstVisibleCalendar, nextMonthCalendar);
        navigationBar.getNextMonthButton().setEnabled(canShowNextMonth);
      }
    }

    // The inner buttons between the two columns are always disabled and override the delegate
    // results above. Only start-previous and end-next stay usable.
    if (navigationBarEnd != null) {
      navigationBar.getNextMonthButton().setEnabled(false);
      navigationBarEnd.getPreviousMonthButton().setEnabled(false);
    }
  }

  public void setDelegate(ClassicCalendarViewDelegate delegate) {
    this.delegate = delegate;
  }

  public ICalendar.CalendarMode getCalendarViewMode() {
    return calendarViewMode;
  }

  /**
   * The mode is pushed to both grid adapters so that both columns use the same mode.
   */
  public void setCalendarViewMode(ICalendar.CalendarMode calendarViewMode) {
    this.calendarViewMode = calendarViewMode;
    if (gridView != null) {
      ((CalendarAdapter) gridView.getAdapter()).setCalendarMode(calendarViewMode);
    }

    if (gridViewEnd != null) {
      ((CalendarAdapter) gridViewEnd.getAdapter()).setCalendarMode(calendarViewMode);
    }

  }

  public Calendar getDepartureCalendar() {
    return departureCalendar;
  }

  /**
   * The same Calendar instance is handed to both grid adapters.
   */
  public void setDepartureCalendar(Calendar calendar) {
    departureCalendar = calendar;

    if (gridView != null) {
      ((CalendarAdapter)gridView.getAdapter()).setDepartureCalendar(departureCalendar);
    }

    if (gridViewEnd != null) {
      ((CalendarAdapter)gridViewEnd.getAdapter()).setDepartureCalendar(departureCalendar);
    }
  }

  public Calendar getArrivalCalendar() {
    return arrivalCalendar;
  }

  /**
   * The same Calendar instance is handed to both grid adapters.
   */
  public void setArrivalCalendar(Calendar calendar) {
    arrivalCalendar = calendar;

    if (gridView != null) {
      ((CalendarAdapter)gridView.getAdapter()).setArrivalCalendar(arrivalCalendar);
    }

    if (gridViewEnd != null) {
      ((CalendarAdapter)gridViewEnd.getAdapter()).setArrivalCalendar(arrivalCalendar);
    }
  }

  public Calendar getVisibleCalendar() {
    // The current calendar is returned when nothing is set, but it is not stored.
    return visibleCalendar != null ? visibleCalendar : CalendarUtils.getCurrentCalendar();
  }

  /**
   * The start grid shows this month and the end grid the following one. The navigation buttons are
   * refreshed afterwards.
   */
  public void setVisibleCalendar(Calendar calendar) {
    visibleCalendar = calendar;

    if (gridView != null) {
      ((CalendarAdapter)gridView.getAdapter()).setVisibleCalendar(visibleCalendar);
    }

    if (gridViewEnd != null) {
      ((CalendarAdapter)gridViewEnd.getAdapter()).setVisibleCalendar(CalendarUtils.getNextMonth(visibleCalendar));
    }

    updateNavigationButtons();
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    if (gridView != null) {
      gridView.setOnItemClickListener(listener);
    }

    if (gridViewEnd != null) {
      gridViewEnd.setOnItemClickListener(listener);
    }
  }

  /**
   * The listener is forwarded to the grids rather than set on this layout, which itself receives
   * none.
   */
  @Override
  public void setOnTouchListener(OnTouchListener listener) {
    if (gridView != null) {
      gridView.setOnTouchListener(listener);
    }

    if (gridViewEnd != null) {
      gridViewEnd.setOnTouchListener(listener);
    }
  }

  /**
   * An end calendar exists only when the inflated layout contains gridEnd; the divider logic
   * depends on this.
   */
  public boolean hasEndCalendar() {
    return gridViewEnd != null;
  }
}

/*
 * Edits one room's occupancy in a vertical row: an adults spinner (1 to 4), a children spinner (0
 * to 4) and a delete button. Spinner picks are written into a MultiRoom model held by the view. A
 * nonzero child count opens a dialog for each child's age, reusing stored ages and filling new
 * slots with a default. Each spinner listener starts inert and is armed by a touch on its spinner.
 * Model changes and delete taps go to an optional OnMultiRoomViewChangedListener.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.R;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.InflaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiroom selection widget.
 */
public class MultiRoomSelectionView extends LinearLayout implements View.OnClickListener
{
    /**
     * Adult counts start at 1, so a spinner position is always the count minus one; setMultiRoom
     * relies on this mapping.
     */
    private static final Integer[] ADULT_COUNT = { 1, 2, 3, 4 };
    /**
     * Child counts start at 0, so a spinner position equals the number of children.
     */
    private static final Integer[] CHILDREN_COUNT = { 0, 1, 2, 3, 4 };

    /**
     * Age given to each child slot that has no stored age when the child count is raised.
     */
    public static final int DEFAULT_CHILD_AGE = 14;

    /**
     * Edited in place by the spinner listeners; setMultiRoom swaps in a caller's instance, so
     * later edits land on that object.
     */
    private MultiRoom mMultiRoom;
    /**
     * Kept as a field so the adult listener can turn a spinner position back into a count.
     */
    private AdultSpinnerAdapter mAdultSpinnerAdapter;
    /**
     * Both listeners are kept as fields so the touch handlers below can arm them.
     */
    private OnAdultSpinnerItemSelectedListener mOnAdultSpinnerItemSelectedListener;
    private OnChildrenSpinnerItemSelectedListener mOnChildrenSpinnerItemSelectedListener;

    @BindView(R.id.roomTypeSelectionButtonLabel)
    protected TrivagoTextView mRoomSelectorLabel;
    @BindView(R.id.roomDeleteButton)
    protected ImageButton mRoomDeleteButton;
    @BindView(R.id.roomAdultsSpinner)
    protected Spinner mRoomAdultsSpinner;
    @BindView(R.id.roomChildrenSpinner)
    protected Spinner mRoomChildrenSpinner;
    @BindView(R.id.roomSeparator)
    protected View mRoomSeparator;

    public MultiRoomSelectionView(Context context)
    {
        super(context);
        setUp();
    }

    /**
     * Common initialization code
     */
    private void setUp()
    {
        setOrientation(VERTICAL);
        mMultiRoom = new MultiRoom();
        // Inflation must come before ButterKnife.bind, because the bound fields are looked up
        // inside the inflated layout and would otherwise stay null.
        inflate(getContext(), R.layout.multi_room_selection_view, this);
        ButterKnife.bind(this);

        mRoomDeleteButton.setOnClickListener(this);

        mAdultSpinnerAdapter = new AdultSpinnerAdapter(getContext(), R.layout.simple_centered_spinner_item, ADULT_COUNT);
        ChildrenSpinnerAdapter childrenSpinnerAdapter = new ChildrenSpinnerAdapter(getContext(), R.layout.simple_centered_spinner_item, CHILDREN_COUNT);
        mOnAdultSpinnerItemSelectedListener = new OnAdultSpinnerItemSelectedListener();
        mOnChildrenSpinnerItemSelectedListener = new OnChildrenSpinnerItemSelectedListener();

        mRoomAdultsSpinner.setAdapter(mAdultSpinnerAdapter);
        mRoomAdultsSpinner.setOnItemSelectedListener(mOnAdultSpinnerItemSelectedListener);
        // Returning false lets the spinner still handle the touch and open its list; the handler
        // only arms the listener so the coming selection is treated as the user's.
        mRoomAdultsSpinner.setOnTouchListener((view, event) ->
        {
            mOnAdultSpinnerItemSelectedListener.setDeactivated(false);
            return false;
        });

        mRoomChildrenSpinner.setAdapter(childrenSpinnerAdapter);
        mRoomChildrenSpinner.setOnItemSelectedListener(mOnChildrenSpinnerItemSelectedListener);
        mRoomChildrenSpinner.setOnTouchListener((view, event) ->
        {
            mOnChildrenSpinnerItemSelectedListener.setDeactivated(false);
            return false;
        });

        //switch spinner tint color
        Drawable drawable = mRoomAdultsSpinner.getBackground();
        // Both spinners are given this same wrapped drawable object, so they share one tinted
        // background.
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.trv_juri_light));
        mRoomAdultsSpinner.setBackgroundDrawable(drawable);
        mRoomChildrenSpinner.setBackgroundDrawable(drawable);
    }

    private OnMultiRoomViewChangedListener mOnMultiRoomViewChangedListener;

    public void setOnMultiRoomViewChangedListener(OnMultiRoomViewChangedListener onMultiRoomViewChangedListener)
    {
        mOnMultiRoomViewChangedListener = onMultiRoomViewChangedListener;
    }

    public void setLabel(String label)
    {
        if (mRoomSelectorLabel != null)
        {
            mRoomSelectorLabel.setText(label);
        }
    }

    /**
     * The separator shows only when the button is visible and roomCount is nonzero: (true, 0)
     * shows the button but hides the separator, and (false, 3) makes the button INVISIBLE, which
     * keeps its space, and hides the separator.
     */
    public void setDeletable(boolean deleteButtonVisible, int roomCount)
    {
        mRoomDeleteButton.setVisibility(deleteButtonVisible ? VISIBLE : INVISIBLE);
        if (mRoomDeleteButton.getVisibility() == VISIBLE && roomCount != 0)
        {
            mRoomSeparator.setVisibility(VISIBLE);
        }
        else
        {
            mRoomSeparator.setVisibility(GONE);
        }
    }

    public MultiRoom getMultiRoom()
    {
        return mMultiRoom;
    }

    /**
     * Positions come from the model's values: 2 adults select position 1, and a list of three ages
     * selects position 3. Listeners fire for these selections only if a touch has armed them.
     */
    public void setMultiRoom(MultiRoom multiRoom)
    {
        mMultiRoom = multiRoom;
        mRoomAdultsSpinner.setSelection(multiRoom.getAdults() - 1);
        mRoomChildrenSpinner.setSelection(mMultiRoom.getChildren().size());
    }

    /**
     * The delete button is the only view given this click listener, so a click means "remove this
     * room"; the owner decides what removal does.
     */
    @Override
    public void onClick(View v)
    {
        if (mOnMultiRoomViewChangedListener != null)
        {
            mOnMultiRoomViewChangedListener.removeRoomView(this);
        }
    }

    /**
     * Shows each adult count as plain text in the centred item layout, reusing convertView when
     * InflaterUtils allows.
     */
    private class AdultSpinnerAdapter extends ArrayAdapter<Integer>
    {
        public AdultSpinnerAdapter(Context context, int resourceId, Integer[] objects)
        {
            super(context, resourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View listItem = InflaterUtils.getOrInflateView(convertView, R.layout.simple_centered_spinner_item, getContext(), parent);
            TextView text = (TextView) listItem.findViewById(R.id.spinnerItemText);
            text.setText(Integer.toString(getItem(position)));
            return listItem;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // The open drop-down list uses the same row layout as the closed spinner.
            return getView(position, convertView, parent);
        }
    }

    /**
     * Spinner adapter for the children count.
     */
    private class ChildrenSpinnerAdapter extends ArrayAdapter<Integer>
    {
        public ChildrenSpinnerAdapter(Context context, int resourceId, Integer[] objects)
        {
            super(context, resourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View listItem = InflaterUtils.getOrInflateView(convertView, R.layout.simple_centered_spinner_item, getContext(), parent);
            TextView text = (TextView) listItem.findViewById(R.id.spinnerItemText);
            text.setText(Integer.toString(getItem(position)));
            return listItem;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            return getView(position, convertView, parent);
        }
    }

    /**
     * The listener for the children spinner selection changes.
     * Unless 0 is selected, the age selection dialog comes up.
     */
    class OnChildrenSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener
    {
        /**
         * Starts true so selections made before the first touch, such as the spinner's initial
         * one, are ignored.
         */
        private boolean deactivated = true;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id)
        {
            if (deactivated == false)
            {
                if (position > 0)
                {
                    // Keeps stored ages up to the new count and pads the rest; with stored ages
                    // [5, 9], picking 3 gives [5, 9, 14] and picking 1 gives [5].
                    List<Integer> newChildren = new ArrayList<Integer>();
                    for (int index = 0; index < position; index++)
                    {
                        if (index < mMultiRoom.getChildren().size())
                        {
                            newChildren.add(mMultiRoom.getChildren().get(index));
                        }
                        else
                        {
                            newChildren.add(DEFAULT_CHILD_AGE);
                        }
                    }

                    MultiRoomSelectionAgeDialog ageSelectionView = new MultiRoomSelectionAgeDialog(getContext(), newChildren);
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setView(ageSelectionView);
                    dialogBuilder.setPositiveButton(getResources().getString(R.string.button_search),
                      (dialog, which) ->
                      {
                          // The dialog's ages replace the working list before it becomes the
                          // model's child list.
                          newChildren.clear();
                          newChildren.addAll(ageSelectionView.getAges());
                          mMultiRoom.setChildren(newChildren);
                          // Disarming before setSelection means the selection event it causes is
                          // ignored instead of reopening the dialog; the listener stays off until
                          // the next touch.
                          setDeactivated(true);
                          mRoomChildrenSpinner.setSelection(newChildren.size());
                          if (mOnMultiRoomViewChangedListener != null)
                          {
                              mOnMultiRoomViewChangedListener.notifyRoomsChanged();
                          }
                      }
                    );
                    dialogBuilder.setOnCancelListener(dialog ->
                    {
                        // Back or an outside tap keeps the stored ages, so the spinner goes back
                        // to their count without being taken as a new user pick.
                        setDeactivated(true);
                        mRoomChildrenSpinner.setSelection(mMultiRoom.getChildren().size());
                    });
                    dialogBuilder.show();
                }
                else
                {
                    // A count of 0 clears all ages without a dialog, and the listener stays armed.
                    mMultiRoom.setChildren(new ArrayList<Integer>());
                    if (mOnMultiRoomViewChangedListener != null)
                    {
                        mOnMultiRoomViewChangedListener.notifyRoomsChanged();
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }

        /**
         * Called with false by the touch handler and with true after the dialog closes.
         */
        public void setDeactivated(boolean deactivated)
        {
            this.deactivated = deactivated;
        }
    }


    /**
     * The listener for the adult spinner selection changes.
     */
    private class OnAdultSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener
    {
        /**
         * Same arming scheme as the children listener, but an adult pick is never disarmed again
         * after the first touch.
         */
        private boolean deactivated = true;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
        {
            if (deactivated == false)
            {
                // The adapter item is the count itself, so position 2 stores 3 adults.
                mMultiRoom.setAdults(mAdultSpinnerAdapter.getItem(position));
                if (mOnMultiRoomViewChangedListener != null)
                {
                    mOnMultiRoomViewChangedListener.notifyRoomsChanged();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {
        }

        public void setDeactivated(boolean deactivated)
        {
            this.deactivated = deactivated;
        }
    }

    /**
     * Implemented by the owner of the room rows: notifyRoomsChanged follows each model change made
     * here, and removeRoomView passes the row whose delete button was tapped.
     */
    public interface OnMultiRoomViewChangedListener
    {
        void notifyRoomsChanged();
        void removeRoomView(MultiRoomSelectionView view);
    }
}

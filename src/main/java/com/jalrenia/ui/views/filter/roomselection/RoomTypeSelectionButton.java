/*
 * A touchable row that reports where it sits on screen and shows the current room type as text.
 * Each finger lift posts a click event with the button's x position, top and width to the default
 * EventBus. The button is registered on that bus only while it is attached to a window, and during
 * that time it receives room type changes and rewrites its label. The label string is kept in an
 * Icepick state field, so it survives save and restore and is written back into the text view.
 */
package com.jalrenia.ui.views.filter.roomselection;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrenia.util.events.RoomTypeChangedEvent;
import com.jalrenia.util.events.RoomTypeSelectionButtonClicked;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import icepick.Icepick;
import icepick.State;

public class RoomTypeSelectionButton extends LinearLayout {

    @State String mLabel;
    @BindView(R.id.roomTypeSelectionLabel)
    TextView roomTypeSelectionLabel;

    protected RoomTypeSelectionButton() {
        super(null);
    }

    public RoomTypeSelectionButton(Context context) {
        super(context);
    }

    public RoomTypeSelectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Only ACTION_UP triggers the click event; every other action, including a cancelled
        // gesture, just falls through to the normal handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                publishClick();
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void publishClick() {
        Rect rect = new Rect();
        this.getHitRect(rect);
        Rect localRect = new Rect();
        getGlobalVisibleRect(localRect);

        // The x position and width come from the on-screen visible rectangle, while the top comes
        // from the hit rectangle in the parent's coordinates. For a visible rect spanning 40 to
        // 240, the posted width is 200.
        int width = localRect.right - localRect.left;

        EventBus.getDefault().post(new RoomTypeSelectionButtonClicked(localRect.left, rect.top, width));
    }

    private void updateLabel(RoomTypeChangedEvent.RoomButtonType roomType) {
        switch (roomType) {
            case SINGLE_ROOM:
                mLabel = this.getContext().getString(R.string.singleroom);
                break;
            case DOUBLE_ROOM:
                mLabel = this.getContext().getString(R.string.doubleroom);
                break;
            case GROUP_ROOM:
                mLabel = this.getContext().getString(R.string.room_type_group);
                break;
            case FAMILY_ROOM:
                mLabel = this.getContext().getString(R.string.room_type_family);
                break;
            default:
                break;
        }
        roomTypeSelectionLabel.setText(mLabel);
    }

    public void onEvent(RoomTypeChangedEvent event) {
        updateLabel(event.roomType);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return Icepick.saveInstanceState(this, superState);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
        // Icepick has restored mLabel by now, so the text view shows the saved label again.
        roomTypeSelectionLabel.setText(mLabel);
    }
}

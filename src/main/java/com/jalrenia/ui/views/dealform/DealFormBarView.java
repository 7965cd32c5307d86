/*
 * A vertical bar holding arrival, departure and room-type items, a coloured indicator, and a
 * concept-search view that is shown only when the CONCEPT_SEARCH test is enabled. Arrival and
 * departure clicks are forwarded to public relays. Room-type clicks post a
 * RoomTypeSelectionButtonClicked event on the default EventBus. RoomTypeChangedEvent comes back
 * through onEvent and updates the room button text and the Icepick-saved mRoomTypeText.
 * selectArrival, selectDeparture and clearSelection toggle which item is selected and show, move,
 * recolour or fade the indicator.
 */
package com.jalrenia.ui.views.dealform;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.conceptsearch.ui.ConceptsDealFormView;
import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.events.RoomTypeChangedEvent;
import com.jalrenia.util.events.RoomTypeSelectionButtonClicked;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import icepick.Icepick;
import icepick.State;

import rx.android.schedulers.AndroidSchedulers;

/**
 * An UI component in which the user can choose the arrival and departure day as well as the room
 * type.
 * <p/>
 * Furthermore the user can also subscribe to the public relays which emit when the arrival or
 * departure button has been clicked.
 */
public class DealFormBarView extends LinearLayout {

    /**
     * Each click emits a null item, since the type is Void; a PublishRelay never sends completion
     * or error.
     */
    public final PublishRelay<Void> arrivalClicks = PublishRelay.create();
    public final PublishRelay<Void> departureClicks = PublishRelay.create();
    @BindView(R.id.arrivalCalendarButton) protected DealFormBarItemView mArrivalButton;
    @BindView(R.id.departureCalendarButton) protected DealFormBarItemView mDepartureButton;
    @BindView(R.id.roomTypeCalendarButton) protected DealFormBarItemView mRoomSelectionButton;
    @BindView(R.id.indicator) protected View mIndicator;
    @BindView(R.id.conceptsDealFormView) protected ConceptsDealFormView mConceptsDealFormView;
    /**
     * Persisted across recreation by the generated DealFormBarView$$Icepick class.
     */
    @State protected String mRoomTypeText;

    public DealFormBarView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        inflate(getContext(), R.layout.deal_form_bar_view, this);

        ButterKnife.bind(this);

        // setup ConceptsDealFormView based on A/B test
        if (new ABCTestingPreferences(getContext()).isTestEnabled(ABCTest.CONCEPT_SEARCH)) {
            mConceptsDealFormView.setVisibility(View.VISIBLE);
        } else {
            mConceptsDealFormView.setVisibility(View.GONE);
        }

        setOrientation(LinearLayout.VERTICAL);

        // setup the indicator
        mIndicator.setAlpha(0.0f);

        // The room-type text starts from the layout's content, so it has a value before any
        // RoomTypeChangedEvent arrives.
        mRoomTypeText = mRoomSelectionButton.getContent();

        clearSelection();

        // Registration lets EventBus deliver RoomTypeChangedEvent to onEvent; it is undone in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    public DealFormBarView(Context context) {
        this(context, null);
    }

    public DealFormBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Clicks are observed on the main thread, and the two relays receive null for each click.
        RxView.clicks(mArrivalButton).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> arrivalClicks.call(null));
        RxView.clicks(mDepartureButton).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> departureClicks.call(null));
        RxView.clicks(mRoomSelectionButton).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> postRoomSelectionClicked());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Icepick wraps the superclass state together with mRoomTypeText.
        return Icepick.saveInstanceState(this, superState);
    }

    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
        // Icepick must unwrap its Bundle before the superclass receives its own nested state.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, savedState));
        // The restored text is pushed back onto the room button, which does not save its content
        // itself.
        mRoomSelectionButton.setContent(mRoomTypeText);
    }

    private void animateIndicatorTo(DealFormBarItemView barItemView) {
        // The indicator's background is assumed to be a ColorDrawable; any other drawable makes
        // this cast throw.
        int colorFrom = ((ColorDrawable) mIndicator.getBackground()).getColor();
        ObjectAnimator colorAnimator = ObjectAnimator.ofObject(mIndicator, "backgroundColor", new ArgbEvaluator(), colorFrom, barItemView.getAccentColor());

        // Centres the indicator under the item in the item's parent coordinates. For example, with
        // left 100, right 300 and an indicator width of 40: (300 − 100 − 40) / 2 = 80, plus 100
        // gives 180, so the indicator spans 180 to 220 around the centre at 200.
        int centerX = (barItemView.getRight() - barItemView.getLeft() - mIndicator.getWidth()) / 2;
        centerX = centerX + barItemView.getLeft();

        AnimatorSet animatorSet = new AnimatorSet();
        // The interpolator applies to the animators inside this set only, not to the separate
        // view-property animation below.
        animatorSet.setInterpolator(new DecelerateInterpolator(1.4f));
        // On first appearance the indicator jumps to the target X, starts spacing_4dp lower, and
        // rises while fading in over 300 ms. Only its colour goes through the set.
        if (mIndicator.getAlpha() == 0) {
            mIndicator.setX(centerX);
            mIndicator.setTranslationY(getResources().getDimensionPixelSize(R.dimen.spacing_4dp));
            mIndicator.animate().setDuration(300).alpha(1).translationY(0);

            animatorSet.playTogether(colorAnimator);
        } else {
            // Once visible, the indicator slides by animating translationX to centerX while its
            // colour blends.
            ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(mIndicator, "translationX", centerX);

            animatorSet.playTogether(colorAnimator, moveAnimator);
        }

        animatorSet.start();
    }

    final void postRoomSelectionClicked() {
        Rect buttonRect = new Rect();
        // The hit rect is in the parent's coordinates, while the visible rect below is in screen
        // coordinates. The event takes top from the first, and left and width from the second.
        this.getHitRect(buttonRect);
        Rect buttonRectOnScreen = new Rect();
        this.getGlobalVisibleRect(buttonRectOnScreen);

        final RoomTypeSelectionButtonClicked roomTypeSelectionButtonClicked = new RoomTypeSelectionButtonClicked(
                buttonRectOnScreen.left,
                buttonRect.top,
                buttonRectOnScreen.right - buttonRectOnScreen.left);
        EventBus.getDefault().post(roomTypeSelectionButtonClicked);
    }

    public DealFormBarItemView getArrivalButton() {
        return mArrivalButton;
    }

    public DealFormBarItemView getDepartureButton() {
        return mDepartureButton;
    }

    /**
     * The other item is deselected first, then this one is selected, and the indicator follows the
     * selected item.
     */
    public void selectArrival() {
        mDepartureButton.setSelected(false);
        mArrivalButton.setSelected(true);
        animateIndicatorTo(mArrivalButton);
    }

    public void selectDeparture() {
        mDepartureButton.setSelected(true);
        mArrivalButton.setSelected(false);
        animateIndicatorTo(mDepartureButton);
    }

    public void clearSelection() {
        mArrivalButton.setSelected(false);
        mDepartureButton.setSelected(false);
        mRoomSelectionButton.setSelected(false);
        // Fades the indicator to 0, which makes the next animateIndicatorTo place it directly
        // again.
        mIndicator.animate().setDuration(300).alpha(0);
    }

    public void onEvent(RoomTypeChangedEvent event) {
        // A room type matching no case leaves stringId at 0, and getString then fails to find the
        // resource.
        int stringId = 0;
        switch (event.roomType) {
            case SINGLE_ROOM:
                stringId = R.string.singleroom;
                break;
            case DOUBLE_ROOM:
                stringId = R.string.doubleroom;
                break;
            case FAMILY_ROOM:
                stringId = R.string.room_type_family;
                break;
            case GROUP_ROOM:
                stringId = R.string.room_type_group;
                break;
        }
        mRoomTypeText = getContext().getString(stringId);
        mRoomSelectionButton.setContent(mRoomTypeText);
    }
}

package com.jalrenia.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Simple extension of the linear layout that notifies via observable
 * when the Y position is set.
 */
public class PositionObservableLinearLayout extends LinearLayout
{
    /**
     * this subject posts updates each time the y position is set
     */
    public final PublishSubject<Float> yPositionSubject = PublishSubject.create();

    public PositionObservableLinearLayout(Context context)
    {
        super(context);
    }

    public PositionObservableLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PositionObservableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PositionObservableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setY(float y)
    {
        super.setY(y);
        // Emits after super.setY, so subscribers reading getY see the new value. Only setY calls
        // are reported, not other position changes.
        yPositionSubject.onNext(y);
    }

    /**
     * Allows to observe the y value of this layout
     *
     * @return {@link Observable} posting Float value of y upon change
     */
    public Observable<Float> observeY()
    {
        // Subscribers get only values set after they subscribe, since a PublishSubject keeps no
        // last value.
        return yPositionSubject.asObservable();
    }
}

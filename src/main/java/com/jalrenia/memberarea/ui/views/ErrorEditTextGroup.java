/*
 * Wraps an inflated edit text and an error label in a vertical group, and copies a few android:
 * attributes from the group's XML onto the edit text. Callers drive the error state through
 * setErrorMessage and setShowsError, which only push values into BehaviorSubjects. The
 * subscriptions are made in onAttachedToWindow and are tied to the view's lifecycle, so the latest
 * value of each subject is replayed onto the views on every attach. The message stream and the
 * shows-error stream both set the label's visibility, so the most recent emission of either
 * decides it.
 */
package com.jalrenia.memberarea.ui.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.ui.views.RHFEditText;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class ErrorEditTextGroup extends LinearLayout {

    @BindView(R.id.error_edit_text_text_view)
    protected TextView mErrorTextView;
    @BindView(R.id.error_edit_text_edit_text)
    protected RHFEditText mEditText;

    /**
     * BehaviorSubject keeps the last message, so a message set before attach is still applied when
     * onAttachedToWindow subscribes.
     */
    private final BehaviorSubject<String> mSetErrorMessageCommand = BehaviorSubject.create();
    /**
     * Starts at false, so the first attach runs the no-error branch: the background is tinted
     * light and the label is hidden.
     */
    private final BehaviorSubject<Boolean> mSetShowsErrorCommand = BehaviorSubject.create(false);

    public ErrorEditTextGroup(Context context) {
        this(context, null);
    }

    public ErrorEditTextGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorEditTextGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.error_edit_text, this);
        // Must follow inflate, because binding looks up the inflated child ids and requires them
        // to exist.
        ButterKnife.bind(this);

        setOrientation(LinearLayout.VERTICAL);

        // Animates the layout change when the error label switches between GONE and VISIBLE.
        setLayoutTransition(new LayoutTransition());

        // Created from code: there are no XML attributes to apply
        if (attrs == null) {
            return;
        }

        // These calls, except the inputType one, read only resource references. A literal value in
        // XML returns the -1 default and is skipped.
        int hintResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", -1);
        if (hintResource != -1) {
            mEditText.setHint(hintResource);
        }

        int textSize = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textSize", -1);
        if (textSize != -1) {
            // getDimension already returns pixels, so the size is set in PX units to keep it from
            // being scaled a second time.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(textSize));
        }

        // Always applied, so a group without the attribute gets setSingleLine(false).
        boolean singleLine = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "singleLine", false);
        mEditText.setSingleLine(singleLine);

        int nextFocusDown = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "nextFocusDown", -1);
        if (nextFocusDown != -1) {
            mEditText.setNextFocusDownId(nextFocusDown);
        }

        int inputType = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "inputType", -1);
        if (inputType != -1) {
            mEditText.setInputType(inputType);
        }
    }

    public RHFEditText getEditText() {
        return mEditText;
    }

    public void setShowsError(boolean showsError) {
        mSetShowsErrorCommand.onNext(showsError);
    }

    public void setErrorMessage(String errorMessage) {
        mSetErrorMessageCommand.onNext(errorMessage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Empty or null text hides the label and any other text shows it. For example,
        // setErrorMessage("") hides it, and a following setShowsError(true) shows the empty label
        // again.
        mSetErrorMessageCommand
                .compose(RxLifecycle.bindView(this))
                .map(errorMessage -> TextUtils.isEmpty(errorMessage))
                .map(isEmpty -> isEmpty ? GONE : VISIBLE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mErrorTextView::setVisibility);

        mSetErrorMessageCommand
                .compose(RxLifecycle.bindView(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mErrorTextView::setText);

        // The shows-error stream is split by two opposite filters, so each boolean runs exactly
        // one of the two branches below.
        mSetShowsErrorCommand
                .compose(RxLifecycle.bindView(this))
                .filter(showsError -> showsError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    // SRC_ATOP tints the edit text's existing background drawable red without
                    // replacing it.
                    mEditText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.trv_red), PorterDuff.Mode.SRC_ATOP);
                    mErrorTextView.setVisibility(View.VISIBLE);
                });

        mSetShowsErrorCommand
                .compose(RxLifecycle.bindView(this))
                .filter(showsError -> !showsError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    mEditText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.trv_juri_light), PorterDuff.Mode.SRC_ATOP);
                    mErrorTextView.setVisibility(View.GONE);
                });
    }
}

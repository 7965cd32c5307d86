/*
 * Wraps an ErrorEditTextGroup with a label that toggles whether the typed password is shown. On
 * each attach, setShowsPasswordCommand is forwarded into showsPasswordSubject, which drives both
 * the label text and the input type. Clicks on the label invert the state, report it on
 * userToggledVisibilitySubject and feed it back into the command. onLayout keeps the text clear of
 * the label.
 */
package com.jalrenia.memberarea.ui.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.util.EditTextUtils;
import com.jalrenia.trivagoui.utils.RobotoTypeface;
import com.jalrenia.util.rx.RxCachedSample;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class PasswordEditTextGroup extends FrameLayout {

    @BindView(R.id.password_edit_text_group_toggle_password_text_view)
    protected RobotoTextView mTogglePasswordTextView;

    @BindView(R.id.password_edit_text_group_error_edit_text_group)
    protected ErrorEditTextGroup mErrorEditTextGroup;

    /**
     * Holds the requested state and starts at false, so the password begins hidden; its latest
     * value is replayed to each new subscriber.
     */
    public final BehaviorSubject<Boolean> setShowsPasswordCommand = BehaviorSubject.create(false);

    public final BehaviorSubject<Boolean> showsPasswordSubject = BehaviorSubject.create();

    /**
     * Emits only states chosen by tapping the label, not those pushed through the command.
     */
    public final BehaviorSubject<Boolean> userToggledVisibilitySubject = BehaviorSubject.create();

    public PasswordEditTextGroup(final Context context) {
        this(context, null);
    }

    public PasswordEditTextGroup(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditTextGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.password_edit_text, this);
        ButterKnife.bind(this);

        // Animates child changes, such as the label switching between visible and invisible.
        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);

        // Created from code without XML attributes
        if (attrs == null) {
            // Everything below reads attrs, so a view created in code keeps the layout's defaults.
            return;
        }

        // -1 marks an absent attribute; only a resource id that was found is applied.
        final int hintResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", -1);
        if (hintResource != -1) {
            mErrorEditTextGroup.getEditText().setHint(hintResource);
        }

        final int textSizeResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textSize", -1);
        if (textSizeResource != -1) {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            mErrorEditTextGroup.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(textSizeResource));
        }

        boolean singleLine = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "singleLine", false);
        mErrorEditTextGroup.getEditText().setSingleLine(singleLine);

        final int nextFocusDownResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "nextFocusDown", -1);
        if (nextFocusDownResource != -1) {
            mErrorEditTextGroup.getEditText().setNextFocusDownId(nextFocusDownResource);
        }

        final int inputTypeResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "inputType", -1);
        if (inputTypeResource != -1) {
            mErrorEditTextGroup.getEditText().setInputType(inputTypeResource);
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Reserves room for the label plus a gap, e.g. a 120px label and a 16px gap give 136px;
        // the cast truncates the float sum.
        final int paddingRight = (int) (mTogglePasswordTextView.getMeasuredWidth() + getContext().getResources().getDimension(R.dimen.password_edit_text_group_text_to_toggle_padding));
        mErrorEditTextGroup.getEditText().setPadding(mErrorEditTextGroup.getEditText().getPaddingLeft(), mErrorEditTextGroup.getEditText().getPaddingTop(), paddingRight, mErrorEditTextGroup.getEditText().getPaddingBottom());
    }

    /**
     * Subscriptions end on detach and are made again on each attach; the subjects are fields, so
     * the chosen state survives a reattach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // INVISIBLE rather than GONE keeps the label measured, so the padding set in onLayout
        // doesn't change while the field is empty.
        RxTextView.textChangeEvents(mErrorEditTextGroup.getEditText())
                .compose(RxLifecycle.bindView(this))
                .map(textChangeEvent -> textChangeEvent.text())
                .map(text -> TextUtils.isEmpty(text))
                .map(isEmpty -> isEmpty ? View.INVISIBLE : View.VISIBLE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visible -> mTogglePasswordTextView.setVisibility(visible));

        // Subscribed first, so showsPasswordSubject already holds a value when the label and
        // input-type streams subscribe below.
        setShowsPasswordCommand.compose(RxLifecycle.bindView(this))
                .subscribe(shows -> showsPasswordSubject.onNext(shows));

        // The Boolean paired with each click is inverted, then both reported as a user toggle and
        // sent back through the command.
        RxCachedSample.cachedSample(showsPasswordSubject, RxView.clicks(mTogglePasswordTextView))
                .compose(RxLifecycle.bindView(this))
                .map(show -> !show)
                .subscribe(show -> {
                    userToggledVisibilitySubject.onNext(show);
                    setShowsPasswordCommand.onNext(show);
                });

        showsPasswordSubject.compose(RxLifecycle.bindView(this))
                .map(show -> show ? R.string.login_signup_password_hide : R.string.login_signup_password_show)
                .map(textResource -> getContext().getString(textResource))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> mTogglePasswordTextView.setText(text));

        showsPasswordSubject.compose(RxLifecycle.bindView(this))
                .map(show -> show ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .map(inputType -> inputType | InputType.TYPE_CLASS_TEXT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inputType -> {
                    EditTextUtils.setInputTypeWithoutLosingSelection(mErrorEditTextGroup.getEditText(), inputType);
                    // Changing the input type can replace the typeface, so the light typeface is
                    // set again after every change.
                    mErrorEditTextGroup.getEditText().setTypeface(RobotoTypeface.getRobotoTypeface(getContext(), "light"));
                });
    }

    public ErrorEditTextGroup getErrorEditTextGroup() {
        return mErrorEditTextGroup;
    }

    public RobotoTextView getTooglePasswordTextView() {
        return mTogglePasswordTextView;
    }
}

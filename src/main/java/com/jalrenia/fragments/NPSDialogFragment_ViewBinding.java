/*
 * Binds NPSDialogFragment's four action buttons and its answer text view from a source through
 * ButterKnife's Finder. It also wires each button's click to the matching handler on the fragment.
 * The button views are kept in fields only so that unbind can detach their click listeners later.
 * unbind clears the fragment's bound fields, the stored views and the target, and it may be called
 * only once per binding.
 */
package com.jalrenia.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class NPSDialogFragment_ViewBinding<T extends com.jalrenia.fragments.NPSDialogFragment> implements Unbinder
{
    /**
     * Set to null by unbind, which uses that null to detect a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this button's click listener; the same holds for the other
     * three view fields.
     */
    private View skipButtonView;

    private View writeMessageButtonView;

    private View reviewButtonView;

    private View submitButtonView;

    public NPSDialogFragment_ViewBinding( final T target, Finder finder, Object source )
    {
        this.target = target;

        // findRequiredView fails when the id is missing from the source, and the description
        // string names the field and method in that error.
        View skipButton = finder.findRequiredView( source, R.id.npsSkipButton, "field 'mSkipButton' and method 'onSkipClicked'" );
        target.mSkipButton = finder.castView( skipButton, R.id.npsSkipButton, "field 'mSkipButton'", Button.class );
        skipButtonView = skipButton;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onSkipClicked only once.
        skipButton.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onSkipClicked();
            }
        } );

        View writeMessageButton = finder.findRequiredView( source, R.id.npsWriteMessageButton, "field 'mWriteMessageButton' and method 'onWriteMessageButtonClicked'" );
        target.mWriteMessageButton = finder.castView( writeMessageButton, R.id.npsWriteMessageButton, "field 'mWriteMessageButton'", Button.class );
        writeMessageButtonView = writeMessageButton;
        writeMessageButton.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onWriteMessageButtonClicked();
            }
        } );

        View reviewButton = finder.findRequiredView( source, R.id.npsReviewButton, "field 'mReviewButton' and method 'onReviewButtonClicked'" );
        target.mReviewButton = finder.castView( reviewButton, R.id.npsReviewButton, "field 'mReviewButton'", Button.class );
        reviewButtonView = reviewButton;
        reviewButton.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onReviewButtonClicked();
            }
        } );

        View submitButton = finder.findRequiredView( source, R.id.npsSubmitButton, "field 'mSubmitButton' and method 'onSubmitButtonClicked'" );
        target.mSubmitButton = finder.castView( submitButton, R.id.npsSubmitButton, "field 'mSubmitButton'", Button.class );
        submitButtonView = submitButton;
        submitButton.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onSubmitButtonClicked();
            }
        } );

        // The text view has no click handler, so it is found and cast in one call and no view
        // field is kept for it.
        target.mRatingAnswerTextView = finder.findRequiredViewAsType( source, R.id.ratingAnswerTextView, "field 'mRatingAnswerTextView'", TrivagoTextView.class );
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        target.mSkipButton = null;
        target.mWriteMessageButton = null;
        target.mReviewButton = null;
        target.mSubmitButton = null;
        target.mRatingAnswerTextView = null;

        // Removing the listeners drops the anonymous classes that still reference target through
        // the captured constructor parameter.
        skipButtonView.setOnClickListener( null );
        skipButtonView = null;
        writeMessageButtonView.setOnClickListener( null );
        writeMessageButtonView = null;
        reviewButtonView.setOnClickListener( null );
        reviewButtonView = null;
        submitButtonView.setOnClickListener( null );
        submitButtonView = null;

        // Cleared last, so the null check at the top of unbind can catch a repeated call.
        this.target = null;
    }
}

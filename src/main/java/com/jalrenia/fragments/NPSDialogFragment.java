/*
 * Shows a rating dialog in which toggle buttons from two layout containers act as a single-choice
 * group, and pushes the chosen rating into an NPSViewModel. initViews subscribes to the view
 * model's outputs. A rating result of 6 or below switches the dialog to its negative state, and
 * anything higher switches it to the positive state. Emitted write-message or review intents are
 * started when some activity can handle them. Each action button notifies the view model and then
 * dismisses the dialog. Button visibilities, answer text and the selected rating are saved to a
 * bundle, and onViewStateRestored rebuilds them and replays the rating to the view model.
 */
package com.jalrenia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrenia.fragments.bundle.NPSDialogFragmentInstanceState;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.rx.RxLifecycleDialogFragment;
import com.jalrenia.viewmodel.NPSViewModel;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment that shows NPS Dialog and handles its state
 */
public class NPSDialogFragment extends RxLifecycleDialogFragment<NPSViewModel>
{
    public static final String TAG = NPSDialogFragment.class.getSimpleName();

    @BindView(R.id.npsSkipButton) protected Button mSkipButton;
    @BindView(R.id.npsWriteMessageButton) protected Button mWriteMessageButton;
    @BindView(R.id.npsReviewButton) protected Button mReviewButton;
    @BindView(R.id.npsSubmitButton) protected Button mSubmitButton;
    @BindView(R.id.ratingAnswerTextView) protected TrivagoTextView mRatingAnswerTextView;

    /**
     * Filled by setupRatingButtons in the child order of both containers; the click listener and
     * updateRatingSelection walk it to keep one toggle checked.
     */
    List<ToggleButton> ratingButtons = new ArrayList<>();

    /**
     * -1 means no rating has been chosen; onViewStateRestored skips reselection for this value.
     */
    int selectedRating = -1;

    private View rootView;

    /**
     * Checks only the tapped toggle and unchecks all the others, then reads the rating from the
     * toggle's on-text, so every textOn must parse as an integer or parseInt throws. Example:
     * tapping the toggle whose textOn is "7" sets selectedRating to 7 and sends (7, true) to the
     * view model.
     */
    private final View.OnClickListener ratingClickListener = view -> {
        ToggleButton toggleButton = (ToggleButton) view;
        for (ToggleButton currentToggle : ratingButtons)
        {
            currentToggle.setChecked(toggleButton == currentToggle);
        }
        selectedRating = Integer.parseInt(toggleButton.getTextOn().toString());

        viewModel.ratingSelected.call(new NPSViewModel.NPSRatingInformation(selectedRating, true));

    };


    public static NPSDialogFragment newInstance()
    {
        return new NPSDialogFragment();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        rootView = inflater.inflate(R.layout.fragment_nps, container, false);
        ButterKnife.bind(this, rootView);

        // Must follow the rootView assignment and ButterKnife.bind, because it searches rootView
        // for the containers; it also creates the view model.
        setupRatingButtons();

        return rootView;
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        // Visibilities are stored as booleans, so INVISIBLE and GONE both save as false and are
        // restored as GONE.
        NPSDialogFragmentInstanceState bundleState = new NPSDialogFragmentInstanceState();

        bundleState.isSkipButtonVisible = mSkipButton.getVisibility() == View.VISIBLE;
        bundleState.isWriteMessageButtonVisible = mWriteMessageButton.getVisibility() == View.VISIBLE;
        bundleState.isReviewButtonVisible = mReviewButton.getVisibility() == View.VISIBLE;
        bundleState.isSubmitButtonVisible = mSubmitButton.getVisibility() == View.VISIBLE;
        bundleState.isRatingAnswerTextViewVisible = mRatingAnswerTextView.getVisibility() == View.VISIBLE;
        bundleState.selectedToggle = selectedRating;
        bundleState.ratingAnswerText = mRatingAnswerTextView.getText().toString();

        bundleState.writeToBundle(outState);


        super.onSaveInstanceState( outState );
    }

    @Override
    public void onCancel( DialogInterface dialog ) {
        // The view model is told about the cancel before the default DialogFragment cancel
        // handling runs.
        viewModel.dialogCancelled.call(null);

        super.onCancel( dialog );
    }

    @Override
    public void onViewStateRestored( Bundle savedInstanceState ) {
        super.onViewStateRestored( savedInstanceState );

        // The bundle is null on first creation, so only a re-created dialog restores state.
        if( savedInstanceState != null )
        {
            NPSDialogFragmentInstanceState bundleState = NPSDialogFragmentInstanceState.fromBundle( savedInstanceState );

            mSkipButton.setVisibility( bundleState.isSkipButtonVisible ? View.VISIBLE : View.GONE );
            mWriteMessageButton.setVisibility( bundleState.isWriteMessageButtonVisible ? View.VISIBLE : View.GONE );
            mReviewButton.setVisibility( bundleState.isReviewButtonVisible ? View.VISIBLE : View.GONE );
            mSubmitButton.setVisibility( bundleState.isSubmitButtonVisible ? View.VISIBLE : View.GONE );
            mRatingAnswerTextView.setVisibility( bundleState.isRatingAnswerTextViewVisible ? View.VISIBLE : View.GONE );
            mRatingAnswerTextView.setText( bundleState.ratingAnswerText );
            selectedRating = bundleState.selectedToggle;

            //if we have a rating selected we need to make sure the rating buttons are highlighted as well
            if( selectedRating != -1 )
            {
                // Checked states of the toggles are set again here so they match the restored
                // rating.
                updateRatingSelection( selectedRating );

                // Replays the restored rating with false as the second argument, where a tap in
                // ratingClickListener passes true.
                viewModel.ratingSelected.call(new NPSViewModel.NPSRatingInformation(selectedRating, false));
            }
        }
    }

    /**
     * Looks in the activity's manager for a fragment already registered under TAG and reuses it.
     * It calls show only when that instance is not added, so repeated calls do not stack dialogs.
     * The instance this method is called on is shown only if it is the one found under TAG.
     */
    public void show(FragmentActivity activity)
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        NPSDialogFragment dialog = (NPSDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null)
        {
            dialog = NPSDialogFragment.newInstance();
        }
        if (!dialog.isAdded())
        {
            dialog.show(fragmentManager, TAG);
        }
    }

    private void setupRatingButtons() {
        // requestFeature must come before the dialog's content is set, and DialogFragment sets
        // that content after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The view model comes into existence here, so every use of viewModel requires
        // onCreateView to have run first.
        viewModel = new NPSViewModel(getActivity());

        // Starts a fresh list so a re-created view does not keep toggles from an earlier layout.
        ratingButtons = new ArrayList<>();
        LinearLayout container;

        // Every child of both containers is cast to ToggleButton, so a child of any other type
        // throws ClassCastException.
        container = ButterKnife.findById(rootView, R.id.containerRatings0_5);
        for(int numberOfButtons=0;numberOfButtons<container.getChildCount();numberOfButtons++)
        {
            ToggleButton button = (ToggleButton) container.getChildAt(numberOfButtons);
            button.setOnClickListener(ratingClickListener);
            ratingButtons.add(button);
        }
        container = ButterKnife.findById(rootView, R.id.containerRatings6_9);
        for(int numberOfButtons=0;numberOfButtons<container.getChildCount();numberOfButtons++)
        {
            ToggleButton button = (ToggleButton) container.getChildAt(numberOfButtons);
            button.setOnClickListener(ratingClickListener);
            ratingButtons.add(button);
        }
    }

    /**
     * Checks the toggle whose on-text parses to rating and unchecks every other toggle; if none
     * matches, all end up unchecked.
     */
    private void updateRatingSelection( int rating )
    {
        for( ToggleButton ratingButton : ratingButtons )
        {

            ratingButton.setChecked( Integer.parseInt( ratingButton.getTextOn().toString() ) == rating );
        }
    }

    final void showPositiveState() {


        // The answer text is the thanks string, a space, then the positive message. Review and
        // submit are shown while skip and write-message are hidden.
        String answerText = getResources().getString(R.string.nps_thanks) + " " + getString( R.string.rr_positive_android );

        mRatingAnswerTextView.setText(answerText);
        mRatingAnswerTextView.setVisibility(View.VISIBLE);

        mSkipButton.setVisibility( View.GONE );
        mWriteMessageButton.setVisibility( View.GONE );
        mReviewButton.setVisibility( View.VISIBLE );
        mSubmitButton.setVisibility( View.VISIBLE );
    }

    final void showNegativeState() {



        // This mirrors the positive state, except that write-message is shown in place of review.
        String answerText = getResources().getString(R.string.nps_thanks) + " " + getString( R.string.rr_negative );

        mRatingAnswerTextView.setText(answerText);
        mRatingAnswerTextView.setVisibility(View.VISIBLE);

        mSkipButton.setVisibility( View.GONE );
        mReviewButton.setVisibility( View.GONE );
        mWriteMessageButton.setVisibility( View.VISIBLE );
        mSubmitButton.setVisibility( View.VISIBLE );
    }

    @OnClick(R.id.npsSkipButton)
    public void onSkipClicked() {
        // The view model gets the skip event before the dialog is dismissed; the other three
        // handlers follow the same order.
        viewModel.skipClicked.call(null);
        dismiss();
    }

    @OnClick(R.id.npsWriteMessageButton)
    public void onWriteMessageButtonClicked() {
        viewModel.writeMessageClicked.call(null);
        dismiss();
    }

    @OnClick(R.id.npsReviewButton)
    public void onReviewButtonClicked() {
        viewModel.reviewClicked.call(null);
        dismiss();
    }

    @OnClick(R.id.npsSubmitButton)
    public void onSubmitButtonClicked() {
        viewModel.submitClicked.call(null);
        dismiss();
    }

    @Override
    protected void initViews()
    {
        // Each subscription ends with the lifecycle through bindToLifecycle and delivers on the
        // main thread, because the handlers change views and start activities.
        viewModel.ratingResult()
                .compose(bindToLifecycle())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(nps -> {
                    // Ratings 6 and below take the negative branch. Example: 6 gives the negative
                    // state, and 7 gives the positive state.
                    if( nps.rating<= 6 )
                    {
                        showNegativeState();
                    }
                    else
                    {
                        showPositiveState();
                    }
                });

        viewModel.writeMessageIntent()
                .compose(bindToLifecycle())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(writeMessage -> {
                    // resolveActivity returns null when no installed activity handles the intent;
                    // the intent is then dropped instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (writeMessage.resolveActivity(getActivity().getPackageManager()) != null)
                        getActivity().startActivity(writeMessage);
                });

        viewModel.reviewIntent()
                .compose(bindToLifecycle())
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(review -> {
                    if (review.resolveActivity(getActivity().getPackageManager()) != null)
                        getActivity().startActivity(review);
                });
    }
}

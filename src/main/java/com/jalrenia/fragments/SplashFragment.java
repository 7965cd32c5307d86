/*
 * Runs the app's start screen: it animates the logo and then reveals the search field, microphone
 * and search button, while a view model fetches app-start information in the background. Flags
 * shared between the view model subscriptions and the animation callbacks settle which of the two
 * finishes last, and that one starts the claim animation or hands off to the main screen. A tap
 * either animates the search field up into the toolbar and posts a HideSplashFragmentEvent on the
 * event bus, or, while the extras are still missing, records the intended action and shows a
 * progress wheel until they arrive. Errors show a tappable error area that retries the session
 * call, and choosing a locale restarts the activity.
 */
package com.jalrenia.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalrenia.R;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.network.ApiClientConfigurationProvider;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.preferences.GeneralPreferences;
import com.jalrenia.ui.views.RobotoButton;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.TrivagoDialog;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.DialogUtils;
import com.jalrenia.util.events.HideSplashFragmentEvent;
import com.jalrenia.util.listener.AnimationEndListener;
import com.jalrenia.util.providers.LocationProvider;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.viewmodel.SplashActivityViewModel;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment shown at app start with the trivago logo and the search field
 */
public class SplashFragment extends Fragment implements DialogUtils.DialogLocaleSelectionListener {

    /**
     * The injected views are null until ButterKnife.inject runs in onCreateView, so setUp and
     * every animation method must run after that call.
     */
    @InjectView(R.id.splashScreenContainer)
    View mSplashScreenContainer;

    @InjectView(R.id.splashErrorContainer)
    View mErrorContainer;
    @InjectView(R.id.splashLogoContainer)
    View mLogoContainer;
    @InjectView(R.id.splashLogo)
    ImageView mLogo;
    @InjectView(R.id.splashLogoClaimContainer)
    View mClaimContainer;
    @InjectView(R.id.splashLogoClaim)
    RobotoTextView mClaim;
    @InjectView(R.id.splashViews)
    View mSplashViews;

    @InjectView(R.id.splashSearchFieldContainer)
    View mSearchFieldContainer;
    @InjectView(R.id.splashSearchFieldBackground)
    View mSearchFieldBackground;
    @InjectView(R.id.splashSearchText)
    RobotoTextView mSearchText;
    @InjectView(R.id.splashMicrophone)
    View mSearchMicrophone;
    @InjectView(R.id.splashSearchIcon)
    ImageView mSearchIcon;
    @InjectView(R.id.splashSearchButton)
    RobotoButton mSearchButton;

    @InjectView(R.id.splashProgressWheel)
    View mProgressWheel;
    @InjectView(R.id.splashLoadingViews)
    View mLoadingViews;
    @InjectView(R.id.selectEndpointButton)
    Button mSelectEndpointButton;

    /**
     * These collaborators are created in setUp; mAppSessionPreferences is assigned there but not
     * read again in this class.
     */
    ABCTestingPreferences mAbcTestingPreferences;
    AppSessionPreferences mAppSessionPreferences;
    VersionProvider mVersionProvider;

    /**
     * Released in onDestroy, which null-checks it in case setUp never ran.
     */
    TrivagoDialog mDialogs;

    /**
     * Built in setUp from the activity's intent; its subjects feed addSubscriptions, and its
     * app-session registration is paired with the unregister in onDestroy.
     */
    SplashActivityViewModel mSplashActivityViewModel;
    /**
     * Holds every view model subscription so onDestroy can clear them together.
     */
    CompositeSubscription subscriptions;


    /**
     * states before or after AppSession call
     */
    private Boolean mSwitchToMainActivityWithSearch = null;
    /**
     * Set when the reveal animation ends before the extras arrive; the extras subscriber then
     * starts the claim animation itself.
     */
    boolean mAnimationsFinished;
    /**
     * Set by appStartedByDeeplinkSubject; it replaces the reveal and tap flow with a direct
     * hand-off.
     */
    boolean mStartedViaDeeplink = false;
    /**
     * Together with the next flag this forms a handshake between the end of the unflatten
     * animation and the arrival of the extras. Whichever comes first sets the other's flag, and
     * the second calls startMainActivityWithoutTransition. For example, if the animation ends
     * first, this flag is set and the wheel shows; the extras subscriber then sees it and hands
     * off.
     */
    boolean mStartDeeplinkSearchAfterAppSessionCall = false;
    boolean mStartDeeplinkSearchAfterRotationAnimation = false;

    /**
     * Horizontal padding in pixels, derived from the screen width in onCreateView and subtracted
     * from every logo x shift.
     */
    int mOuterPadding;
    /**
     * X shift that centres the logo on screen; computed after layout in startSplashAnimation and
     * read by startClaimAnimation, so it stays 0 until then.
     */
    float mLogoOffset;

    /**
     * App-start information; null until appStartInformationPreparedSubject emits or saved state
     * restores it. Many branches test it for null to tell whether the session call has finished.
     */
    Bundle mExtras;

    /**
     * Set by trivagoLocaleIsNullSubject or restored state; the dialog itself is only shown after
     * the unflatten animation or on restore.
     */
    boolean mShowLocaleSelectionDialog = false;
    Dialog mLocaleSelectionDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment framework.
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        // Must run before setUp, which reads and changes the injected views.
        ButterKnife.inject(this, view);
        // With a screen 1080 pixels wide and a percentage of 5, the next lines give 1080 * 5 / 100
        // = 54 pixels. Multiplying before dividing leaves integer truncation to the last step.
        int outerPaddingPercentage = getResources().getInteger(R.integer.hotel_list_outer_spacing_percentage);
        // mOuterPadding is used again as a correction in every logo translation below.
        mOuterPadding = getResources().getDisplayMetrics().widthPixels * outerPaddingPercentage / 100;

        // Only the left and right padding are replaced; the top and bottom keep the layout's
        // values.
        if (view.getPaddingLeft() != mOuterPadding) {
            view.setPadding(mOuterPadding, view.getPaddingTop(), mOuterPadding, view.getPaddingBottom());
        }

        // Runs after injection so it can adjust the views, and before onActivityCreated, which
        // needs the view model it creates.
        setUp();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with registerForAppSessionClientUpdates in setUp.
        mSplashActivityViewModel.unregisterFromAppSessionClientUpdates();
        if (mDialogs != null) {
            mDialogs.onDestroy();
        }
        if (mLocaleSelectionDialog != null) {
            mLocaleSelectionDialog.dismiss();
        }
        // clear unsubscribes every subscriber, so a late emission no longer touches views or the
        // activity after destruction.
        subscriptions.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The saved extras let a recreated fragment skip waiting for the session call; the other
        // two values rebuild the error area and the locale dialog in onActivityCreated.
        outState.putBundle("app_session_extras", mExtras);
        outState.putBoolean("error_message_visible", mErrorContainer.getVisibility() == View.VISIBLE);
        outState.putBoolean("selection_dialog_shown", mShowLocaleSelectionDialog);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The restore path skips every animation and puts the views straight into their final
        // state.
        if (savedInstanceState != null) {
            mExtras = savedInstanceState.getBundle("app_session_extras");
            // For example, an elements height of 48 px plus a large margin of 16 px gives 64, so
            // the logo container sits 64 px higher, the same rise that moveLogoAnimation applies
            // during a fresh start.
            int logoToClaimDiff = (int) (getResources().getDimension(R.dimen.splash_screen_elements_height) + getResources().getDimension(R.dimen.marginLarge));
            mLogoContainer.setY(-logoToClaimDiff);
            mLogo.setImageResource(R.drawable.logo_splash);
            mSplashViews.setVisibility(View.VISIBLE);
            mSplashViews.setLayerType(View.LAYER_TYPE_NONE, null);

            // "175+" is shown when there are no saved extras or their partner count is empty.
            String partnerSitesCount = "175+";
            if (mExtras != null) {
                partnerSitesCount = mExtras.getString("partner_sites_count").equals("") ? "175+" : mExtras.getString("partner_sites_count");
            }
            // On tablets, replace inserts a line break before every occurrence of the count in the
            // formatted claim. For example, "compare 200 sites" becomes "compare \n200 sites".
            if (DeviceUtils.isRunningOnTablet(getActivity())) {
                mClaim.setText(getString(R.string.splash_logo_claim, partnerSitesCount).replace(partnerSitesCount, "\n" + partnerSitesCount));
            } else {
                mClaim.setText(getString(R.string.splash_logo_claim, partnerSitesCount));
            }
            mClaimContainer.setVisibility(View.VISIBLE);
            mLogo.setScaleType(ImageView.ScaleType.FIT_END);
            if (savedInstanceState.getBoolean("error_message_visible")) {
                mErrorContainer.setVisibility(View.VISIBLE);
            }
            // The dialog is rebuilt and shown again because only the flag survived in the saved
            // state.
            if (savedInstanceState.getBoolean("selection_dialog_shown")) {
                mShowLocaleSelectionDialog = true;
                mLocaleSelectionDialog = DialogUtils.getLocaleSelectionDialog(getActivity(), this);
                mLocaleSelectionDialog.show();
            }
        } else {
            // A fresh start triggers initialization first; its results come back through the
            // subscriptions that setUp added.
            mSplashActivityViewModel.startInitialization();
            startSplashAnimation();
        }
    }

    public void setUp() {
        mAppSessionPreferences = new AppSessionPreferences(getActivity());
        mDialogs = new TrivagoDialog(getActivity());
        mVersionProvider = new VersionProvider(getActivity().getApplicationContext());
        subscriptions = new CompositeSubscription();
        // The view model is built from the activity and its launch intent.
        mSplashActivityViewModel = SplashActivityViewModel.defaultViewModel(getActivity(), getActivity().getIntent());
        mSplashActivityViewModel.registerForAppSessionClientUpdates();

        mAbcTestingPreferences = new ABCTestingPreferences(getActivity());

        // The microphone is hidden on phones when this test is enabled; the next check hides it on
        // any device without speech recognition, whatever the test says.
        if (!DeviceUtils.isRunningOnTablet(getActivity()) && mAbcTestingPreferences.isTestEnabled(ABCTest.NO_MICROPHONE_ON_PHONES)) {
            mSearchMicrophone.setVisibility(View.GONE);
        }

        if (!DeviceUtils.isSpeechRecognitionAvailable(getActivity())) {
            mSearchMicrophone.setVisibility(View.GONE);
        }

        // The claim starts with the "175+" count until the extras supply the real one; on tablets
        // the line break goes straight into the format argument.
        if (DeviceUtils.isRunningOnTablet(getActivity())) {
            mClaim.setText(getString(R.string.splash_logo_claim, "\n" + "175+"));
        } else {
            mClaim.setText(getString(R.string.splash_logo_claim, "175+"));
        }

        // This provider is used only to ask whether location is enabled.
        LocationProvider locationProvider = new LocationProvider(getActivity(), null);
        //Doesn't allow location access - the user will have to use the search field to initiate a search
        if (!locationProvider.isLocationEnabled() || mVersionProvider.isAmazonBuild()) {
            // The location icon is hidden, and the text gets a medium-large left padding of its
            // own. Phones show the last known suggestion if one exists; tablets, and phones
            // without a saved suggestion, show the prompt.
            mSearchIcon.setVisibility(View.GONE);
            GeneralPreferences mGeneralPrefs = new GeneralPreferences(getActivity());
            ISuggestion lastKnownSuggestion = mGeneralPrefs.getLastKnownSuggestion();
            int leftPadding = (int) getActivity().getResources().getDimension(R.dimen.paddingMediumLarge);

            mSearchText.setPadding(leftPadding, mSearchText.getPaddingTop(), mSearchText.getPaddingRight(), mSearchText.getPaddingBottom());
            if (lastKnownSuggestion != null && !DeviceUtils.isRunningOnTablet(getActivity())) {
                mSearchText.setText(lastKnownSuggestion.getSuggestionText());
            } else {
                mSearchText.setText(R.string.splash_voice_recognition_prompt);
            }
        }

        // For example, an elements height of 96 px at density 2 gives 96 - 16 = 80 px. The
        // microphone becomes 80 px high and (int) (80 * 1.2) = 96 px wide.
        int heightPadding = (int) (getResources().getDimension(R.dimen.splash_screen_elements_height) - 8 * getResources().getDisplayMetrics().density);
        mSearchMicrophone.getLayoutParams().height = heightPadding;
        mSearchMicrophone.getLayoutParams().width = (int) (heightPadding * 1.2);

        // After the first layout, the progress wheel and the error container are padded so their
        // content starts below the bottom edge of the splash views in window coordinates. The
        // listener then removes itself, so this runs once.
        mSplashViews.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect splashViewsRect = new Rect();
                mSplashViews.getGlobalVisibleRect(splashViewsRect);
                mProgressWheel.setPadding(0, splashViewsRect.bottom, 0, 0);
                mErrorContainer.setPadding(0, splashViewsRect.bottom, 0, 0);
                mSplashViews.removeOnLayoutChangeListener(this);
            }
        });

        // Added last, so a subscriber that fires at once finds every view and collaborator in
        // place.
        addSubscriptions();
    }

    private void addSubscriptions() {
        subscriptions.add(
                mSplashActivityViewModel.trivagoLocaleIsNullSubject
                        .subscribe(present -> {
                            // Only records the request; the dialog appears when the unflatten
                            // animation ends, or on restore.
                            mShowLocaleSelectionDialog = true;
                        }));

        subscriptions.add(
                mSplashActivityViewModel.appStartInformationPreparedSubject
                        .subscribe(extras -> {
                            // Storing the extras first matters, because the later branches and any
                            // later tap test mExtras to pick the animated path.
                            mExtras = extras;
                            String partnerSitesCount;
                            // An empty count falls back to "175+", as in the restore path.
                            partnerSitesCount = extras.getString("partner_sites_count").equals("") ? "175+" : extras.getString("partner_sites_count");
                            if (DeviceUtils.isRunningOnTablet(getActivity())) {
                                mClaim.setText(getString(R.string.splash_logo_claim, partnerSitesCount).replace(partnerSitesCount, "\n" + partnerSitesCount));
                            } else {
                                mClaim.setText(getString(R.string.splash_logo_claim, partnerSitesCount));
                            }
                            LocationProvider locationProvider = new LocationProvider(getActivity(), null);
                            //Doesn't allow location access - the user will have to use the search field to initiate a search
                            if (!locationProvider.isLocationEnabled()) {
                                // Unlike setUp, this branch ignores the build check and does not
                                // change the text padding.
                                mSearchIcon.setVisibility(View.GONE);
                                GeneralPreferences mGeneralPrefs = new GeneralPreferences(getActivity());
                                ISuggestion lastKnownSuggestion = mGeneralPrefs.getLastKnownSuggestion();
                                if (lastKnownSuggestion != null && !DeviceUtils.isRunningOnTablet(getActivity())) {
                                    mSearchText.setText(lastKnownSuggestion.getSuggestionText());
                                } else {
                                    mSearchText.setText(R.string.splash_voice_recognition_prompt);
                                }
                            }

                            mSearchText.setHint(R.string.search_mask_current_location);

                            // The reveal already ended while waiting, so the claim starts here;
                            // otherwise the reveal's end listener starts it, since mExtras is now
                            // set.
                            if (mAnimationsFinished) {
                                startClaimAnimation();
                            }

                            // The second half of the deeplink handshake: hand off now if the
                            // animation already ended, or else leave the flag for the animation's
                            // end.
                            if (mStartedViaDeeplink) {
                                if (mStartDeeplinkSearchAfterAppSessionCall) {
                                    startMainActivityWithoutTransition();
                                } else {
                                    mStartDeeplinkSearchAfterRotationAnimation = true;
                                }
                            } else if (mSwitchToMainActivityWithSearch != null) {
                                // Reached only when a tap came in while the extras were null.
                                // False means the search button was tapped; true means the search
                                // field or the microphone was. Because mExtras is now set,
                                // startMainActivityTransition takes its animated branch.
                                if (!mSwitchToMainActivityWithSearch) {
                                    startMainActivityTransition(false, false);
                                } else {
                                    // The tag holds the showVoiceInput value that
                                    // startMainActivityTransition stored while waiting.
                                    startMainActivityTransition(true, (Boolean) mProgressWheel.getTag());
                                }
                            }
                        }));

        // Every API error message is routed to the error area and the progress wheel.
        subscriptions.add(
                mSplashActivityViewModel.apiErrorSubject
                        .subscribe(message -> showErrorDialog(message)));

        subscriptions.add(
                mSplashActivityViewModel.appStartedByDeeplinkSubject
                        .subscribe(v -> mStartedViaDeeplink = true));
    }

    /**
     * animations: splash logo rotates and moves from center to top, search views fade in
     */
    private void startSplashAnimation() {
        // The vertical distance the logo rises; it is recomputed the same way in each method that
        // needs it.
        int logoToClaimDiff = (int) (getResources().getDimension(R.dimen.splash_screen_elements_height) + getResources().getDimension(R.dimen.marginLarge));

        //rotate logo out and fade it before replacing its image
        ScaleAnimation rotateOut = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scaling y from 1 to 0 about the centre flattens the logo over 500 ms, and fill-after
        // keeps it flat until the bitmap swap.
        rotateOut.setDuration(500);
        rotateOut.setFillAfter(true);
        rotateOut.setInterpolator(new AccelerateInterpolator());

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.25f);
        fadeOutAnimation.setDuration(500);

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(true);
        set.addAnimation(rotateOut);
        set.addAnimation(fadeOutAnimation);

        mLogo.startAnimation(set);

        // Attached to the scale child, which fires when the flattening finishes; the set started a
        // few lines above.
        rotateOut.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The logo is swapped while flat, so the change is hidden. The claim is made
                // INVISIBLE rather than GONE so it keeps its layout space.
                Bitmap originalLogo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.logo_splash);
                mLogo.setImageBitmap(originalLogo);
                mClaimContainer.setVisibility(View.INVISIBLE);
                // Posting defers the work until after the next layout, so mLogo.getWidth reflects
                // the new bitmap. The guard stops it if the fragment was detached in the meantime.
                mLogo.post(() -> {
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    //Calculate target logo X-Position
                    mLogoOffset = getResources().getDisplayMetrics().widthPixels / 2f - mLogo.getWidth() / 2f - mLogoContainer.getPaddingLeft();

                    // The reverse of rotateOut: y scale grows from 0 to 1, decelerating, while the
                    // logo fades in.
                    ScaleAnimation rotateIn = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateIn.setDuration(500);
                    rotateIn.setInterpolator(new DecelerateInterpolator());

                    AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1.0f);
                    fadeInAnimation.setDuration(500);

                    // With a 1080 px screen, a 400 px logo and 40 px container padding,
                    // mLogoOffset is 540 - 200 - 40 = 300. Subtracting the 54 px outer padding
                    // gives a constant x shift of 246 that holds the logo centred while it
                    // unflattens.
                    TranslateAnimation keepXPositionAnimation = new TranslateAnimation(Animation.ABSOLUTE, mLogoOffset - mOuterPadding, Animation.ABSOLUTE, mLogoOffset - mOuterPadding, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                    keepXPositionAnimation.setDuration(500);

                    AnimationSet set = new AnimationSet(false);
                    set.setFillAfter(true);
                    set.addAnimation(rotateIn);
                    set.addAnimation(fadeInAnimation);
                    set.addAnimation(keepXPositionAnimation);

                    mLogo.startAnimation(set);

                    // The rest of the start sequence runs when the unflatten ends.
                    rotateIn.setAnimationListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //show dialog here, after rotateIn-animation
                            if (mShowLocaleSelectionDialog) {
                                mLocaleSelectionDialog = DialogUtils.getLocaleSelectionDialog(getActivity(), SplashFragment.this);
                                mLocaleSelectionDialog.show();
                            }

                            // A deeplink start skips the reveal: it either hands off now or shows
                            // the wheel and waits for the extras subscriber.
                            if (mStartedViaDeeplink) {
                                if (mStartDeeplinkSearchAfterRotationAnimation) {
                                    startMainActivityWithoutTransition();
                                } else {
                                    mStartDeeplinkSearchAfterAppSessionCall = true;
                                    mProgressWheel.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Replaces the set on mLogo, keeping the same x shift so the logo
                                // does not jump, and rises by logoToClaimDiff after a 350 ms
                                // delay. Fill-after keeps it raised.
                                TranslateAnimation moveLogoAnimation = new TranslateAnimation(Animation.ABSOLUTE, mLogoOffset - mOuterPadding, Animation.ABSOLUTE, mLogoOffset - mOuterPadding, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -logoToClaimDiff);
                                moveLogoAnimation.setDuration(500);
                                moveLogoAnimation.setStartOffset(350);
                                moveLogoAnimation.setFillAfter(true);
                                moveLogoAnimation.setInterpolator(new DecelerateInterpolator((float) 1.5));
                                mLogo.startAnimation(moveLogoAnimation);

                                // The search views start 2 * logoToClaimDiff lower, for example
                                // 128 px for a 64 px rise, and slide up into place while fading
                                // in, with the same delay as the logo.
                                TranslateAnimation moveViewsAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, logoToClaimDiff * 2, Animation.ABSOLUTE, 0.0f);
                                moveViewsAnimation.setDuration(500);
                                moveViewsAnimation.setStartOffset(350);
                                moveViewsAnimation.setInterpolator(new DecelerateInterpolator((float) 1.5));

                                AlphaAnimation appearAnimation = new AlphaAnimation(0f, 1f);
                                appearAnimation.setDuration(500);
                                appearAnimation.setStartOffset(350);

                                AnimationSet set = new AnimationSet(false);
                                set.addAnimation(moveViewsAnimation);
                                set.addAnimation(appearAnimation);
                                // Made visible just before the animation starts, so the views
                                // appear only through the fade.
                                mSplashViews.setVisibility(View.VISIBLE);
                                mSplashViews.startAnimation(set);
                                set.setAnimationListener(new AnimationEndListener() {
                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            mSplashViews.setLayerType(View.LAYER_TYPE_NONE, null);
                                        }
                                        // Whichever of this end and the extras subscriber runs
                                        // second starts the claim animation, so it runs once both
                                        // have happened.
                                        if (mExtras != null) {
                                            startClaimAnimation();
                                        } else {
                                            mAnimationsFinished = true;
                                        }
                                    }
                                });
                            }
                        }
                    });
                });
            }
        });
    }

    /**
     * animations: claim slides in, logo moves to the side
     */
    final void startClaimAnimation() {
        int logoToClaimDiff = (int) (getResources().getDimension(R.dimen.splash_screen_elements_height) + getResources().getDimension(R.dimen.marginLarge));

        // The claim slides in from half its own width to the left and is held at -logoToClaimDiff,
        // the same rise as the logo.
        TranslateAnimation claimTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.5f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -logoToClaimDiff, Animation.ABSOLUTE, -logoToClaimDiff);
        claimTranslateAnimation.setDuration(500);
        claimTranslateAnimation.setInterpolator(new DecelerateInterpolator());

        AlphaAnimation linearAnimation = new AlphaAnimation(0f, 1.0f);
        // The fade waits 150 ms and lasts 350 ms, so it ends together with the 500 ms slide.
        linearAnimation.setStartOffset(150);
        linearAnimation.setDuration(350);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(claimTranslateAnimation);
        set.addAnimation(linearAnimation);
        set.setFillAfter(true);

        // A hardware layer with a default Paint is used while the claim animates.
        mClaimContainer.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        mClaimContainer.setVisibility(View.VISIBLE);
        mClaimContainer.startAnimation(set);

        // horizontal offset of the logo image inside its view
        float values[] = new float[9];
        mLogo.getImageMatrix().getValues(values);
        // This offset is the x where the image content sits inside mLogo, which becomes the logo's
        // target shift.
        final float translateX = values[Matrix.MTRANS_X];

        // Starts from the centred shift the reveal left, mLogoOffset - mOuterPadding, so the logo
        // does not jump. It ends at translateX, still raised, and fill-after keeps it there.
        TranslateAnimation logoTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, mLogoOffset - mOuterPadding, Animation.ABSOLUTE, translateX, Animation.ABSOLUTE, -logoToClaimDiff, Animation.ABSOLUTE, -logoToClaimDiff);
        logoTranslateAnimation.setDuration(500);
        logoTranslateAnimation.setFillAfter(true);
        logoTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        mLogo.startAnimation(logoTranslateAnimation);
    }

    final void startMainActivityWithoutTransition() {
        // Used by the deeplink handshake; it skips every field animation and passes false for both
        // search and voice input along with the current extras.
        EventBus.getDefault().post(new HideSplashFragmentEvent(false, mExtras, false)); //hide fragment, start MainActivity
    }

    /**
     * switch to MainActivity, choosing between search-field/voice search from splash fragment
     */
    private void startMainActivityTransition(final Boolean startSearch, final Boolean showVoiceInput) {

        if (mExtras == null) {
            //setting these flags causes that the search will start automatically after the inital appSession call is done
            mSwitchToMainActivityWithSearch = true;

            //show rotating circle since we are waiting for the app-session call
            mProgressWheel.setVisibility(View.VISIBLE);
            // The tag carries showVoiceInput to the extras subscriber, which passes it back here
            // once the data arrives.
            mProgressWheel.setTag(showVoiceInput);

            // Hiding the loading views leaves only the progress wheel visible while waiting.
            mLoadingViews.setVisibility(View.GONE);
        } else {

            // Two density-independent pixels, for example 6 px at density 3.
            int padding = (int) (2 * getResources().getDisplayMetrics().density);

            float height = getResources().getDimension(R.dimen.toolbarHeight);
            // For example, a 168 px toolbar and a 120 px field background give (168 - 120) / 2 =
            // 24 px.
            final float centerOffset = (height - mSearchFieldBackground.getHeight()) / 2;
            // The container moves left by the splash views' left padding plus the outer padding,
            // and up so the field's top sits centerOffset below the screen's top. The field ends
            // vertically centred in the toolbar height.
            TranslateAnimation set1 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -mSplashViews.getPaddingLeft() - mOuterPadding, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -mSplashViews.getTop() + centerOffset);
            set1.setDuration(300);
            set1.setFillAfter(true);
            set1.setInterpolator(new DecelerateInterpolator((float) 1.5));
            mSearchFieldContainer.startAnimation(set1);

            // The background's height scales to the toolbar height, for example 168 / 120 = 1.4.
            float newTopHeight = height / (float) mSearchFieldBackground.getHeight();
            // For example, a 972 px wide container with 6 px padding and 54 px outer padding gives
            // (972 + 12 + 108) / 972 ≈ 1.12. The pivot is the left edge horizontally and the
            // centre vertically.
            float extendScale = (mSplashScreenContainer.getWidth() + padding * 2 + mOuterPadding * 2) / (float) mSearchFieldContainer.getWidth();
            ScaleAnimation grow = new ScaleAnimation(1.0f, extendScale, 1.0f, newTopHeight, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(300);
            grow.setFillAfter(true);
            mSearchFieldBackground.startAnimation(grow);

            // The text moves so that it starts 68 dp from the field's left edge. For example, 204
            // px at density 3 minus a 48 px left padding gives 156 px.
            float textXPosCorrection = (68 * getResources().getDisplayMetrics().density) - mSearchText.getPaddingLeft();
            TranslateAnimation searchTextTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, textXPosCorrection, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            searchTextTranslateAnimation.setDuration(200);
            searchTextTranslateAnimation.setFillAfter(true);
            searchTextTranslateAnimation.setInterpolator(new DecelerateInterpolator((float) 1.5));
            mSearchText.startAnimation(searchTextTranslateAnimation);

            // The microphone moves right by exactly the width the background gains, for example
            // 972 * 1.12 - 972 ≈ 117 px.
            float offsetPreText = mSearchFieldBackground.getWidth() * extendScale - mSearchFieldBackground.getWidth();
            TranslateAnimation searchTextTranslateAnimation2 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, offsetPreText, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
            searchTextTranslateAnimation2.setDuration(250);
            searchTextTranslateAnimation2.setFillAfter(true);
            mSearchMicrophone.startAnimation(searchTextTranslateAnimation2);

            // This one fade object is shared by the logo set and the search button set.
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(300);
            fadeOut.setFillAfter(true);

            int logoToClaimDiff = (int) (getResources().getDimension(R.dimen.splash_screen_elements_height) + getResources().getDimension(R.dimen.marginLarge));

            // The logo container starts at its current position, since the splash animation only
            // lifted the logo inside it, and ends above the top of the screen.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -(mLogoContainer.getTop() + logoToClaimDiff));
            translateAnimation.setDuration(300);
            translateAnimation.setInterpolator(new DecelerateInterpolator((float) 1.5));
            AnimationSet set = new AnimationSet(false);
            set.setFillAfter(true);
            set.addAnimation(fadeOut);
            set.addAnimation(translateAnimation);
            mLogoContainer.startAnimation(set);


            // The search button rises and fades by the same distance as the logo container.
            TranslateAnimation translateAnimationSearchButton = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -(mLogoContainer.getTop() + logoToClaimDiff));
            translateAnimationSearchButton.setDuration(300);
            translateAnimationSearchButton.setInterpolator(new DecelerateInterpolator((float) 1.5));
            AnimationSet set2 = new AnimationSet(false);
            set2.setFillAfter(true);
            set2.addAnimation(fadeOut);
            set2.addAnimation(translateAnimationSearchButton);
            mSearchButton.startAnimation(set2);

            // Attached to the 300 ms container move, so the hand-off happens once the field has
            // reached the toolbar.
            set1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // only switch while the app session extras are available
                    if (mExtras != null) {
                        EventBus.getDefault().post(new HideSplashFragmentEvent(startSearch, mExtras, showVoiceInput)); //hide fragment, start MainActivity
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @OnClick(R.id.splashErrorContainer)
    public void errorContainerClicked(final View view) {
        // The tapped view, here the error area, fades out over 500 ms before it is hidden.
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        view.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // Retries the session call; its results come back through the same subscriptions.
                mSplashActivityViewModel.startAppSessionCall();
            }
        });
    }

    public void showErrorDialog(final String message) {
        // The wheel shows at once; the error area is made visible now, but its fade-in waits 2500
        // ms.
        mProgressWheel.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setStartOffset(2500);
        animation.setDuration(500);
        mErrorContainer.setVisibility(View.VISIBLE);
        mErrorContainer.startAnimation(animation);
        // The wheel is hidden after 2500 ms, the moment the error area starts fading in.
        mProgressWheel.postDelayed(() -> mProgressWheel.setVisibility(View.GONE), 2500);
        // Outside release builds, a button to switch the API endpoint appears as well.
        if (!new VersionProvider(getActivity()).isReleaseBuild()) {
            mSelectEndpointButton.setVisibility(View.VISIBLE);
            mSelectEndpointButton.setOnClickListener(v -> showAPIEndpointDialog());
        }
    }

    private void showAPIEndpointDialog() {
        ApiClientConfigurationProvider configProvider = new ApiClientConfigurationProvider(getActivity());
        ABCTestingPreferences prefs = new ABCTestingPreferences(getActivity());

        final List<String> availableEndpoints = configProvider.getEndpointList();
        final String activeEndpoint = configProvider.getApiEndpoint();

        // If the active endpoint is not in the list, indexOf returns -1 and no item starts out
        // checked.
        int checkedItem = availableEndpoints.indexOf(activeEndpoint);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Each choice is saved at once through the preferences; the dialog stays open until retry
        // is pressed.
        builder.setTitle("Choose Network")
                .setSingleChoiceItems(availableEndpoints.toArray(new String[availableEndpoints.size()]), checkedItem, (dialog, which) -> prefs.setApiEndpoint(availableEndpoints.get(which)));

        // Retry reuses the error container's click path, which fades the error area and restarts
        // the session call.
        builder.setPositiveButton(R.string.retry, (dialogInterface, i) ->
        {
            // trigger Appsession call again
            errorContainerClicked(mErrorContainer);
            dialogInterface.dismiss();
        });
        // The dialog cannot be cancelled, so retry is the only way it closes.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onLocaleSelected(TrivagoLocale locale) {
        mLocaleSelectionDialog.dismiss();
        mSplashActivityViewModel.setLocale(locale);
        mSplashActivityViewModel.removeLastKnownSuggestion();
        //restart activity
        Intent mStartActivity = getActivity().getIntent();
        // The activity is finished and relaunched with the same intent, so it rebuilds with the
        // new locale.
        getActivity().finish();
        getActivity().startActivity(mStartActivity);
    }

    /**
     * user clicks on "search field" instead of "search button"
     */
    @OnClick(R.id.splashSearchText)
    public void onSearchFieldClicked() {
        TrackingClient client = ApiDependencyConfiguration.getInstance(getActivity()).getTrackingClient();
        // The search intent is tracked before the transition starts.
        client.trackEvent(0, 0, TrackingParameter.USER_WANTS_TO_SEARCH, "1");
        // Search with no voice input; without extras this waits for them.
        startMainActivityTransition(true, false);
    }

    /**
     * user clicks on "microphone" instead of "search button"
     */
    @OnClick(R.id.splashMicrophone)
    public void onMicrophoneClicked() {
        // Search with voice input; the flag reaches HideSplashFragmentEvent either now or after
        // the extras arrive.
        startMainActivityTransition(true, true);
    }

    /**
     * user clicks on "search button" instead of "search field"
     */
    @OnClick(R.id.splashSearchButton)
    public void searchButtonClicked() {
        // With extras, the animated hand-off runs without a search. Without them, false is
        // recorded so the extras subscriber later runs the same transition.
        if (mExtras != null) {
            startMainActivityTransition(false, false);
        } else {
            //setting these flags causes that the search will start automatically after the inital appSession call is done
            mSwitchToMainActivityWithSearch = false;

            //show rotating circle since we are waiting for the app-session call
            mProgressWheel.setVisibility(View.VISIBLE);

            mLoadingViews.setVisibility(View.GONE);
        }
    }

}

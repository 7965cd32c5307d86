/*
 * Runs the launch screen. It restores saved state, gets configuration objects, chooses one of two
 * layouts, and then binds two view models whose Rx streams drive the later UI steps. Start
 * requests from search, the microphone, the button or a deeplink may arrive before extrasLoaded
 * emits. In that case they are held in pendingStartMain, deeplinkPending or the progress wheel's
 * tag, and replayed when loading completes. Handing off to the main screen finishes this activity.
 * Alongside this it reads saved Google credentials for sign-in, starts AppsFlyer and BlueKai
 * tracking, and offers a locale picker.
 */
package com.jalrenia.activities;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerLib;
import com.bluekai.sdk.BlueKai;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.jalrenia.TrivagoApplication;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.memberarea.domain.LoginUseCase;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.accounts.oauth2.AccountsApiOAuth2AccessTokenManager;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.DeeplinkAction;
import com.jalrenia.models.SearchFieldInformation;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.network.tracking.ThirdPartyTracker;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.ui.views.LocaleSelectionView;
import com.jalrenia.ui.views.MALoginStateView;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.ui.views.snackbar.TrivagoSnackbar;
import com.jalrenia.util.ABCTestingUtils;
import com.jalrenia.util.AVDUtil;
import com.jalrenia.util.AppUtils;
import com.jalrenia.util.BlueKaiUtils;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.DialogUtils;
import com.jalrenia.util.HockeyUtil;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.UIUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.DependencyUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.listener.AnimationEndListener;
import com.jalrenia.util.listener.AnimatorListenerEnd;
import com.jalrenia.util.providers.VersionProvider;
import com.jalrenia.util.rx.RxLifecycleActionBarActivity;
import com.jalrenia.util.rx.RxViewModel;
import com.jalrenia.v2api.models.Pair;
import com.jalrenia.viewmodel.LocaleSelectionViewModel;
import com.jalrenia.viewmodel.SimplifiedHomepageUserViewModel;
import com.jalrenia.viewmodel.SplashActivityViewModel;
import com.jalrenia.youzhan.R;

import icepick.Icepick;
import icepick.State;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashActivity extends RxLifecycleActionBarActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    // Internal request codes.
    private static final int RC_CREDENTIAL_READ = 1;

    @Nullable
    @BindView(R.id.activity_splash_background_image)
    protected ImageView mBackgroundImage;
    @Nullable
    @BindView(R.id.splashMicrophone)
    protected View mSearchMicrophone;
    @Nullable
    @BindView(R.id.splashViews)
    protected View mSplashViews;
    @Nullable
    @BindView(R.id.splashBaseView)
    protected View mSplashBaseView;
    @Nullable
    @BindView(R.id.splashLogo)
    protected ImageView mLogo;
    @Nullable
    @BindView(R.id.splashLogoClaim)
    protected TrivagoTextView mClaim;
    @Nullable
    @BindView(R.id.splashPositionIcon)
    protected ImageView mSearchIcon;
    @BindView(R.id.splashProgressWheel)
    protected View mProgressWheel;
    @Nullable
    @BindView(R.id.splashErrorContainer)
    protected View mErrorContainer;
    @BindView(R.id.selectEndpointButton)
    protected Button mSelectEndpointButton;
    @Nullable
    @BindView(R.id.splashSearchText)
    protected TrivagoTextView mSearchText;
    @Nullable
    @BindView(R.id.activity_splash_locale_widget_flag)
    protected ImageView mLocaleWidgetFlag;
    @Nullable
    @BindView(R.id.activity_splash_locale_widget_text)
    protected TextView mLocaleWidgetText;
    @Nullable
    @BindView(R.id.activity_splash_locale_widget)
    protected LinearLayout mLocaleWidget;
    /**
     * Set when the welcome-back snackbar is dismissed, or when the locale snackbar is shown, so
     * that animateClaim does not show the welcome message again after a restore.
     */
    @State
    protected boolean mWelcomeSnackBarIsDismissed;
    @Nullable
    @BindView(R.id.simplifiedHomepageMALoginStateView)
    protected MALoginStateView mMALoginStateView;

    @BindView(R.id.imageViewSplashSignIn)
    protected FloatingActionButton mImageViewSignIn;

    @BindView(R.id.textViewSplashSignIn)
    protected TextView mTextViewSignIn;

    /**
     * Kept across restores so that animateClaim does not replay the fade after it has once
     * finished.
     */
    @State
    protected boolean mClaimAnimationEnd;
    /**
     * Null until the view model delivers the search field text; when it survives a restore,
     * setupViews and bindViewModels skip loading it again.
     */
    @Nullable
    @State
    protected SearchFieldInformation mSearchFieldInformation;
    /**
     * Start data delivered by extrasLoaded; null means loading has not finished, and the start
     * paths test this before handing off.
     */
    @State
    Bundle mExtras;
    SplashActivityViewModel viewModel;
    SimplifiedHomepageUserViewModel homepageUserViewModel;
    /**
     * Three states: null means no start was requested; false means the search button was pressed
     * before the extras loaded; true means a deferred start is waiting, with its voice-input flag
     * kept as the progress wheel's tag.
     */
    Boolean pendingStartMain = null;
    /**
     * True while the locale dialog is open; onRestoreInstanceState opens the dialog again when
     * this comes back set.
     */
    @State
    boolean mShowLocaleSelectionDialog = false;
    Dialog localeDialog;
    boolean playServicesAvailable;
    GoogleApiClient googleApiClient;

    BlueKai blueKai;

    /**
     * The last deeplink delivered by the view model; null or COLD_START means there is no deeplink
     * start.
     */
    DeeplinkAction deeplinkAction = null;
    /**
     * Set by the deeplink subscriber when the deeplink arrives before the extras; the extras
     * subscriber then starts it.
     */
    boolean deeplinkPending = false;
    /**
     * Set by the extras subscriber when the extras arrive before a deeplink; whichever of the two
     * events comes second starts the main screen.
     */
    boolean deeplinkReady = false;

    @State
    protected boolean mStartVoiceRecognition = false;
    /**
     * Set by a search request, then written to session preferences by startMainActivityWithSearch
     * before the handoff.
     */
    @State
    protected boolean mExpandToolbar = false;
    /**
     * Stays false until viewsReady and dataReady have both emitted; until then taps on the search
     * field and the microphone are ignored.
     */
    @State
    protected boolean mAllowTransitionToMainActivity = false;
    /**
     * Set on the app-start event and passed into the SplashActivityViewModel constructor the next
     * time the activity is created.
     */
    @State
    protected boolean mAppSessionStarted = false;
    /**
     * Set once a credential request has returned, whatever the outcome, and passed into the user
     * view model on recreation.
     */
    @State
    protected boolean mGoogleLoginTried = false;
    /**
     * True while the credential picker started by startResolutionForResult is open, so a second
     * sign-in event does not launch another picker; cleared when its result arrives or when
     * launching it throws.
     */
    @State
    protected boolean mIsResolving = false;

    /**
     * Marks an instance that onCreate finished at once; onDestroy then skips the cleanup of the
     * dialog and client, which were never created.
     */
    private boolean isRelaunch = false;

    private MainActivityIntentArguments intentArguments;
    private DeviceUtils deviceUtils;
    private VersionProvider versionProvider;
    ABCTestingPreferences abcTestingPreferences;
    /**
     * Latest value from observeLoggedInState; animateClaim reads it to decide whether to show the
     * welcome-back snackbar.
     */
    boolean isLoggedIn = false;

    AppSessionPreferences sessionPreferences;
    TrackingClient trackingClient;

    @Override
    protected void injectDependencies() {
    }

    /**
     * Returns no base-class view model; setupViews builds this screen's two view models itself.
     */
    @Nullable
    @Override
    protected RxViewModel createViewModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TrivagoApplication.setEnabled(true);
        super.onCreate(savedInstanceState);
        // Restores the @State fields right after super, so that later steps in onCreate, including
        // setupViews, see the saved values.
        Icepick.restoreInstanceState(this, savedInstanceState);
        Intent intent = getIntent();

        String action = intent.getAction();
        // A launcher MAIN intent reaching an activity that is not its task root means the app
        // already runs in this task, so finishing returns the user to the screen already on top of
        // it.
        if (!isTaskRoot()
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && action != null && action.equals(Intent.ACTION_MAIN)) {
            // avoid relaunch of SplashActivity if app is already open
            // and user is launching it again via the launcher
            isRelaunch = true;
            finish();

        } else {
            ApiDependencyConfiguration apiDependencyConfiguration = (ApiDependencyConfiguration) DependencyConfigurationProvider
                    .getInstance(getApplicationContext())
                    .getConfiguration("ApiDependencyConfiguration");

            InternalDependencyConfiguration internalDependencyConfiguration = InternalDependencyConfiguration.getInstance
                    (getApplicationContext());

            sessionPreferences = apiDependencyConfiguration.getAppSessionPreferences();
            trackingClient = apiDependencyConfiguration.getTrackingClient();

            // Gates the GoogleApiClient setup and, later, the credential reads in bindViewModels.
            playServicesAvailable = new GooglePlayServiceVerifier(this).isAvailable();

            if (playServicesAvailable) {
                // Initialize the GoogleApiClient for reading credentials.
                if (googleApiClient != null) {
                    // Releases an earlier client from auto-management before building a new one,
                    // because enableAutoManage allows only one managed client per id for an
                    // activity.
                    googleApiClient.stopAutoManage(this);
                }

                // enableAutoManage ties connecting and disconnecting to this activity's lifecycle
                // and sends connection failures to onConnectionFailed.
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .enableAutoManage(this, this)
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
            }

            abcTestingPreferences = new ABCTestingPreferences(getApplicationContext());
            deviceUtils = internalDependencyConfiguration.getDeviceUtils();
            versionProvider = internalDependencyConfiguration.getVersionProvider(getApplicationContext());

            apiDependencyConfiguration.getSpiderDetector().setActivity(this);

            // the launch extras decide whether all ABC tests are disabled or enabled
            if (intent.getExtras() != null) {
                // The "noctests" key defaults to false, so a launch that has extras but not this
                // flag turns all tests back on; a launch without extras leaves the test settings
                // as they were.
                if (intent.getExtras().getBoolean("noctests", false)) {
                    abcTestingPreferences.disableAllTests();
                } else {
                    abcTestingPreferences.enableAllTests();
                }
            }

            // Force check the stored locale here to make sure the app does not load in the wrong locale.
            TrivagoLocale locale = sessionPreferences.getUserLocale();
            // Applies the stored user locale before any layout is inflated, so that resources
            // resolve in that locale.
            if (locale != null) {
                if (Locale.getDefault() != locale.getLocale()) {
                    LocaleUtils.applyLocale(getApplicationContext(), locale.getLocale());
                }

                // Right-to-left locales mirror the window's decor view as well.
                if (locale.isRTLLocale()) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            }

            // force the Chinese locale for this build
            if (versionProvider.isYouzhanBuild()) {
                // Runs after the stored-locale block, so for this build the China locale wins: it
                // becomes the JVM default and the app context locale, and is saved as the user
                // locale.
                TrivagoLocale china = TrivagoLocale.CHINA;
                Locale.setDefault(china.getLocale());
                LocaleUtils.applyLocale(getApplicationContext(), china.getLocale());
                sessionPreferences.setUserLocale(china);
            }

            // the background video layout is only used on supported phones with the test enabled
            if (deviceUtils.isTablet()
                    || deviceUtils.isVideoPlaybackLimited()
                    || deviceUtils.isBackgroundVideoUnsupported()
                    || !abcTestingPreferences.isTestEnabled(ABCTest.BACKGROUND_VIDEO_ON_SIMPLIFIED)) {
                setContentView(R.layout.activity_splash);
            } else {
                // The theme must be set before setContentView inflates the layout, or the inflated
                // views keep the previous theme.
                setTheme(R.style.TrvAppThemeNoActionBar_TransparentStatusBar);
                setContentView(R.layout.activity_splash_avd);
            }

            // Binding must follow setContentView, and setupViews below depends on the bound views.
            ButterKnife.bind(this);

            setupViews();

            // Must come after versionProvider is assigned, because initAppsFlyer branches on the
            // build type.
            initAppsFlyer();

            // A stored old locale means the locale was changed from the splash screen; the
            // snackbar offers to switch back and clears the stored data.
            TrivagoLocale oldLocaleIfChanged = sessionPreferences.getChangeLocaleSplashOldLocale();
            if (oldLocaleIfChanged != null) {
                showLocaleSnackbar(oldLocaleIfChanged);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A relaunched instance finished before the dialog or client was created, so only a normal
        // instance cleans them up.
        if (!isRelaunch) {
            if (localeDialog != null) {
                localeDialog.dismiss();
            }

            if (googleApiClient != null) {
                // The client is released from auto-management before it is disconnected.
                googleApiClient.stopAutoManage(this);
                googleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // View visibilities are not @State fields, so they are stored under their own keys before
        // Icepick adds its fields.
        outState.putInt("error_message_visible", mErrorContainer.getVisibility());

        outState.putInt("progressbar_visibility", mProgressWheel.getVisibility());
        outState.putInt("claim_visibility", mClaim.getVisibility());

        if (mMALoginStateView != null) {
            // This key is written only when the view exists; the restore side falls back to GONE
            // when it is missing.
            outState.putInt("isMemberAreaContainerVisible", mMALoginStateView.getVisibility());
        }

        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has bound the views; each stored int is turned back into a
        // visibility constant through UIUtils.toVisibility.
        super.onRestoreInstanceState(savedInstanceState);

        mErrorContainer.setVisibility(UIUtils.toVisibility(savedInstanceState.getInt("error_message_visible")));

        mProgressWheel.setVisibility(UIUtils.toVisibility(savedInstanceState.getInt("progressbar_visibility")));
        mClaim.setVisibility(UIUtils.toVisibility(savedInstanceState.getInt("claim_visibility")));

        mMALoginStateView.setVisibility(UIUtils.toVisibility(savedInstanceState.getInt("isMemberAreaContainerVisible", View.GONE)));

        // The flag was restored by Icepick in onCreate, so a dialog that was open before
        // recreation is shown again.
        if (mShowLocaleSelectionDialog) {
            showLocaleSelectionDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new BlueKai instance is created on every resume; the app-start subscriber later puts
        // its ids into whichever instance is current.
        blueKai = BlueKaiUtils.createBlueKai(this);
        blueKai.resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_CREDENTIAL_READ) {
            // Any result for this request ends the resolution, a cancel included, so a later
            // sign-in event may open the picker again.
            mIsResolving = false;

            if (resultCode == RESULT_OK) {
                // user selected a credential to authenticate with
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                homepageUserViewModel.loginCredentials.call(new AccountsApiUserCredentials(credential
                        .getId(), credential.getPassword()));
            }
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures of the auto-managed client end up here.
        UIUtils.handleFailure();
    }

    /**
     * Starts AppsFlyer tracking with ids from resources and turns its debug log off, then decides
     * how the Android ID is handled.
     */
    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().setGcmProjectNumber(this, getResources().getString(R.string.gcm_project_number));
        AppsFlyerLib.getInstance().startTracking(getApplication(), getResources().getString(R.string.appsflyer_developer_key));

        AppsFlyerLib.getInstance().setDebugLog(false);

        boolean collectIDManually;
        // Only the Youzhan build differs. Below Lollipop it calls setCollectAndroidId(true). From
        // Lollipop on it reads ANDROID_ID itself and passes it to setAndroidIdData. All other
        // builds call setCollectAndroidId(false).
        if (versionProvider.isYouzhanBuild()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                collectIDManually = true;
            } else {
                collectIDManually = false;

                String userId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                String suffix = "set manually.";
                // For example, a null or empty ANDROID_ID skips setAndroidIdData and logs "Android
                // ID is NULL."
                if (userId == null || userId.isEmpty()) {
                    suffix = "NULL.";
                } else {
                    AppsFlyerLib.getInstance().setAndroidIdData(userId);
                }

                Log.d(AFLogger.LOG_TAG, "Android ID is " + suffix);
            }
        } else {
            collectIDManually = false;
        }

        AppsFlyerLib.getInstance().setCollectAndroidId(collectIDManually);


        // Records the launch with the third-party tracker once AppsFlyer is configured.
        ThirdPartyTracker.trackLaunch(this);
    }

    private void setupViews() {
        if (!deviceUtils.isTablet()) {
            //Force orientation of Splash to portrait on all non-tablet devices
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // the claim text contains HTML markup
        mClaim.setText(Html.fromHtml(getResources().getString(R.string.simplified_header_claim)));

        // hide the keyboard
        KeyboardHandler.from(getApplicationContext()).hideKeyboard(this);

        HockeyUtil.initCrashReporting(this);
        HockeyUtil.checkForUpdates(this);

        // mAppSessionStarted comes from the restored state, so a recreated screen passes true once
        // a session has started.
        viewModel = new SplashActivityViewModel(
                getApplicationContext(),
                getIntent(),
                mAppSessionStarted,
                new LocaleUtils());

        intentArguments = new MainActivityIntentArguments();

        AccountsApiOAuth2AccessTokenManager accessTokenManager = ApiDependencyConfiguration.getInstance(
                        getApplicationContext())
                .getAccessTokenManager();

        // mGoogleLoginTried is passed in from the restored state.
        homepageUserViewModel = new SimplifiedHomepageUserViewModel(
                getApplicationContext(),
                mGoogleLoginTried,
                new LoginUseCase(accessTokenManager, new RRPreferences(getApplicationContext())),
                accessTokenManager,
                new LocaleUtils(),
                trackingClient);

        // Without speech recognition the microphone is hidden, but it is still sized below.
        if (!deviceUtils.isSpeechRecognitionAvailable()) {
            mSearchMicrophone.setVisibility(View.GONE);
        }

        // size the microphone to the splash elements' height minus a margin
        float micDrawableHeight = getResources().getDimension(R.dimen.splash_screen_elements_height);
        float buttonMargin = 8 * getResources().getDisplayMetrics().density;
        // The 8 dp margin is converted to pixels with the screen density. For example, a 48 dp
        // element height at density 2.0 is 96 px, minus 16 px gives an 80 px tall microphone.
        int microphoneHeight = (int) (micDrawableHeight - buttonMargin);

        mSearchMicrophone.getLayoutParams().height = microphoneHeight;
        // The width is 1.2 times the height, so the 80 px example becomes 96 px wide.
        mSearchMicrophone.getLayoutParams().width = (int) (microphoneHeight * 1.2);

        // The member area view and the optional sign-in button both open the member area.
        mMALoginStateView.setOnClickListener(view -> openMemberArea());

        if (mImageViewSignIn != null) {
            mImageViewSignIn.setOnClickListener(view -> openMemberArea());
        }

        bindViewModels();

        // Skipped when the search field information survived a restore.
        if (mSearchFieldInformation == null) {
            viewModel.loadSearchFieldInformation();
        }

        // check if we can use new background image
        final TrivagoLocale locale = sessionPreferences.getUserLocale();

        // Only phones with the test enabled and a stored locale get a background image. Both US
        // locales share one picture, Russia has its own, and every other locale falls through to
        // the third.
        if (abcTestingPreferences.isTestEnabled(ABCTest.BACKGROUND_IMAGE_ON_SIMPLIFIED)
                && !deviceUtils.isTablet()
                && locale != null) {
            if (locale.equals(TrivagoLocale.USA_ENGLISH) || locale.equals(TrivagoLocale.USA_SPANISH)) {
                showBackgroundImage(R.drawable.bg_us);
            } else if (locale.equals(TrivagoLocale.RUSSIA)) {
                showBackgroundImage(R.drawable.bg_ru);
            } else {
                showBackgroundImage(R.drawable.bg_cn);
            }
        }

        // insert country specific flag into locale widget
        if (locale != null && ABCTestingUtils.isTestLocale(locale)) {
            // Only locales accepted by ABCTestingUtils show the flag widget; each of its three
            // views is null-checked because the layout may lack them.
            Drawable flag = AppCompatResources.getDrawable(this, locale.getDrawableResource());

            if (mLocaleWidgetFlag != null) {
                mLocaleWidgetFlag.setImageDrawable(flag);
            }

            if (mLocaleWidgetText != null) {
                mLocaleWidgetText.setText(locale.getCountryCode());
            }

            if (mLocaleWidget != null) {
                mLocaleWidget.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when the layout has no background image view.
     */
    private void showBackgroundImage(@DrawableRes int res) {
        if (mBackgroundImage != null) {
            mBackgroundImage.setVisibility(View.VISIBLE);
            mBackgroundImage.setImageResource(res);

            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
            alphaAnimation.setDuration(3500);

            // The image zooms from 100% to 107.5% around its top-left origin, since no pivot is
            // given, over 10 s, while the alpha fades in over the first 3.5 s.
            Animation scaleAnimation = new ScaleAnimation(1.0f, 1.075f, 1.0f, 1.075f);
            scaleAnimation.setInterpolator(new DecelerateInterpolator());
            scaleAnimation.setDuration(10000);

            // false lets each part keep its own interpolator: accelerating for the fade,
            // decelerating for the zoom.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            // Holds the final zoom and opacity after the set ends instead of snapping back.
            animationSet.setFillAfter(true);

            mBackgroundImage.setAnimation(animationSet);
        }
    }

    /**
     * Subscribes the UI to the view-model streams. Most subscriptions go through bindToLifecycle
     * so they end with the activity. The order matters where one stream reads state that another
     * writes, such as mExtras and the deeplink flags.
     */
    private void bindViewModels() {

        // A locale selection request from the view model opens the dialog.
        viewModel.localeSelectionRequests.compose(bindToLifecycle()).subscribe(pIntent -> {
            showLocaleSelectionDialog();
        });

        // Kept in a variable and subscribed below.
        Observable extrasLoadingCompleteObservable =
                viewModel.extrasLoaded.compose(bindToLifecycle());

        // Shows the search icon when the view model asks for it.
        viewModel.observeShowSearchIcon()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pVoid -> {
                    mSearchIcon.setVisibility(View.VISIBLE);
                });

        // EVENT: extras loading complete
        extrasLoadingCompleteObservable.subscribe((pExtras) -> {
            // Storing the extras first makes later start paths, and a save, see that loading has
            // completed.
            mExtras = (Bundle) pExtras;

            //loading completed successfully
            mProgressWheel.setVisibility(View.INVISIBLE);
            // The claim fade also reveals the member area view when it ends.
            animateClaim();

            // check what action we should really do
            // based on Deeplink or user interaction

            if (deeplinkAction != null && deeplinkAction.getType() != DeeplinkAction.DeeplinkActionType.COLD_START) {
                // The deeplink has already arrived, so start now; otherwise deeplinkReady lets the
                // deeplink subscriber start it later.
                if (deeplinkPending) {
                    startMainActivityWithDeeplink();
                } else {
                    // defer Deeplink action
                    deeplinkReady = true;
                }
            } else if (pendingStartMain != null) {
                // false came from the search button, so start without voice input. true came from
                // deferStartMainActivity, which left the voice flag in the progress wheel's tag.
                if (!pendingStartMain) {
                    deferStartMainActivity(false);
                } else {
                    // The tag is the Boolean that deferStartMainActivity stored when it held the
                    // request.
                    deferStartMainActivity((Boolean) mProgressWheel.getTag());
                }
            }
        });

        // COLD_START and null deeplinks are remembered but start nothing.
        viewModel.deeplinkActions.compose(bindToLifecycle()).subscribe((pDeeplink) -> {
            // remember the Deeplink action
            deeplinkAction = (DeeplinkAction) pDeeplink;

            // Any other type starts at once if the extras have loaded; otherwise it shows the
            // progress wheel and waits for the extras subscriber.
            if (deeplinkAction != null && deeplinkAction.getType() != DeeplinkAction.DeeplinkActionType.COLD_START) {
                if (deeplinkReady) {
                    startMainActivityWithDeeplink();
                } else {
                    // defer Deeplink action
                    deeplinkPending = true;
                    mProgressWheel.setVisibility(View.VISIBLE);
                }
            }
        });

        // Every error message from the view model goes to showError.
        viewModel.errorMessages
                .compose(bindToLifecycle())
                .subscribe(pErrorMessage -> {
                    showError((String) pErrorMessage);
                });

        // The greeting is set only when the layout has the sign-in text view.
        homepageUserViewModel.observeUserName()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    mMALoginStateView.setUsername((String) s);
                    if (mTextViewSignIn != null) {
                        mTextViewSignIn.setText(getString(R.string.hi_greeting, s));
                    }
                });
        // Emits only after the image URI stream and the logged-in stream have each emitted once,
        // and then on every change of either; errors are swallowed so the subscription does not
        // crash the screen.
        Observable
                .combineLatest(homepageUserViewModel.observeUserImageUri(),
                        homepageUserViewModel.observeLoggedIn(),
                        Pair::new)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pairObject -> {
                            Pair pair = (Pair) pairObject;
                            mMALoginStateView.loadUserImage((String) pair.first, (Boolean) pair.second);

                            if (mImageViewSignIn != null) {
                                // A logged-in user gets the image URI loaded by Glide into the
                                // sign-in button, with ic_ma as the placeholder; otherwise the
                                // button falls back to the sign-in text and the static icon.
                                if ((Boolean) pair.second) {
                                    Glide
                                            .with(this)
                                            .load((String) pair.first)
                                            .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_ma))
                                            .into(mImageViewSignIn);
                                } else {
                                    mTextViewSignIn.setText(R.string.common_signin_button_text);
                                    mImageViewSignIn.setImageResource(R.drawable.ic_ma);
                                }
                            }
                        },
                        throwable -> {
                            // errors are ignored
                        });

        // The two branches send different requests to the user view model: true shows progress and
        // calls signOutRequests, false shows the member area icon and calls signInRequests.
        viewModel.observeLoggedInState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pIsLoggedIn -> {

                    // Cached for the welcome-back check in animateClaim.
                    isLoggedIn = (Boolean) pIsLoggedIn;

                    if (isLoggedIn) {
                        mMALoginStateView.showProgress();
                        homepageUserViewModel.signOutRequests.call(null);

                    } else {
                        mMALoginStateView.showMemberAreaIcon();
                        homepageUserViewModel.signInRequests.call(null);

                        if (mTextViewSignIn != null) {
                            mTextViewSignIn.setText(R.string.common_signin_button_text);
                            mImageViewSignIn.setImageResource(R.drawable.ic_ma);
                            // After 1.5 s the static icon is replaced by the drawable that AVDUtil
                            // loads from avd_ma and ic_ma.
                            mImageViewSignIn.postDelayed(
                                    () -> mImageViewSignIn.setImageDrawable(
                                            AVDUtil.loadAnimatedVector(
                                                    this,
                                                    R.drawable.avd_ma,
                                                    R.drawable.ic_ma)
                                    ),
                                    1500);
                        }
                    }
                });

        // For each app-start event, concatMap fetches the advertising id on the io scheduler, one
        // event at a time and in order; the result comes back on the main thread, and errors are
        // ignored.
        viewModel.observeAppStart()
                .compose(bindToLifecycle())
                .concatMap((Func1) pVoid -> BlueKaiUtils.fetchAdvertisingId(getApplicationContext())
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adId -> {
                    // Complete BlueKai callback.
                    String trivagoId = sessionPreferences.getTrivagoId();

                    // Sends the stored user id together with the advertising id to the current
                    // BlueKai instance.
                    Map<String, String> userData = new HashMap<>();
                    userData.put("id", trivagoId);
                    userData.put("AdID", (String) adId);

                    blueKai.putAll(userData);
                }, throwable -> {
                    // errors are ignored
                });

        // A second, independent subscription to the same app-start stream that records the session
        // and tracks the launch intent's extras.
        viewModel.observeAppStart()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pIntent -> {
                    // Saved as state and passed to the view model on the next creation.
                    mAppSessionStarted = true;
                    AppUtils.trackIntentExtras(getApplicationContext(), getIntent());
                });

        // zip pairs the n-th viewsReady with the n-th dataReady, so each pair of events unlocks
        // the search field and microphone once.
        Observable
                .zip(viewModel.viewsReady, viewModel.dataReady, (pVoid1, pVoid2) -> null)
                .subscribe(pVoid -> {
                    // If no search text has arrived by then, it is requested again.
                    if (mSearchText.getText().toString().isEmpty()) {
                        viewModel.loadSearchFieldInformation();
                    }
                    mAllowTransitionToMainActivity = true;
                });

        // The debounce keeps only the last of several search requests within 200 ms, so a burst of
        // taps starts the main screen once.
        viewModel.observeSearchRequests()
                .compose(bindToLifecycle())
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pSearchFieldInformation) -> {
                    mExpandToolbar = true;
                    // With CONCEPT_SEARCH on, the start is direct and does nothing while the
                    // extras are null; otherwise deferStartMainActivity may hold the request until
                    // loading completes.
                    if (abcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH)) {
                        startMainActivity(false);
                    } else {
                        deferStartMainActivity(false);
                    }
                });

        // Maps true to VISIBLE and false to GONE for the search icon.
        viewModel.observeSearchIconVisible()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(bool -> ((Boolean) bool) ? View.VISIBLE : View.GONE)
                .subscribe(mSearchIcon::setVisibility);

        // A restored value is shown directly with no subscription; otherwise every delivered value
        // is stored and its text shown.
        if (mSearchFieldInformation == null) {
            viewModel.observeSearchFieldInformation()
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pSearchFieldInformation -> {
                        mSearchFieldInformation = (SearchFieldInformation) pSearchFieldInformation;
                        mSearchText.setText(mSearchFieldInformation.text);
                    });
        } else {
            mSearchText.setText(mSearchFieldInformation.text);
        }

        // The filter lets events through only when Play services were available, because
        // googleApiClient exists only then.
        homepageUserViewModel.observeSignInRequired()
                .compose(bindToLifecycle())
                .filter(pVoid -> playServicesAvailable)
                .subscribe(pVoid -> {
                    // Asks for saved password credentials and Google account credentials.
                    CredentialRequest credentialRequest =
                            new CredentialRequest.Builder()
                                    .setPasswordLoginSupported(true)
                                    .setAccountTypes("https://accounts.google.com")
                                    .build();

                    Auth.CredentialsApi
                            .request(
                                    googleApiClient,
                                    credentialRequest)
                            .setResultCallback(result -> {
                                // Marked as tried whatever the outcome, so the user view model
                                // gets true on recreation.
                                CredentialRequestResult credentialRequestResult = (CredentialRequestResult) result;
                                mGoogleLoginTried = true;
                                Status status = credentialRequestResult.getStatus();
                                // Success logs in with the credential straight away, with no UI.
                                if (status.isSuccess()) {
                                    // the credential was read successfully
                                    Credential credential = credentialRequestResult.getCredential();
                                    homepageUserViewModel.loginCredentials.call(
                                            new AccountsApiUserCredentials(
                                                    credential.getId(),
                                                    credential.getPassword()));

                                } else if (!mIsResolving) {
                                    // Failures are acted on only for this one status code, and
                                    // only when no picker is open already. The status then carries
                                    // a resolution that shows the picker, and the answer comes
                                    // back through onActivityResult with RC_CREDENTIAL_READ.
                                    if (status.getStatusCode() == 6) {
                                        // let the user resolve the read request
                                        try {
                                            status.startResolutionForResult(
                                                    this,
                                                    RC_CREDENTIAL_READ);
                                            // Set only after the picker launched, so a failed
                                            // launch leaves later requests free to try again.
                                            mIsResolving = true;
                                        } catch (IntentSender.SendIntentException e) {
                                            mIsResolving = false;
                                        }
                                    }
                                }
                            });
                });


        // Authentication failures go to UIUtils.handleFailure.
        homepageUserViewModel.observeAuthenticationFailed()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pVoid -> UIUtils.handleFailure());

        // A session failure resets the view to the member area icon.
        homepageUserViewModel.observeSessionFailed()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((jpError) -> {
                    mMALoginStateView.showMemberAreaIcon();
                });

        // A successful login shows progress until the user data streams update the view.
        homepageUserViewModel.observeLoginSucceeded()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pVoid) -> mMALoginStateView.showProgress());

        // Runs last so that every subscriber above is in place before the incoming URI is handled.
        homepageUserViewModel.handleIncomingUri(viewModel.getIncomingUri());
    }

    /**
     * Shows the locale dialog; selecting a locale dismisses it, and a restart request restarts the
     * app.
     */
    final void showLocaleSelectionDialog() {
        // Set before showing, so a save while the dialog is open brings it back after a restore;
        // the dismiss listener clears it.
        mShowLocaleSelectionDialog = true;
        localeDialog = DialogUtils.createCancellableDialog(this);
        localeDialog.setOnDismissListener(pDialog -> mShowLocaleSelectionDialog = false);
        localeDialog.show();

        // The selection view is looked up only when the dialog has a window.
        if (localeDialog.getWindow() != null) {
            LocaleSelectionView localeSelectionView =
                    (LocaleSelectionView) localeDialog.findViewById(R.id.localeSelectionView);

            LocaleSelectionViewModel localeSelectionViewModel =
                    localeSelectionView.getViewModel();

            localeSelectionViewModel
                    .observeLocaleSelected()
                    .compose(bindToLifecycle())
                    .subscribe(onItemSelected -> {
                        localeDialog.dismiss();
                    });

            // Changing the locale may require a full app restart.
            localeSelectionViewModel
                    .observeRestartRequired()
                    .compose(bindToLifecycle())
                    .subscribe(pVoid -> {
                        restartApplication();
                    });
        }
    }

    /**
     * Fades the claim in over 500 ms only once, restores included. At the end it reveals the
     * member area view and, for a logged-in user who has not dismissed it, the welcome-back
     * snackbar.
     */
    final void animateClaim() {
        if (!mClaimAnimationEnd) {
            mClaim.setAlpha(0);
            mClaim.setVisibility(View.VISIBLE);

            mClaim.animate().alpha(1).
                    setDuration(500).
                    setListener(new AnimatorListenerEnd() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A ViewPropertyAnimator keeps its listener for later animations, so
                            // clearing it stops a later animate() on the claim from running this
                            // end logic again.
                            mClaim.animate().setListener(null);
                            mClaimAnimationEnd = true;

                            if (mMALoginStateView != null) {
                                mMALoginStateView.setVisibility(View.VISIBLE);
                                mMALoginStateView.animate().alpha(1);

                                //If they are logged in, show this snackbar
                                if (isLoggedIn && !mWelcomeSnackBarIsDismissed) {
                                    // The snackbar is attached to the content root, and its
                                    // dismissal is stored so it does not return after a restore.
                                    final Snackbar loginSnackbar =
                                            TrivagoSnackbar.make(
                                                    findViewById(android.R.id.content),
                                                    getResources().
                                                            getString(R.string.welcome_back_message_simplified));

                                    loginSnackbar.addCallback(new Snackbar.Callback() {
                                        @Override
                                        public void onDismissed(
                                                Snackbar snackbar,
                                                int event) {
                                            super.onDismissed(snackbar, event);
                                            // Set on any kind of dismissal, swipe and timeout
                                            // included.
                                            mWelcomeSnackBarIsDismissed = true;
                                        }
                                    });

                                    loginSnackbar.show();
                                }
                            }
                        }
                    }).start();
        }
    }

    /**
     * A deeplink start never opens voice input; startMainActivityWithSearch completes the shared
     * arguments.
     */
    final void startMainActivityWithDeeplink() {
        intentArguments.appStartData = mExtras;
        intentArguments.showVoiceInput = false;
        startMainActivityWithSearch();
    }

    /**
     * Hands off at once when the extras exist; otherwise it holds the request for the extras
     * subscriber.
     */
    private void deferStartMainActivity(Boolean startWithVoiceInput) {
        if (mExtras == null) {
            // no data yet, so pick it up when loading completes
            pendingStartMain = true;
            // For example, a microphone tap before loading sets the tag to true; when loading
            // completes this method is called again with true and takes the else branch.
            mProgressWheel.setVisibility(View.VISIBLE);
            mProgressWheel.setTag(startWithVoiceInput);
        } else {
            intentArguments.appStartData = mExtras;
            intentArguments.showVoiceInput = startWithVoiceInput;
            startMainActivityWithSearch();
        }
    }

    /**
     * The progress wheel shows for 2.5 s, then hides just as the error container fades in between
     * 2.5 s and 3 s.
     */
    public void showError(String pErrorMessage) {
        mProgressWheel.setVisibility(View.VISIBLE);

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setStartOffset(2500);
        fadeInAnimation.setDuration(500);

        mErrorContainer.setVisibility(View.VISIBLE);
        mErrorContainer.startAnimation(fadeInAnimation);

        mProgressWheel.postDelayed(() -> mProgressWheel.setVisibility(View.INVISIBLE), 2500);

        // show the endpoint selection button only in non-release builds
        if (!versionProvider.isReleaseBuild()) {
            mSelectEndpointButton.setVisibility(View.VISIBLE);
            mSelectEndpointButton.setOnClickListener(pV -> openSettings());
        }
    }

    /**
     * Reads mSearchFieldInformation.text, so the search field information must be loaded before
     * this runs.
     */
    private void startMainActivityWithSearch() {
        intentArguments.splashSearchText = mSearchFieldInformation.text;
        intentArguments.fromSplashActivity = true;
        Intent intent = IntentFactory.createMainActivityIntent(this, intentArguments);

        // Records intent source 1; the member area path records 0.
        sessionPreferences.setMaIntentSource(1);
        sessionPreferences.setShouldExpandToolbar(mExpandToolbar);
        // Finishing removes the splash from the back stack; the fade transition then replaces the
        // default one.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_from_splash, R.anim.fade_out_from_splash);
    }

    /**
     * Fades the error out over 500 ms; when the fade ends it hides the container, retries loading
     * and shows the wheel again.
     */
    @OnClick(R.id.splashErrorContainer)
    public void errorContainerClicked(final View pView) {
        final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(500);
        pView.startAnimation(fadeOutAnimation);
        // Attached right after startAnimation but before any frame is drawn, so the end callback
        // still fires.
        fadeOutAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                pView.setVisibility(View.GONE);
                viewModel.retryLoading();
                mProgressWheel.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Taps before views and data are both ready are ignored.
     */
    @OnClick(R.id.splashSearchFieldContainer)
    public void onSearchFieldClicked() {
        if (mAllowTransitionToMainActivity) {
            viewModel.searchFieldClicks.call(null);
        }
    }

    /**
     * With CONCEPT_SEARCH on, the microphone starts directly, which does nothing while the extras
     * are null; otherwise a start with voice input may be held until loading completes.
     */
    @OnClick(R.id.splashMicrophone)
    public void onMicrophoneClicked() {
        if (mAllowTransitionToMainActivity) {
            if (abcTestingPreferences.isTestEnabled(ABCTest.CONCEPT_SEARCH)) {
                mStartVoiceRecognition = true;
                startMainActivity(true);
            } else {
                deferStartMainActivity(true);
            }
        }
    }

    /**
     * Extras loaded but transitions not yet allowed: nothing happens. Extras not loaded:
     * pendingStartMain false makes the extras subscriber start without voice input once loading
     * completes.
     */
    @OnClick(R.id.splashFab)
    public void searchButtonClicked() {
        if (mExtras != null && mAllowTransitionToMainActivity) {
            //handle complete
            deferStartMainActivity(false);
        } else if (mExtras == null) {
            //do all the stuff that the complete handler would have done.
            pendingStartMain = false;
            mProgressWheel.setVisibility(View.VISIBLE);
        }
    }

    final void openSettings() {
        startActivity(IntentFactory.createSettingsIntent(getApplicationContext()));
    }

    final void restartApplication() {
        AppUtils.restartApp(getApplicationContext());
    }

    /**
     * Every click adds a new subscription to the logged-in state, and every emission tracks the
     * click and opens the member area.
     */
    @OnClick(R.id.simplifiedHomepageMALoginStateView)
    public void openMemberArea() {
        viewModel.observeLoggedInState().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(loggedIn -> {

            // The logged-in state chooses which parameter is reported under
            // MEMBER_AREA_CLICK_DETAILS.
            int trackingParameter = ((boolean) loggedIn)
                    ? TrackingParameter.MEMBER_AREA_CLICK_LOGGED_IN
                    : TrackingParameter.MEMBER_AREA_CLICK_LOGGED_OUT;

            Map<Integer, Integer[]> groupIds = new HashMap<>();
            groupIds.put(TrackingParameter.MEMBER_AREA_CLICK_DETAILS, new Integer[]{trackingParameter});

            trackingClient.trackEventWithCounts(
                    0,
                    DependencyUtils.getSearchManager(getApplicationContext()).getSuggestionId(),
                    TrackingParameter.MEMBER_AREA_CLICK_EVENT,
                    "3",
                    groupIds);

            MainActivityIntentArguments mainActivityIntentArguments = new MainActivityIntentArguments();
            mainActivityIntentArguments.appStartData = mExtras;
            mainActivityIntentArguments.splashSearchText = mSearchFieldInformation.text;
            sessionPreferences.setMaIntentSource(0);
            startActivity(IntentFactory.createMemberAreaIntent(this, false, 0, false));
        });

    }

    @Optional
    @OnClick(R.id.activity_splash_locale_widget)
    public void onLocaleWidgetClicked() {
        // Marks the locale change as requested in the view model before the selection screen
        // opens.
        viewModel.setLocaleChangeRequested(true);
        startActivity(IntentFactory.createLocaleSelectionIntent(this));
    }

    /**
     * Reads the stored message and button text, then clears them so this snackbar shows only once.
     */
    private void showLocaleSnackbar(final TrivagoLocale oldLocaleIfChanged) {
        final String message = sessionPreferences.getChangeLocaleSplashMessage();
        final String button = sessionPreferences.getChangeLocaleSplashButton();
        sessionPreferences.clearChangeLocaleSplash();
        // Marking the welcome snackbar as dismissed keeps it from showing on top of this one.
        mWelcomeSnackBarIsDismissed = true;
        // The message is a format string whose placeholder receives the old locale's country
        // display name; the button cancels the change request and switches back to the old locale.
        TrivagoSnackbar.makeWithAction(
                mSplashBaseView,
                String.format(message, oldLocaleIfChanged.getCountryDisplayName()),
                button,
                v -> {
                    viewModel.setLocaleChangeRequested(false);
                    LocaleUtils.changeLocale(SplashActivity.this, sessionPreferences, oldLocaleIfChanged, true);
                },
                null)
                .show();
    }

    /**
     * Concept-search start: with null extras it does nothing, so an early tap is dropped rather
     * than held; otherwise it builds fresh arguments instead of the shared intentArguments.
     */
    private void startMainActivity(boolean startWithVoiceInput) {
        if (mExtras != null) {
            MainActivityIntentArguments mainActivityIntentArguments = new MainActivityIntentArguments();
            mainActivityIntentArguments.appStartData = mExtras;
            mainActivityIntentArguments.showVoiceInput = startWithVoiceInput;
            mainActivityIntentArguments.splashSearchText = mSearchFieldInformation.text;
            mainActivityIntentArguments.fromSplashActivity = true;
            Intent intent = IntentFactory.createMainActivityIntent(this, mainActivityIntentArguments);

            // Tells the session preferences to open the concept search screen after the splash.
            sessionPreferences.setOpenConceptSearchActivityAfterSplashActivity();

            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_from_splash, R.anim.fade_out_from_splash);
        }
    }
}

/*
 * Shows a login screen and connects it to a view model through Rx streams. onCreateView builds the
 * views and the two buttons, then creates or reuses the view model. bindInputEvents sends text and
 * clicks to the view model, and subscribeToViewModel shows its errors, loading state and login
 * result. After a successful login the host activity is either finished or switched to the
 * dashboard, and when Play services are present the returned credential is first saved through a
 * GoogleApiClient. The host activity is cast to MemberAreaActivity for navigation and to share the
 * typed email between screens.
 */
package com.jalrenia.memberarea.fragments;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.maps.utils.GooglePlayServiceVerifier;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.domain.LoginUseCase;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiError;
import com.jalrenia.memberarea.viewmodels.LoginFragmentViewModel;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.RRPreferences;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginFragment
        extends RxFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Read from the "CLOSE_WHEN_LOGGED_IN_ARG" argument in setupButtons, defaulting to false;
     * chooses between finishing the activity and showing the dashboard after login.
     */
    boolean                                   closeWhenLoggedIn;
    LoginFragmentViewModel viewModel;
    Button                                    loginButton;
    /**
     * Stays null when Play services are unavailable, which is why onStart and onStop check for
     * null.
     */
    GoogleApiClient                           googleApiClient;
    /**
     * Recomputed on every onCreateView; the two credential subscriptions filter on it, so exactly
     * one of them acts on each credential.
     */
    boolean                                   playServicesAvailable;
    private ScrollView  scrollView;
    private Button      forgotPasswordButton;
    @BindView(R.id.member_area_fragment_toolbar)
    protected Toolbar      mToolbar;
    @BindView(R.id.login_fragment_email_edittext)
    protected TextInputEditText mEmailEditText;
    @BindView(R.id.login_fragment_password_edittext)
    protected TextInputEditText mPasswordEditText;
    @BindView(R.id.login_fragment_email_input_layout)
    protected TextInputLayout   mEmailTextInputLayout;
    @BindView(R.id.login_fragment_password_input_layout)
    protected TextInputLayout   mPasswordTextInputLayout;
    @BindView(R.id.login_fragment_buttons_layout)
    protected LinearLayout      mButtonsLayout;
    @BindView(R.id.secondary_action_text)
    protected TextView          mSignUpText;
    @BindView(R.id.secondary_action_button)
    protected Button            mSignUpButton;
    @BindView(R.id.member_area_fragment_layout)
    protected FrameLayout       mParentLayout;
    @BindView(R.id.login_fragment_show_password_overlay)
    protected LinearLayout      mShowPasswordOverlay;
    @BindView(R.id.fragment_member_area_progress_bar_layout)
    protected RelativeLayout    mProgressBarLayout;

    public LoginFragment()
    {
        // Required empty public constructor
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // The shared member area layout supplies the toolbar, button row and progress overlay. The
        // login content is inflated separately and added to its scroll view before ButterKnife
        // binds, so views from both layouts are found.
        View     view               = inflater.inflate( R.layout.fragment_member_area, container, false );
        scrollView = ( ScrollView ) view.findViewById( R.id.scroll_view_member_area );
        View contentToolBar = inflater.inflate( R.layout.content_member_area_login_fragment, scrollView, false );
        scrollView.addView( contentToolBar );
        ButterKnife.bind( this, view );
        // The instance is retained across configuration changes, so fields such as viewModel and
        // googleApiClient survive a rotation and the else branch below can reuse them.
        setRetainInstance( true );
        // Both buttons are inflated without being attached, because setupButtons decides their
        // order and orientation before adding them to mButtonsLayout.
        loginButton = ( Button ) inflater.inflate( R.layout.button_fragment_member_area, mButtonsLayout, false );
        forgotPasswordButton = ( Button ) inflater
                .inflate( R.layout.button_fragment_member_area, mButtonsLayout, false );
        playServicesAvailable = new GooglePlayServiceVerifier( getContext() ).isGooglePlayServicesAvailable();
        if ( playServicesAvailable )
        {
            if ( googleApiClient != null )
            {
                // A retained fragment may still hold a client auto-managed by the earlier
                // activity. Releasing it first keeps two clients from being auto-managed for the
                // same activity.
                googleApiClient.stopAutoManage( getActivity() );
            }
            googleApiClient = new GoogleApiClient.Builder( getContext() ).addConnectionCallbacks( this )
                    .enableAutoManage( getActivity(), this ).addApi( Auth.CREDENTIALS_API )
                    .build();
        }

        // Must run before bindInputEvents, which subscribes to clicks on loginButton and
        // forgotPasswordButton.
        setupButtons();

        // On a fresh start, or when no view model was kept, a new one is built from the API
        // dependency configuration and its outputs are subscribed.
        if ( savedInstanceState == null || viewModel == null )
        {
            ApiDependencyConfiguration dependencyConfiguration =
                    ( ApiDependencyConfiguration ) DependencyConfigurationProvider.getInstance( getContext() )
                            .getConfiguration( "ApiDependencyConfiguration" );
            TrackingClient trackingClient = dependencyConfiguration.getTrackingClient();
            TrivagoSearchManager trivagoSearchManager = dependencyConfiguration.getSearchManager();
            viewModel = new LoginFragmentViewModel( getContext(), trackingClient, trivagoSearchManager,
                    new LoginUseCase( dependencyConfiguration.getAccessTokenManager(), new RRPreferences( getContext() ) ) );
            subscribeToViewModel();
        }
        else
        {
            // After recreation the view model is reused, and only the progress state is replayed:
            // if the saved visibility was VISIBLE, loading is emitted as true.
            if ( savedInstanceState.getInt( "progressBarLayoutVisibility", View.INVISIBLE ) == View.VISIBLE )
            {
                viewModel.loading.call( true );
            }
        }
        bindInputEvents();

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Scrolls back to the top each time the screen resumes.
        scrollView.smoothScrollTo( 0, 0 );
        // Restores the email that onSaveInstanceState or the forgot-password click stored in the
        // activity. An empty string leaves the field as it is.
        String email = ( (MemberAreaActivity) getActivity() ).getEmail();
        if ( !email.isEmpty() )
        {
            mEmailEditText.setText( email );
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        super.onSaveInstanceState( outState );
        // Read back in onCreateView so a login in progress keeps its progress overlay after
        // recreation.
        outState.putInt( "progressBarLayoutVisibility", mProgressBarLayout.getVisibility() );
        ( (MemberAreaActivity) getActivity() ).setEmail( mEmailEditText.getText().toString() );
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStop disconnects the client and removes auto-manage, so it is connected again here.
        if ( googleApiClient != null )
        {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if ( googleApiClient != null )
        {
            // Turning off auto-manage before disconnecting leaves onStart's connect() as the only
            // thing that reconnects the client.
            googleApiClient.stopAutoManage( getActivity() );
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected( Bundle bundle )
    {
    }

    @Override
    public void onConnectionSuspended( int i )
    {
    }

    @Override
    public void onConnectionFailed( @NonNull ConnectionResult connectionResult )
    {
    }

    /**
     * Forwards the flag to the view model's closeRequests stream; the view model's handling
     * decides what that changes.
     */
    public void setProgressVisible( boolean show )
    {
        viewModel.closeRequests.call( show );
    }

    private void setupButtons()
    {
        mToolbar.setNavigationIcon( R.drawable.ic_arrow_back_dark );
        ( (RxAppCompatActivity) getActivity() ).setSupportActionBar( mToolbar );
        // The back arrow asks the activity to navigate back with false as its argument.
        mToolbar.setNavigationOnClickListener( view -> ( (MemberAreaActivity) getActivity() ).navigateBack( false ) );
        closeWhenLoggedIn = getArguments().getBoolean( "CLOSE_WHEN_LOGGED_IN_ARG", false );
        DeviceUtils deviceUtils = ( (InternalDependencyConfiguration) DependencyConfigurationProvider.getInstance( getContext() )
                .getConfiguration( "InternalDependencyConfiguration" ) ).getDeviceUtils();

        mPasswordEditText.setOnEditorActionListener( ( v, actionId, event ) -> {
            // && binds tighter than ||, so this is true for an Enter key event or for the Done
            // action even when the event is null.
            if ( event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE )
            {
                if ( viewModel != null )
                {
                    // Login is requested only when both fields hold text. Returning false below
                    // lets the keyboard's default handling go on as well.
                    if ( !mEmailEditText.getText().toString().isEmpty() && !mPasswordEditText.getText().toString()
                            .isEmpty() )
                    {
                        viewModel.loginClicks.onNext( null );
                        KeyboardHandler.from( getContext() ).hideKeyboardForFragment( this );
                    }
                }
            }
            return false;
        } );

        String loginButtonText  = getString( R.string.login_button_login );
        String host = getString(R.string.login_forgot_password);
        loginButton.setText( loginButtonText );
        forgotPasswordButton.setText( host );
        forgotPasswordButton.setTextColor( ContextCompat.getColor( getContext(), R.color.trv_juri ) );
        forgotPasswordButton.setBackgroundResource( R.drawable.background_member_area_fragment_button_with_stroke );


        // On phones, a label of 20 or more characters in either button stacks them vertically. For
        // example, a 22-character forgot-password label gives a vertical column with login on top
        // and forgot-password below it, 8dp lower.
        if ( !deviceUtils.isTablet() && ( loginButtonText.length() >= 20 || host.length() >= 20 ) )
        {
            mButtonsLayout.setOrientation( LinearLayout.VERTICAL );
            LinearLayout.LayoutParams sendButtonParams = ( LinearLayout.LayoutParams ) forgotPasswordButton
                    .getLayoutParams();
            sendButtonParams.setMargins( 0, ( int ) getResources().getDimension( R.dimen.spacing_8dp ), 0, 0 );
            forgotPasswordButton.setLayoutParams( sendButtonParams );
            mButtonsLayout.addView( loginButton );
            mButtonsLayout.addView( forgotPasswordButton );
        }
        else
        {
            // Tablets, and phones with short labels, get one row with forgot-password first and
            // login after it. Login gets an 8dp start margin to separate the two.
            mButtonsLayout.setOrientation( LinearLayout.HORIZONTAL );
            LinearLayout.LayoutParams loginButtonParams = ( LinearLayout.LayoutParams ) loginButton.getLayoutParams();
            LinearLayout.LayoutParams sendButtonParams = ( LinearLayout.LayoutParams ) forgotPasswordButton
                    .getLayoutParams();

            loginButtonParams
                    .setMarginStart( ( int ) getResources().getDimension( R.dimen.spacing_8dp ) );

            // Tablets give both buttons a fixed dimension width. Phones give each a weight of 1,
            // so the two buttons split the row equally.
            if ( deviceUtils.isTablet() )
            {
                loginButtonParams.width = ( int ) getResources().getDimension( R.dimen.login_fragment_tablet_button_width );
                sendButtonParams.width = ( int ) getResources().getDimension( R.dimen.login_fragment_tablet_button_width );
            }
            else
            {
                loginButtonParams.weight = 1;
                sendButtonParams.weight = 1;
            }

            forgotPasswordButton.setLayoutParams( sendButtonParams );
            loginButton.setLayoutParams( loginButtonParams );
            mButtonsLayout.addView( forgotPasswordButton );
            mButtonsLayout.addView( loginButton );
        }
        // The bottom box reuses the shared layout's secondary action views as the sign-up prompt.
        mSignUpText.setText( R.string.login_login_bottom_box_no_account );
        mSignUpButton.setText( R.string.login_login_bottom_box_no_account_link );
    }

    @SuppressWarnings( "ConstantConditions" )
    private void subscribeToViewModel()
    {
        // Each output is moved to the main thread before it touches views, and bindToLifecycle
        // ends the subscription with the fragment's lifecycle.
        viewModel.getEmailErrors()
                .compose( this.<String>bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( error -> mEmailTextInputLayout.setError( error ) );

        // The show-password toggle appears only while the view model reports a non-empty email.
        viewModel.getEmailNotEmpty()
                .compose( this.<Boolean>bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( notEmpty -> mShowPasswordOverlay.setVisibility( notEmpty ? View.VISIBLE : View.GONE ) );


        viewModel.getLoginEnabled()
                .compose( this.<Boolean>bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( enabled -> {
                    loginButton.setEnabled( enabled );
                    // A disabled button gets a very light background, and an enabled one gets the
                    // blue background.
                    @ColorRes int backgroundColorId = enabled ? R.color.trv_blue : R.color.trv_juri_very_light;
                    final GradientDrawable background = ( GradientDrawable ) loginButton.getBackground();
                    if ( background != null && getContext() != null )
                    {
                        // mutate() gives this button its own drawable state, so recolouring does
                        // not change other drawables loaded from the same resource.
                        background.mutate();
                        background.setColor( ContextCompat.getColor( getContext(), backgroundColorId ) );
                    }
                } );

        viewModel.loading
                .compose( this.<Boolean>bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( loading -> mProgressBarLayout.setVisibility( loading ? View.VISIBLE : View.GONE ) );

        // The API error message is shown under the password field.
        viewModel.getLoginErrors()
                .compose( this.<AccountsApiError>bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( errors -> {
                    mPasswordTextInputLayout.setError( errors.message );
                    // A blank error marks the email field as erroneous as well
                    mEmailTextInputLayout.setError( " " );
                } );

        // The emitted value is ignored; any emission counts as a successful login.
        viewModel.getLoginSucceeded()
                .compose( bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( error -> {

                    // The user controller is told in both cases. With closeWhenLoggedIn the
                    // activity finishes with RESULT_OK and no data; otherwise the activity is told
                    // before the dashboard replaces this screen.
                    ApiDependencyConfiguration.getInstance( getContext() ).getUserController().load();
                    // Depends on the argument read in setupButtons, so setupButtons must already
                    // have run.
                    if ( closeWhenLoggedIn )
                    {
                        getActivity().setResult( Activity.RESULT_OK, null );
                        getActivity().finish();
                    }
                    else
                    {
                        ( (MemberAreaActivity) getActivity() ).onLoginSucceeded();
                        ( (MemberAreaActivity) getActivity() ).showFragment( new DashboardFragment() );
                    }

                } );


        // Pushes false into keepLoggedIn once, after the other subscriptions are set up and before
        // bindInputEvents subscribes to it.
        viewModel.keepLoggedIn.call( false );

        // Saves the credential through the credentials API on the client built in onCreateView.
        // This requires Play services, which the filter checks.
        viewModel.getSmartLockCredential()
                .compose( bindToLifecycle() )
                .filter( credential -> playServicesAvailable )
                .subscribe( credential -> Auth.CredentialsApi.save( googleApiClient, credential )
                        .setResultCallback( result -> {
                            // A failure with a resolution goes to the activity with request code
                            // 1. A success, or a failure without a resolution, ends the login by
                            // emitting false on closeRequests.
                            if ( !result.isSuccess() && result.hasResolution() )
                            {
                                ( (MemberAreaActivity) getActivity() ).resolveStatus( result, 1 );
                            }
                            else
                            {
                                viewModel.closeRequests.call( false );
                            }
                        } ) );
        // Without Play services there is nowhere to save the credential, so the login ends here.
        viewModel.getSmartLockCredential()
                .compose( bindToLifecycle() )
                .filter( credential -> !playServicesAvailable )
                .subscribe( credential -> viewModel.closeRequests.call( false ) );
    }

    private void bindInputEvents()
    {
        // Every text change in either field is passed as a String to the view model, which
        // produces the validation and enabled-state streams above.
        RxTextView.textChanges( mEmailEditText )
                .map( text -> text.toString() )
                .compose( bindToLifecycle() )
                .subscribe( text -> viewModel.email.call( text ) );


        RxTextView.textChanges( mPasswordEditText )
                .map( text -> text.toString() )
                .compose( bindToLifecycle() )
                .subscribe( text -> viewModel.password.call( text ) );

        // Emits true only when the field's input type is exactly a text class with the
        // hidden-password variation. Clicking while hidden therefore emits true (show), and
        // clicking while visible emits false (hide).
        RxView.clicks( mShowPasswordOverlay )
                .compose( bindToLifecycle() )
                .subscribe( aVoid -> viewModel.keepLoggedIn
                        .call( mPasswordEditText.getInputType() == ( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD ) ) );

        viewModel.keepLoggedIn
                .compose( bindToLifecycle() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( showPassword -> {
                    // setInputType moves the cursor, so its end position is saved and restored to
                    // keep the caret where the user left it.
                    int cursorPosition = mPasswordEditText.getSelectionEnd();
                    int textVariation =
                            ( showPassword ) ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    // True switches to the visible-password variation and false to the hidden one.
                    // The overlay icon is then changed to match.
                    mPasswordEditText.setInputType( InputType.TYPE_CLASS_TEXT | textVariation );
                    mPasswordEditText.setSelection( cursorPosition );
                    mShowPasswordOverlay
                            .setBackgroundResource( showPassword ? R.drawable.ic_show_password : R.drawable.ic_hide_password );
                } );

        RxView.clicks( loginButton ).compose( bindToLifecycle() )
                .subscribe( aVoid -> {
                    // The button is enabled only while getLoginEnabled is true, so this click
                    // path, unlike the keyboard's Done action, does not check the fields itself.
                    viewModel.loginClicks.onNext( null );
                    KeyboardHandler.from( getContext() ).hideKeyboardForFragment( this );
                } );

        RxView.clicks( forgotPasswordButton ).compose( bindToLifecycle() )
                .subscribe( aVoid -> {
                    // The typed email is stored in the activity before the forgot-password screen
                    // replaces this one, so the activity still holds it.
                    viewModel.forgotPasswordClicks.call( null );
                    ( (MemberAreaActivity) getActivity() ).setEmail( mEmailEditText.getText().toString() );
                    ( ( MemberAreaActivity ) getActivity() ).showFragment( new ForgotPasswordFragment() );                } );

        RxView.clicks( mSignUpButton ).compose( bindToLifecycle() )
                .subscribe( aVoid -> {
                    // The click is reported to the view model before the sign-up screen is shown.
                    viewModel.signUpClicks.call( null );
                    ( (MemberAreaActivity) getActivity() ).showFragment( new SignUpFragment() );
                } );
    }


}

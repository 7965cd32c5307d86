package com.jalrenia.util.dependency;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Wiring of the social media logins: the Facebook managers of the FacebookDependencyConfiguration
 * and the channel that brings Google sign-in results to the screens waiting for them.
 */
public class SocialMediaLoginDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration {

    public final CallbackManager facebookCallbackManager;

    public final LoginManager facebookLoginManager;

    public final GoogleCallbackManager googleCallBackManager = new GoogleCallbackManager();

    public SocialMediaLoginDependencyConfiguration(Context context) {
        super(context);

        FacebookDependencyConfiguration facebook = FacebookDependencyConfiguration.getDependencyConfiguration(context);
        this.facebookCallbackManager = facebook.callbackManager;
        this.facebookLoginManager = facebook.loginManager;
    }

    public static SocialMediaLoginDependencyConfiguration getInstance(Context context) {
        return (SocialMediaLoginDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("SocialMediaLoginDependencyConfiguration");
    }

    /**
     * The activity that started the Google sign-in hands its result in; subscribers get the
     * results that arrive after they subscribed.
     */
    public static class GoogleCallbackManager {

        private final PublishSubject<GoogleSignInResult> signInResults = PublishSubject.create();

        public void onActivityResult(GoogleSignInResult result) {
            signInResults.onNext(result);
        }

        public Observable<GoogleSignInResult> onSignInResult() {
            return signInResults;
        }
    }
}

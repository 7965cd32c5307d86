/*
 * Holds a callback manager and the Facebook SDK's shared login manager, both set at construction.
 * Callers retrieve the instance from DependencyConfigurationProvider under IDENTIFIER.
 */
package com.jalrenia.util.dependency;

import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

public final class FacebookDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration
{
    public static final java.lang.String IDENTIFIER = "FacebookDependencyConfiguration";

    public CallbackManager callbackManager;

    public LoginManager loginManager;

    public FacebookDependencyConfiguration(Context context)
    {
        super(context);

        // Each new configuration gets its own callback manager.
        this.callbackManager = CallbackManager.Factory.create();
        this.loginManager = LoginManager.getInstance();
    }

    public static FacebookDependencyConfiguration getDependencyConfiguration(final Context context)
    {
        final DependencyConfigurationProvider dependencyConfigurationProvider = DependencyConfigurationProvider.getInstance(context);

        // The cast throws ClassCastException if another configuration type is registered under
        // this identifier.
        return (FacebookDependencyConfiguration) dependencyConfigurationProvider.getConfiguration(IDENTIFIER);
    }
}

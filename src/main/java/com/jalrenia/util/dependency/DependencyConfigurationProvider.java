package com.jalrenia.util.dependency;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's dependency configurations by name. The application creates one and serves it
 * under the system service name SERVICE_NAME; each configuration is created on first request and
 * then kept for the life of the process.
 */
public class DependencyConfigurationProvider {

    public static final String SERVICE_NAME = "DependencyConfigurationProviderService";

    private final Context context;
    private final Map<String, DependencyConfiguration> configurations = new HashMap<>();

    public DependencyConfigurationProvider(Context context) {
        this.context = context;
    }

    /**
     * The provider the application serves; any context of the app finds it.
     */
    public static DependencyConfigurationProvider getInstance(Context context) {
        return (DependencyConfigurationProvider) context.getApplicationContext().getSystemService(SERVICE_NAME);
    }

    /**
     * Throws IllegalArgumentException for a name no configuration is known by.
     */
    public synchronized DependencyConfiguration getConfiguration(String name) {
        DependencyConfiguration configuration = configurations.get(name);
        if (configuration == null) {
            configuration = createConfiguration(name);
            configurations.put(name, configuration);
        }
        return configuration;
    }

    private DependencyConfiguration createConfiguration(String name) {
        switch (name) {
            case "ApiDependencyConfiguration":
                return new ApiDependencyConfiguration(context);
            case "InternalDependencyConfiguration":
                return new InternalDependencyConfiguration(context);
            case "RepositoryDependencyConfiguration":
                return new RepositoryDependencyConfiguration(context);
            case "SocialMediaLoginDependencyConfiguration":
                return new SocialMediaLoginDependencyConfiguration(context);
            case FacebookDependencyConfiguration.IDENTIFIER:
                return new FacebookDependencyConfiguration(context);
            case "ModelControllerDependencyConfiguration":
                return new ModelControllerDependencyConfiguration(context);
            case "MetaDataDependencyConfiguration":
                return new MetaDataDependencyConfiguration(context);
            default:
                throw new IllegalArgumentException("No dependency configuration named " + name);
        }
    }

    /**
     * Base of every configuration: keeps the application context it was created with.
     */
    public abstract static class DependencyConfiguration {

        protected final Context context;

        public DependencyConfiguration(Context context) {
            this.context = context;
        }
    }
}

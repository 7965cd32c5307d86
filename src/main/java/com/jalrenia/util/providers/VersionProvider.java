/*
 * Reports version information from the package manager and the build type from the build_type
 * string resource. PackageInfo is loaded lazily and cached; when it cannot be read, version code
 * falls back to 0, version name to an empty string and the formatted version to null. The build
 * type is parsed from the resource on every call, and the is...Build checks group the parsed types
 * into debug, release, Amazon and Youzhan families.
 */
package com.jalrenia.util.providers;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jalrenia.youzhan.R;

public class VersionProvider
{
    private PackageInfo packageInfo;
    private Context context;

    /**
     * Each constant's text is what toString returns; parseBuildType accepts those texts, except
     * that DEVELOP is matched by "dev" and not by its own text "develop".
     */
    public enum VersionProviderBuildType
    {
        DEBUG("debug"),
        DEVELOP("develop"),
        RELEASE("release"),
        CONTINUOUS_DEPLOYMENT("continuous_deployment"),
        CONTINUOUS_DEPLOYMENT_YOUZHAN("continuous_deployment_youzhan"),
        DEBUG_AMAZON("debug_amazon"),
        RELEASE_AMAZON("release_amazon"),
        DEBUG_YOUZHAN("debug_youzhan"),
        RELEASE_YOUZHAN("release_youzhan");

        private final String text;

        VersionProviderBuildType(final String text)
        {
            this.text = text;
        }

        @Override
        public String toString()
        {
            return text;
        }

        /**
         * Matching ignores case, so "RELEASE" gives RELEASE; any other string, including
         * "develop", throws RuntimeException, and a null argument throws NullPointerException from
         * equalsIgnoreCase.
         */
        public static VersionProviderBuildType parseBuildType(String buildType)
        {
            if (buildType.equalsIgnoreCase("dev"))
            {
                return DEVELOP;
            }
            else if (buildType.equalsIgnoreCase("debug"))
            {
                return DEBUG;
            }
            else if (buildType.equalsIgnoreCase("release"))
            {
                return RELEASE;
            }
            else if (buildType.equalsIgnoreCase("debug_amazon"))
            {
                return DEBUG_AMAZON;
            }
            else if (buildType.equalsIgnoreCase("release_amazon"))
            {
                return RELEASE_AMAZON;
            }
            else if (buildType.equalsIgnoreCase("debug_youzhan"))
            {
                return DEBUG_YOUZHAN;
            }
            else if (buildType.equalsIgnoreCase("release_youzhan"))
            {
                return RELEASE_YOUZHAN;
            }
            else if (buildType.equalsIgnoreCase("continuous_deployment"))
            {
                return CONTINUOUS_DEPLOYMENT;
            }
            else if (buildType.equalsIgnoreCase("continuous_deployment_youzhan"))
            {
                return CONTINUOUS_DEPLOYMENT_YOUZHAN;
            }
            else
            {
                throw new RuntimeException("Wrong mapping build type: " + buildType);
            }
        }
    }

    public VersionProvider(Context context)
    {
        // Only the application context is kept, so the provider holds no reference to the passed
        // component.
        this.context = context.getApplicationContext();
    }

    /**
     * Swaps the context but keeps any PackageInfo already cached.
     */
    public void setContext(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public Integer getVersionCode()
    {
        final Integer versionCode = getPackageInfo() != null ? getPackageInfo().versionCode : 0;
        return versionCode;
    }

    public String getVersionName()
    {
        final String versionName = getPackageInfo() != null ? getPackageInfo().versionName : "";
        return versionName;
    }

    public String getFormattedVersion()
    {
        String formattedVersion = null;
        if (getPackageInfo() != null)
        {
            // Substitutes the [versionName] and [versionCode] placeholders in the version
            // resource; for name 2.1 and code 42, each placeholder is replaced by 2.1 and 42
            // respectively.
            formattedVersion = context.getString(R.string.version)
                    .replace("[versionName]", getVersionName())
                    .replace("[versionCode]", Integer.toString(getVersionCode()));
        }
        return formattedVersion;
    }

    public VersionProviderBuildType getBuildType()
    {
        // Parsed afresh on each call, so an unmapped resource value throws here and in every
        // is...Build method.
        return VersionProviderBuildType.parseBuildType(context.getString(R.string.build_type));
    }

    public Boolean isDebugBuild()
    {
        // CONTINUOUS_DEPLOYMENT, CONTINUOUS_DEPLOYMENT_YOUZHAN and DEVELOP count as neither debug
        // nor release.
        return getBuildType() == VersionProviderBuildType.DEBUG
                || getBuildType() == VersionProviderBuildType.DEBUG_AMAZON
                || getBuildType() == VersionProviderBuildType.DEBUG_YOUZHAN;
    }

    public Boolean isReleaseBuild()
    {
        return getBuildType() == VersionProviderBuildType.RELEASE
                || getBuildType() == VersionProviderBuildType.RELEASE_AMAZON
                || getBuildType() == VersionProviderBuildType.RELEASE_YOUZHAN;
    }

    public Boolean isAmazonBuild()
    {
        // There is no Amazon continuous-deployment type, so only the two Amazon types match.
        return getBuildType() == VersionProviderBuildType.DEBUG_AMAZON
                || getBuildType() == VersionProviderBuildType.RELEASE_AMAZON;
    }

    public Boolean isYouzhanBuild()
    {
        // Unlike the Amazon check, this includes the Youzhan continuous-deployment type.
        return getBuildType() == VersionProviderBuildType.DEBUG_YOUZHAN
                || getBuildType() == VersionProviderBuildType.RELEASE_YOUZHAN
                || getBuildType() == VersionProviderBuildType.CONTINUOUS_DEPLOYMENT_YOUZHAN;
    }

    /**
     * A build of one of the app's variants, Amazon or Youzhan.
     */
    public Boolean isVariantBuild()
    {
        return isAmazonBuild() || isYouzhanBuild();
    }

    private PackageInfo getPackageInfo()
    {
        // A failed lookup leaves the field null, so the next call tries again instead of caching
        // the failure.
        if (packageInfo == null)
        {
            try
            {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            }
            catch (Exception ex)
            {
                // Package info stays null when it cannot be read
            }
        }
        return packageInfo;
    }
}

package com.jalrenia.models.bundles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Build a android bundle with the help of predifined building blocks
 *
 */
public final class BundleBuilder {

    /**
     * The whole built bundle is nested under this single extra, so from(Intent) only finds data
     * put there by applyOn(Intent).
     */
    private static final String BUNDLE_BUILDER_EXTRA_KEY = "bundleBuilder";
    private final Bundle mBundle;

    /**
     * Create a bundle builder from android bundle
     * @param bundle
     * @return bundle builder
     */
    public static BundleBuilder from(final Bundle bundle){
        return new BundleBuilder(bundle);
    }

    /**
     * Create a bundle builder from android intent
     * @param intent
     * @return bundle builder
     */
    public static BundleBuilder from(Intent intent) {
        return new BundleBuilder(intent.getExtras().getBundle(BUNDLE_BUILDER_EXTRA_KEY));
    }

    /**
     * Create an empty bundle builder
     * @return empty bundle builder
     */
    public static BundleBuilder init(){
        return new BundleBuilder(new Bundle());
    }

    /**
     * BundleBuilder requires a bundle and adds its own data to it
     *
     * @param bundle
     */
    public BundleBuilder(final Bundle bundle){
        // A null bundle becomes an empty one, so blocks can still restore and simply get their
        // defaults.
        mBundle = bundle == null ? new Bundle() :  bundle;

    }

    /**
     * Append data from BundleBuilderBlock to bundle
     * @param block
     * @return BundleBuilder object
     */
    public BundleBuilder append(final IBundleBuilderBlock block){
        // All blocks write into the same bundle, so two blocks using one key overwrite each other.
        block.onApply(mBundle);
        return this;
    }

    /**
     * Restore data from android bundle to BundleBuilderBlock
     * @param block
     * @return BundleBuilder object
     */
    public BundleBuilder fill(final IBundleBuilderBlock block){
        block.onRestore(mBundle);
        return this;
    }

    /**
     * Get the android bundle
     * @return bundle
     */
    public Bundle build(){
        // Returns the live bundle, so later append calls still change it.
        return mBundle;
    }

    /**
     * Add current bundle to fragment.
     * @param fragment target fragment
     * @return fragment this
     */
    public <T extends Fragment> T applyOn(T fragment){
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * Add current bundle to intent.
     * @param intent target intent
     * @return intent this
     */
    public <T extends Intent> T applyOn(T intent){
        intent.putExtra(BUNDLE_BUILDER_EXTRA_KEY, mBundle);
        return intent;
    }
}

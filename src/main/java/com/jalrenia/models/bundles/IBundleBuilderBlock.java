package com.jalrenia.models.bundles;

import android.os.Bundle;

/**
 * Interface for BundleBuilder blocks to interact with bundle object.
 *
 * It can be used to easily add own parameters to bundle without manual adding of args
 * to every fragment.
 */
public interface IBundleBuilderBlock {

    /**
     * Reads this block's values back out of the bundle.
     */
    public void onRestore(Bundle bundle);

    /**
     * Writes this block's values into the bundle.
     */
    public void onApply(Bundle bundle);
}

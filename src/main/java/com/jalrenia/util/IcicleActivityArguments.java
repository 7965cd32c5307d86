package com.jalrenia.util;

import android.content.Intent;

import icepick.Icepick;

/**
 * To create an intent parameters use this class as a base class.
 * This creates possibilities to generate an Intent directly from the IceParameters of this given class without the hassle of writing
 * Bundles and serializing your Parameters.
 */
public class IcicleActivityArguments extends IcicleBundle
{
    /**
     * restores the intent in this class.
     *
     * @param intent given by the system
     */
    public void restoreFromIntent(Intent intent)
    {
        // A null intent is ignored. The bundle is looked up under this subclass's simple name, the
        // key putIntoIntent writes.
        if (intent != null)
        {
            Icepick.restoreInstanceState(this, intent.getBundleExtra(this.getClass().getSimpleName()));
        }
    }

    /**
     * writes the java classname with all icepicked parameters to the Intent this bundle is associated with.
     *
     * @param intent the intent you want to put this classes bundle into
     * @return returns given intent.
     */
    public Intent putIntoIntent(Intent intent)
    {
        // Classes with equal simple names in different packages would share this extra key. A null
        // intent is returned unchanged.
        if (intent != null)
        {
            intent.putExtra(this.getClass().getSimpleName(), this.toBundle());
        }
        return intent;
    }
}

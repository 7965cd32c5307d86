package com.jalrenia.util;

import android.os.Bundle;

import icepick.Icepick;

/**
 * Base of the classes that keep their @State fields in a Bundle through Icepick (instance states,
 * intent arguments and results).
 */
public class IcicleBundle
{
    private boolean restored;

    /**
     * A new bundle with the @State fields of this object.
     */
    public Bundle toBundle()
    {
        Bundle bundle = new Bundle();
        saveTo(bundle);
        return bundle;
    }

    public void saveTo(Bundle bundle)
    {
        Icepick.saveInstanceState(this, bundle);
    }

    public void writeToBundle(Bundle bundle)
    {
        saveTo(bundle);
    }

    /**
     * Reads the @State fields back. A null bundle, as on a fresh start, leaves the fields as they
     * are and the object not restored.
     */
    public void restoreFrom(Bundle bundle)
    {
        if (bundle != null)
        {
            Icepick.restoreInstanceState(this, bundle);
            restored = true;
        }
    }

    /**
     * True once restoreFrom has read a bundle.
     */
    public boolean isRestored()
    {
        return restored;
    }
}

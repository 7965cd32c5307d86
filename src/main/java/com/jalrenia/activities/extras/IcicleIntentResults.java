package com.jalrenia.activities.extras;

import android.content.Intent;

import com.jalrenia.util.IcicleBundle;

import icepick.Icepick;

/**
 * activity results argument class, which stores the data with Icepick and also provides the
 * functionality to create an intent with its results
 */
public abstract class IcicleIntentResults extends IcicleBundle
{
    //region Public Methods

    /**
     * Restores the state of this object from an intent
     */
    public void restoreState(Intent intent)
    {
        // Icepick fills this object's state fields from the intent extras. A bundle with no saved
        // keys leaves the fields as they were.
        Icepick.restoreInstanceState(this, intent.getExtras());
    }

    /**
     * Creates an intent with the activity results of this instance
     */
    public Intent toIntent()
    {
        // The extras come from toBundle(), so restoreState on the receiving side reads back the
        // same keys.
        Intent result = new Intent();
        result.putExtras(toBundle());
        return result;
    }

    //endregion
}

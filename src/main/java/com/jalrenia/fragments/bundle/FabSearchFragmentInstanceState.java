/*
 * Holds the fab search screen's saved flags, fab color, panel state and map teaser flag as Icepick
 * @State fields. The generated $$Icepick class moves them into and out of a Bundle.
 */
package com.jalrenia.fragments.bundle;

import android.os.Bundle;

import com.jalrenia.fragments.FabSearchFragment;
import com.jalrenia.util.IcicleBundle;

import icepick.Icepick;
import icepick.State;

public class FabSearchFragmentInstanceState extends IcicleBundle {

    @State
    public boolean isFabVisible;
    @State
    public int fabColor;
    @State
    public boolean isSearchFragmentContainerVisible;
    @State
    public boolean isDimmed;
    @State
    public FabSearchFragment.FloatingPanelState floatingPanelState;
    @State
    public boolean isMapTeaserOpened;

    /**
     * With a null bundle the fresh instance keeps false, 0 and null in its fields.
     */
    public static FabSearchFragmentInstanceState from(Bundle savedInstanceState) {
        final FabSearchFragmentInstanceState instanceState = new FabSearchFragmentInstanceState();
        Icepick.restoreInstanceState(instanceState, savedInstanceState);
        return instanceState;
    }

    /**
     * Writes the fields into the given bundle, next to what else it holds.
     */
    public void appendTo(Bundle outState) {
        saveTo(outState);
    }
}

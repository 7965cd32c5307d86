/*
 * Holds the filter group id passed to the dialog, -1 until set, kept across state saves by
 * Icepick.
 */
package com.jalrenia.fragments.filter;

import com.jalrenia.util.IcicleFragmentArguments;

import icepick.State;

public class AdvancedFilterDialogFragmentArguments extends IcicleFragmentArguments
{
    @State
    public int advancedFilterGroupId = -1;
}

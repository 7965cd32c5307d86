/*
 * Immutable pair of a drawable id and a color id, set once in the constructor; the annotations let
 * lint flag ids of the wrong resource type.
 */
package com.jalrenia.models;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

/**
 * Smiley id and corresponding background color id
 */
public class RatingSmiley {
	@DrawableRes
	final public int mSmileyResource;
	@ColorRes
	final public int mColorResource;

	public RatingSmiley(@DrawableRes int pSmileyResource, @ColorRes int pColorResource) {
		this.mSmileyResource = pSmileyResource;
		this.mColorResource = pColorResource;
	}
}

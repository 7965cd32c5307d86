/*
 * Copies the four @State fields of HotelListLayout into a Bundle and back, so the view's state
 * survives recreation. save stores the parent view state inside the bundle before writing the
 * fields. restore reads the fields and then hands the parent state to the superclass, so both
 * methods must use the same keys.
 */
package com.jalrenia.ui.views.hotelresults;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HotelListLayout$$Icepick<T extends HotelListLayout> extends Injector.View<T> {
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
	/**
	 * Helper built from this class's name string and the empty bundler map; every get and put
	 * below goes through it.
	 */
	private static final Injector.Helper H = new Injector.Helper("com.jalrenia.ui.views.hotelresults.HotelListLayout$$Icepick.", BUNDLERS);

    @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
		Bundle bundle = (Bundle) state;
		target.mIsMarkerClick = H.getBoolean(bundle, "mIsMarkerClick");
		target.mLabelType = (com.jalrenia.adapter.regionsearch.DistanceLabelType) H.getSerializable(bundle, "mLabelType");
		target.mIsMultiRoomHeaderVisible = H.getBoolean(bundle, "mIsMultiRoomHeaderVisible");
		target.mInstanceStateBundle = H.getBundle(bundle, "mInstanceStateBundle");
		return super.restore(target, H.getParent(bundle));
	}

    @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
		Bundle bundle = H.putParent(super.save(target, state));
		H.putBoolean(bundle, "mIsMarkerClick", target.mIsMarkerClick);
		H.putSerializable(bundle, "mLabelType", target.mLabelType);
		H.putBoolean(bundle, "mIsMultiRoomHeaderVisible", target.mIsMultiRoomHeaderVisible);
		H.putBundle(bundle, "mInstanceStateBundle", target.mInstanceStateBundle);
		return bundle;
	}
}

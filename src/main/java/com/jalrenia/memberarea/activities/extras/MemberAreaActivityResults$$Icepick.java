/*
 * Writes MemberAreaActivityResults' three @State fields into a Bundle and reads them back, using
 * the same keys through helper H. H is built with the class-name prefix string and the BUNDLERS
 * map. save stores the parent's state first, then style, closeOnceLoggedIn and scope. restore
 * reads them in the same order and hands the parent its part last.
 */
package com.jalrenia.memberarea.activities.extras;

import android.os.Bundle;

import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.utils.screeny.ScreenStacksProvider;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MemberAreaActivityResults$$Icepick<T extends MemberAreaActivityResults> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.jalrenia.memberarea.activities.extras.MemberAreaActivityResults$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        // A null Bundle leaves every field at its declared default.
        if (state == null) {
            return;
        }
        // A missing key reads as null and overwrites the DEFAULT style; a missing boolean reads as
        // false.
        target.style = (MemberAreaActivity.Style) H.getSerializable(state, "style");
        target.closeOnceLoggedIn = H.getBoolean(state, "closeOnceLoggedIn");
        target.scope = (ScreenStacksProvider.Scope) H.getSerializable(state, "scope");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "style", target.style);
        H.putBoolean(state, "closeOnceLoggedIn", target.closeOnceLoggedIn);
        H.putSerializable(state, "scope", target.scope);
    }
}

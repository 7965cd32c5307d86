/*
 * Lazily creates and caches one ScreenStack per Scope in a static map, so every caller asking for
 * the same scope shares a single stack.
 */
package com.jalrenia.memberarea.utils.screeny;

import java.util.HashMap;

public class ScreenStacksProvider {

    public enum Scope {
        MAIN,
        DETAILS
    }

    private static final HashMap<Scope, ScreenStack> sScreenStacks = new HashMap<>();

    public static ScreenStack getScreenStackForScope(Scope scope) {
        ScreenStack screenStack = sScreenStacks.get(scope);

        if (screenStack == null) {
            screenStack = new ScreenStack();
            sScreenStacks.put(scope, screenStack);
        }

        return screenStack;
    }
}

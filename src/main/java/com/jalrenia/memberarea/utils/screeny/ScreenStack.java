/*
 * Keeps an ordered list of screens whose first entry is the root, wrapped in RootScreen, with
 * later entries pushed on top. Readers always get unwrapped screens, and pops stop at the root, so
 * only setRootScreen or clear removes it.
 */
package com.jalrenia.memberarea.utils.screeny;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Android specific screen stack. It is up to the clients and their view models to control
 * this stack.
 */
public class ScreenStack {
    private final List<Screen> mScreens = new ArrayList<>();

    public void setRootScreen(Screen screen) {
        mScreens.clear();
        // The list was just cleared, so this push always adds the root.
        pushScreen(new RootScreen(screen));
    }

    public void pushScreen(Screen screen) {
        boolean screenTypeAlreadyContained = false;
        for (Screen alreadyContainedScreen : mScreens) {
            // Matches by exact runtime class, so a later screen of a type already present is
            // silently ignored; the root entry's class is RootScreen, so it does not block its
            // wrapped type.
            if (screen.getClass() == alreadyContainedScreen.getClass()) {
                screenTypeAlreadyContained = true;
            }
        }

        if (!screenTypeAlreadyContained) {
            mScreens.add(screen);
        }
    }

    public Screen getTopScreen() {
        return isEmpty()
                ? null
                : unwrapScreen(mScreens.get(mScreens.size() - 1));
    }

    public void clear() {
        mScreens.clear();
    }

    /**
     * Removes the top screen from the stack and returns it.
     * @return The top {@link Screen} entry, null if there is no back stack.
     */
    public Screen popScreen() {
        Screen topScreen = null;
        // Returns null both on an empty stack and when only the root is left.
        if (!hasBackStack()) {
            return null;
        }
        else {
            topScreen = getTopScreen();
            mScreens.remove(topScreen);
        }
        return topScreen;
    }

    public boolean hasBackStack() {
        // Compares unwrapped screens with equals: [root A] gives false, while [root A, B] gives
        // true.
        return getTopScreen() != null && !getTopScreen().equals(getRootScreen());
    }

    public boolean isEmpty() {
        return mScreens.isEmpty();
    }

    public Screen getRootScreen() {
        // unwrapScreen passes null through, since null is never an instance of RootScreen.
        return unwrapScreen(isEmpty() ? null : mScreens.get(0));
    }

    public List<Screen> getScreens() {
        List<Screen> screens = new ArrayList<>();

        for (Screen screen : mScreens) {
            screens.add(unwrapScreen(screen));
        }

        return screens;
    }

    private Screen unwrapScreen(Screen screen) {
        return screen instanceof RootScreen ? ((RootScreen)screen).getScreen() : screen;
    }

    private class RootScreen implements Screen {
        private final Screen mScreen;

        public RootScreen(Screen screen) {
            mScreen = screen;
        }

        public Screen getScreen() {
            return mScreen;
        }

        @Override
        public ViewGroup createScreenView(Context context) {
            return mScreen.createScreenView(context);
        }

        @Override
        public String getTitle(Context context) {
            return mScreen.getTitle(context);
        }
    }
}

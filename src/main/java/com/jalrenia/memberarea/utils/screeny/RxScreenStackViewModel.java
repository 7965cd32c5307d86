/*
 * Drives a ScreenStack through Rx subjects: callers send screens on the command subjects, each
 * handler changes the stack and then publishes an event. Every set-root, push or pop event
 * republishes the current top screen on onStackChangedSubject. All of this wiring is set up in the
 * constructor, so events flow as soon as the object exists.
 */
package com.jalrenia.memberarea.utils.screeny;

import android.content.Context;

import com.jalrenia.util.rx.RxViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class RxScreenStackViewModel extends RxViewModel {
    /* Events */
    public final BehaviorSubject<Screen> onStackChangedSubject = BehaviorSubject.create();
    public final PublishSubject<Screen> onSetRootScreenSubject = PublishSubject.create();
    public final PublishSubject<Screen> onPushScreenSubject = PublishSubject.create();
    public final PublishSubject<Screen> onPopScreenSubject = PublishSubject.create();
    /**
     * Fires whenever a pop finds nothing above the root, so it also fires when the stack still
     * holds its root screen.
     */
    public final PublishSubject<Void> onStackEmptySubject = PublishSubject.create();

    /* Commands */
    public final PublishSubject<Screen> setRootScreenCommand = PublishSubject.create();
    public final PublishSubject<Screen> pushScreenCommand = PublishSubject.create();
    public final PublishSubject<Void> popScreenCommand = PublishSubject.create();
    /**
     * Takes a screen class and pops until the top screen is an instance of it, or down to the root
     * when the class is null or never found.
     */
    public final PublishSubject<Class> popToScreenCommand = PublishSubject.create();
    public final PublishSubject<Void> clearStackCommand = PublishSubject.create();

    private final ScreenStack mScreenStack;

    public RxScreenStackViewModel(Context context, ScreenStack screenStack) {
        super(context);
        mScreenStack = screenStack;

        // All commands run on the emitting thread, so they apply in the order they are sent.
        setRootScreenCommand.subscribe(
                screen -> {
                    screenStack.setRootScreen(screen);
                    onSetRootScreenSubject.onNext(screen);
                }
        );

        pushScreenCommand.subscribe(
                screen -> {
                    screenStack.pushScreen(screen);
                    onPushScreenSubject.onNext(screen);
                }
        );

        popScreenCommand.subscribe(
                x -> onPopScreenSubject.onNext(screenStack.popScreen())
        );

        popToScreenCommand.subscribe(
                screen -> {
                    // Each pop publishes its own event, so popping from [A, B, C] to A emits C
                    // then B, while onStackChangedSubject emits B then A.
                    while (screenStack.hasBackStack() &&
                            (screen == null || !screen.isInstance(screenStack.getTopScreen()))) {
                        onPopScreenSubject.onNext(screenStack.popScreen());
                    }
                }
        );

        clearStackCommand.subscribe(
                x -> screenStack.clear()
        );

        // Take set root, push or pop events and publish the current stack state
        Observable.<Screen>merge(
                onPopScreenSubject,
                onSetRootScreenSubject,
                onPushScreenSubject
        ).subscribe(
                screen -> onStackChangedSubject.onNext(screenStack.getTopScreen())
        );

        // Emit when a pop yielded no screen
        onPopScreenSubject.filter(
                screen -> screen == null
        ).subscribe(
                screen -> onStackEmptySubject.onNext(null)
        );
    }

    public boolean isStackEmpty() {
        return mScreenStack.isEmpty();
    }

    /**
     * Replays the stack as events without changing it: for [A, B, C] it emits set-root A, push B
     * and push C, and onStackChangedSubject emits C three times because it reads the current top
     * each time.
     */
    public void recreateStack() {
        for (Screen screen : mScreenStack.getScreens()) {
            if (screen.equals(mScreenStack.getRootScreen())) {
                onSetRootScreenSubject.onNext(screen);
            }
            else {
                onPushScreenSubject.onNext(screen);
            }
        }
    }
}

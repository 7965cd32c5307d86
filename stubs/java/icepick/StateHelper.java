// Stand-in for the Icepick library, 2.x generation (not served): the interface the generated
// X$$Icicle helpers implement; Icepick runs them when a class has no X$$Icepick helper.
package icepick;

public interface StateHelper<T> {

    /** The parent of a helper whose class has no saved superclass: leaves the state as it is. */
    StateHelper<?> NO_OP = new StateHelper<Object>() {
        @Override
        public Object restoreInstanceState(Object target, Object state) {
            return state;
        }

        @Override
        public Object saveInstanceState(Object target, Object state) {
            return state;
        }
    };

    T restoreInstanceState(Object target, T state);

    T saveInstanceState(Object target, T state);
}

// Stand-in for the Icepick library (not served): the base classes the generated X$$Icepick helpers
// extend, and the Helper they read and write the Bundle with.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class View<T> extends Injector {

        public Parcelable restore(T target, Parcelable state) {
            return state;
        }

        public Parcelable save(T target, Parcelable state) {
            return state;
        }
    }

    /**
     * Every key is prefixed with the helper's base key, so the fields of different classes do not
     * clash in one Bundle.
     */
    public static class Helper {

        private static final String PARENT_KEY = "$$SUPER";

        private final String mBaseKey;

        /**
         * The bundlers map is dropped, so no custom Bundler can ever be used, unlike Icepick's
         * Helper, which keeps the map for its bundler-based get and put calls.
         */
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            mBaseKey = baseKey;
        }

        /**
         * Only these few value types are covered here, whereas Icepick's Helper also reads and
         * writes the other primitives, arrays, Parcelables and more.
         */
        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(mBaseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(mBaseKey + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(mBaseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(mBaseKey + key, value);
        }

        public Integer getBoxedInt(Bundle state, String key) {
            return (Integer) state.get(mBaseKey + key);
        }

        public void putBoxedInt(Bundle state, String key, Integer value) {
            state.putSerializable(mBaseKey + key, value);
        }

        public float getFloat(Bundle state, String key) {
            return state.getFloat(mBaseKey + key);
        }

        public void putFloat(Bundle state, String key, float value) {
            state.putFloat(mBaseKey + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(mBaseKey + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(mBaseKey + key, value);
        }

        @SuppressWarnings("unchecked")
        public <T extends Serializable> T getSerializable(Bundle state, String key) {
            return (T) state.getSerializable(mBaseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(mBaseKey + key, value);
        }

        public Bundle getBundle(Bundle state, String key) {
            return state.getBundle(mBaseKey + key);
        }

        public void putBundle(Bundle state, String key, Bundle value) {
            state.putBundle(mBaseKey + key, value);
        }

        public Parcelable getParent(Bundle state) {
            return state.getParcelable(mBaseKey + PARENT_KEY);
        }

        public Bundle putParent(Parcelable parentState) {
            Bundle state = new Bundle();
            state.putParcelable(mBaseKey + PARENT_KEY, parentState);
            return state;
        }
    }
}

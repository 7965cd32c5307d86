// Stand-in for the Icepick library (not served): finds the generated X$$Icepick class of an object
// (or the older X$$Icicle one) by reflection and runs it to save and restore its @State fields.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Icepick 3, which looks only for X$$Icepick helpers and stops its superclass walk at
 * android. and java. classes, this stub also falls back to X$$Icicle StateHelper classes and stops
 * at javax. classes too.
 */
public final class Icepick {

    private static final Object NO_INJECTOR = new Object();

    private static final Map<Class<?>, Object> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void saveInstanceState(T target, Bundle state) {
        Object injector = findInjector(target.getClass());
        if (injector instanceof Injector.Object) {
            ((Injector.Object<T>) injector).save(target, state);
        } else if (injector instanceof StateHelper) {
            ((StateHelper<Bundle>) injector).saveInstanceState(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void restoreInstanceState(T target, Bundle state) {
        Object injector = findInjector(target.getClass());
        if (injector instanceof Injector.Object) {
            ((Injector.Object<T>) injector).restore(target, state);
        } else if (injector instanceof StateHelper) {
            ((StateHelper<Bundle>) injector).restoreInstanceState(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable state) {
        Object injector = findInjector(target.getClass());
        if (injector instanceof Injector.View) {
            return ((Injector.View<T>) injector).save(target, state);
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        Object injector = findInjector(target.getClass());
        if (injector instanceof Injector.View) {
            return ((Injector.View<T>) injector).restore(target, state);
        }
        return state;
    }

    /**
     * The nearest class up the hierarchy with a generated helper wins; that helper chains to the
     * helpers of its superclasses itself.
     */
    private static synchronized Object findInjector(Class<?> targetClass) {
        Object injector = INJECTORS.get(targetClass);
        if (injector == null) {
            injector = NO_INJECTOR;
            for (Class<?> cls = targetClass; cls != null && !isFrameworkClass(cls.getName()); cls = cls.getSuperclass()) {
                Object found = newHelper(cls, "$$Icepick");
                if (found == null) {
                    found = newHelper(cls, "$$Icicle");
                }
                if (found != null) {
                    injector = found;
                    break;
                }
            }
            INJECTORS.put(targetClass, injector);
        }
        return injector;
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
    }

    private static Object newHelper(Class<?> cls, String suffix) {
        try {
            return Class.forName(cls.getName() + suffix, true, cls.getClassLoader()).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to create " + cls.getName() + suffix, e);
        }
    }
}

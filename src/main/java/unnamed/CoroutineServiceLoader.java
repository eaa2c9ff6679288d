/*
 * Supplies fixed, one-element iterators of coroutine services: one yields an Android main
 * dispatcher factory, the other an Android exception pre-handler. A failure while building either
 * is rethrown as a ServiceConfigurationError holding the cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

// Fixed service lists used in place of ServiceLoader lookups
public final class CoroutineServiceLoader {

    public static Iterator loadMainDispatcherFactories() {
        try {
            // Each call builds a new instance, and the iterator yields exactly one element.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // The error type is the one ServiceLoader iteration throws.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

}

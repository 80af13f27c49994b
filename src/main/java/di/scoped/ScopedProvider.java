/*
 * Caches the first value of a delegate Provider. get uses double-checked locking on volatile
 * fields, and a private sentinel marks the empty state, so even a null result is cached. The
 * delegate is dropped once a value is stored. wrap returns an existing ScopedProvider unchanged
 * instead of nesting it.
 */
package di.scoped;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Object value = UNINITIALIZED;
  private volatile Provider<T> provider;

  private ScopedProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> wrap(
      P provider) {
    Preconditions.checkNotNull(provider);
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    return new ScopedProvider<T>(provider);
  }

  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    boolean isReentrant = currentInstance != UNINITIALIZED;
    if (isReentrant) {
      if (currentInstance != newInstance) {
        throw new IllegalStateException(
            "Scoped provider was invoked recursively returning different results: "
                + currentInstance
                + " & "
                + newInstance
                + ". This is likely due to a circular dependency.");
      }
    }
    return newInstance;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // value is read again here because provider.get may have called get recursively on this
          // thread and stored a value already. reentrantCheck throws if that stored value is a
          // different object.
          value = reentrantCheck(value, result);

          // The delegate is no longer needed once the value is cached.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}

/*
 * Subtype of Provider that adds no methods of its own.
 */
package di.scoped;

import javax.inject.Provider;

public interface ProviderBinding<T> extends Provider<T> {}

/*
 * Supplies a new ContextRepository for each get call, built from whatever Context the injected
 * provider returns at that moment.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

public final class ContextRepositoryProvider implements Provider {

	private final Provider<Context> contextProvider;

	public ContextRepositoryProvider(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public final Object get() {
		return new ContextRepository(contextProvider.get());
	}
}

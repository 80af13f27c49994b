/*
 * Keeps a reference to the given context; no method here reads it.
 */
package app.di;

import android.content.Context;

/**
 * Holds the context it was built with.
 */
public final class ContextRepository {

	private final Context context;

	public ContextRepository(Context context) {
		this.context = context;
	}
}

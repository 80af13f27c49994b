package app.util;

import javax.inject.Provider;

/**
 * Provider reached through a lazily created singleton holder. Each get call still builds a new
 * SubjectHolder, so callers do not share one holder.
 */
public final class SubjectHolderProvider implements Provider {

	public static SubjectHolderProvider getInstance() {
		return SingletonHolder.INSTANCE;
	}

	@Override
	public SubjectHolder get() {
		return createSubjectHolder();
	}

	public static SubjectHolder createSubjectHolder() {
		return new SubjectHolder();
	}

	private static final class SingletonHolder {
		private static final SubjectHolderProvider INSTANCE = new SubjectHolderProvider();
	}
}

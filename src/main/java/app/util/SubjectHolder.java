package app.util;

import reactive.BackpressureMode;
import subjects.Subject;

/**
 * Each instance creates its own Subject, so no state is shared between holders.
 */
public class SubjectHolder {

	private final Subject<Object> subject = Subject.create();
	private final BackpressureMode bufferStrategy = BackpressureMode.BUFFER;
}

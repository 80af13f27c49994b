/*
 * Holds a PublishSubject of objects together with a BUFFER backpressure strategy.
 */
package app.util;

import io.reactivex.BackpressureStrategy;
import io.reactivex.subjects.PublishSubject;

public class SubjectHolder {

	private final PublishSubject<Object> subject = PublishSubject.create();
	private final BackpressureStrategy bufferStrategy = BackpressureStrategy.BUFFER;
}

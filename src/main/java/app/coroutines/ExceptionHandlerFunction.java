/*
 * Function from Throwable to Unit that also requires subclasses to implement handleException.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public abstract class ExceptionHandlerFunction implements Function1<Throwable, Unit> {
   public abstract void handleException(Throwable cause);
}

package app.coroutines;

import functions.ThrowableFunction;

import core.Unit;

/**
 * Subclasses implement handleException; the type is also a Throwable-to-Unit function.
 */
public abstract class ExceptionHandlerFunction implements ThrowableFunction<Throwable, Unit> {
   public abstract void handleException(Throwable cause);
}

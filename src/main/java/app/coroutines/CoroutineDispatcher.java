/*
 * The two calls a dispatcher must supply: isDispatchNeeded says whether a block has to be handed
 * on, and dispatch hands it on.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Decides where a coroutine's blocks run.
 */
public abstract class CoroutineDispatcher {
  public abstract boolean isDispatchNeeded(CoroutineContext context);

  public abstract void dispatch(CoroutineContext context, Runnable block);
}

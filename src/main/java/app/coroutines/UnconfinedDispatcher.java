/*
 * Dispatcher that never asks for dispatch, so the block runs in place in the caller. Its dispatch
 * only flags a request on an UnconfinedContext found in the context and throws otherwise.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class UnconfinedDispatcher extends CoroutineDispatcher {
  public static final UnconfinedDispatcher INSTANCE = new UnconfinedDispatcher();

  @Override
  public boolean isDispatchNeeded(CoroutineContext context) {
    // Returning false tells callers to run the block directly instead of calling dispatch.
    return false;
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable block) {
    // Only a yield supplies the marker context; dispatching just flags it
    UnconfinedContext coroutineContext = context.get(UnconfinedContext.KEY);
    // Without the marker element there is nowhere to record the request, so the call is rejected.
    if (coroutineContext == null) {
      throw new UnsupportedOperationException("Dispatchers.Unconfined.dispatch function can only be used by the yield function. If you wrap Unconfined dispatcher in your code, make sure you properly delegate isDispatchNeeded and dispatch calls.");
    } else {
      coroutineContext.dispatchRequested = true;
    }
  }

  @Override
  public String toString() {
    return "Dispatchers.Unconfined";
  }

  private UnconfinedDispatcher() {
  }
}

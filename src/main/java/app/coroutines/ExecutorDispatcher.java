/*
 * Turns any Executor into a CoroutineDispatcher that hands every block to that executor.
 */
package app.coroutines;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs every dispatched block on its executor.
 */
public class ExecutorDispatcher extends CoroutineDispatcher {
  private final Executor executor;

  public ExecutorDispatcher(Executor executor) {
    this.executor = executor;
  }

  @Override
  public boolean isDispatchNeeded(CoroutineContext context) {
    // Always true: no context is treated as able to run a block in place.
    return true;
  }

  @Override
  public void dispatch(CoroutineContext context, Runnable block) {
    executor.execute(block);
  }
}

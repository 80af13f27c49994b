package app.coroutines;

import java.util.concurrent.ForkJoinPool;

/**
 * Builds dispatchers. Each call to createDefaultDispatcher makes a new ExecutorDispatcher, but
 * every one of them wraps the same ForkJoinPool.commonPool.
 */
public final class DispatcherProvider {
  /**
   * The default dispatcher runs blocks on the shared pool sized to the processors.
   */
  public static CoroutineDispatcher createDefaultDispatcher() {
    return new ExecutorDispatcher(ForkJoinPool.commonPool());
  }

  private DispatcherProvider() {
  }
}

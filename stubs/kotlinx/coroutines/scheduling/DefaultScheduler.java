// Stand-in for the coroutine library's default scheduler, under the name the app calls.
// getIO() is its dispatcher for blocking work: a thread pool that grows as blocks wait.
package kotlinx.coroutines.scheduling;

import java.util.concurrent.Executors;

import app.coroutines.CoroutineDispatcher;
import app.coroutines.ExecutorDispatcher;

public final class DefaultScheduler {
  public static final DefaultScheduler INSTANCE = new DefaultScheduler();

  /**
   * Unbounded, unlike the library's default IO thread cap.
   */
  private final CoroutineDispatcher io = new ExecutorDispatcher(Executors.newCachedThreadPool());

  public CoroutineDispatcher getIO() {
    return io;
  }

  private DefaultScheduler() {
  }
}

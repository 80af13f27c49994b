// Stand-in for the coroutine library's default scheduler, under the name the app calls.
// u0() is its dispatcher for blocking work: a thread pool that grows as blocks wait.
package kotlinx.coroutines.scheduling;

import java.util.concurrent.Executors;

import app.coroutines.CoroutineDispatcher;
import app.coroutines.ExecutorDispatcher;

public final class c_2 {
  public static final c_2 u = new c_2();

  private final CoroutineDispatcher io = new ExecutorDispatcher(Executors.newCachedThreadPool());

  public CoroutineDispatcher u0() {
    return io;
  }

  private c_2() {
  }
}

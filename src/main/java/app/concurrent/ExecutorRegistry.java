/*
 * Collects executors in one static list that only grows. Nothing here removes, shuts down or reads
 * them.
 */
package app.concurrent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Keeps every executor the app creates.
 */
public final class ExecutorRegistry {

  /**
   * A copy-on-write list, so register can be called from any thread without a lock.
   */
  private static final List<ExecutorService> EXECUTORS = new CopyOnWriteArrayList<>();

  public static void register(ExecutorService executor) {
    EXECUTORS.add(executor);
  }

  private ExecutorRegistry() {
  }
}

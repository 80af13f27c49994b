/*
 * Provides a thread factory whose threads are named in creation order, starting at file-thread-1.
 */
package app.files;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads that do the app's file work.
 */
final class FileThreads {

  /**
   * Atomic, so threads created at the same time never get the same number.
   */
  private static final AtomicInteger COUNT = new AtomicInteger(1);

  static final ThreadFactory THREAD_FACTORY = task -> new Thread(task, "file-thread-" + COUNT.getAndIncrement());

  private FileThreads() {
  }
}

/*
 * Each call to get builds a new single-thread executor from the file thread factory and registers
 * it with the executor registry before returning it.
 */
package app.files;

import app.concurrent.ExecutorRegistry;
import javax.inject.Provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileExecutorSupplier implements Provider {

  @Override
  public final Object get() {
    final ExecutorService executor = Executors.newSingleThreadExecutor(FileThreads.THREAD_FACTORY);
    ExecutorRegistry.register(executor);
    return executor;
  }
}

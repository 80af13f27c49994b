/*
 * Holds the process-wide dispatchers. The default dispatcher comes from the provider, unconfined
 * is the singleton, IO is taken from the default scheduler, and main is read from the loader on
 * each call.
 */
package app.coroutines;

public final class CoroutineDispatchers {
  public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();
  private static final CoroutineDispatcher DEFAULT = DispatcherProvider.createDefaultDispatcher();
  private static final CoroutineDispatcher UNCONFINED = UnconfinedDispatcher.INSTANCE;
  private static final CoroutineDispatcher IO;

  public static final CoroutineDispatcher getDefault() {
    return DEFAULT;
  }

  public static final ExecutorDispatcher getMain() {
    // Not cached here; every call reads the loader's field again.
    return kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
  }

  private CoroutineDispatchers() {
  }

  static {
    // Runs after the field initializers above, because static initialization follows textual
    // order.
    IO = kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE.getIO();
  }
}

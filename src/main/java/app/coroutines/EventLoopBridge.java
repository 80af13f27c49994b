/*
 * Hook contract for an event loop's timing, parking, unparking, task wrapping, startup and
 * shutdown.
 */
package app.coroutines;

public interface EventLoopBridge {
  void scheduleDelayed(Object blocker, long time);

  long nextEventTime();

  void stopLoop();

  Runnable wrapTask(Runnable task);

  void unparkThread(Thread thread);

  void startLoop();

  void parkLoop();

  void shutdownLoop();
}

/*
 * Event loop bound to a thread that is fixed at construction and returned from getThread.
 */
package app.coroutines;

public final class EventLoopThread extends EventLoop {
  private final Thread thread;

  @Override
  protected Thread getThread() {
    return this.thread;
  }

  public EventLoopThread(Thread thread) {
    this.thread = thread;
  }
}

/*
 * getThread is the only member; each subclass returns the thread its loop runs on.
 */
package app.coroutines;

/**
 * An event loop runs on one thread, which subclasses name.
 */
public abstract class EventLoop {
  protected abstract Thread getThread();
}

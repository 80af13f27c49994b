/*
 * Static slot exposing an event-loop hook, which stays null unless it is assigned.
 */
package app.coroutines;

public final class EventLoopHolder {
  private static EventLoopBridge hook;

  public static final EventLoopBridge getHook() {
    return hook;
  }
}

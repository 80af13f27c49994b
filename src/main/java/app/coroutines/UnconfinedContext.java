/*
 * Context element that carries a mutable dispatchRequested flag. It is registered under one shared
 * key, so context.get(KEY) finds it.
 */
package app.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class UnconfinedContext extends AbstractCoroutineContextElement {
  public static final UnconfinedContext.UnconfinedKey KEY = new UnconfinedContext.UnconfinedKey(null);
  /**
   * Set to true by UnconfinedDispatcher.dispatch when this element is present in the context.
   */
  public boolean dispatchRequested;

  public static final class UnconfinedKey implements CoroutineContext.Key<UnconfinedContext> {
    private UnconfinedKey() {
    }

    public UnconfinedKey(DefaultConstructorMarker marker) {
      this();
    }
  }

  public UnconfinedContext() {
    super(KEY);
  }
}

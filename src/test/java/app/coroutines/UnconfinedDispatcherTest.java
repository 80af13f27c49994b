/*
 * Checks that UnconfinedDispatcher.INSTANCE refuses to dispatch under a context with no
 * UnconfinedContext. With that marker as the context, dispatch only sets the marker's
 * dispatchRequested flag and never runs the block.
 */
package app.coroutines;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class UnconfinedDispatcherTest {

  @Test
  public void dispatchOnlyFlagsItsMarkerAndRefusesWithoutIt() {
    assertThrows(UnsupportedOperationException.class,
        () -> UnconfinedDispatcher.INSTANCE.dispatch(EmptyCoroutineContext.INSTANCE, () -> fail()));
    UnconfinedContext marker = new UnconfinedContext();
    // The block calls fail(), so running it here would end the test; dispatch must only set the
    // flag.
    UnconfinedDispatcher.INSTANCE.dispatch(marker, () -> fail());
    assertTrue(marker.dispatchRequested);
  }
}

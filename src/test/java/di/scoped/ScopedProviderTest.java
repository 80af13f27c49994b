/*
 * Checks that ScopedProvider.wrap keeps one instance, since the source makes a new Object per
 * call, and that it returns an already-wrapped provider unchanged.
 */
package di.scoped;

import static org.junit.Assert.assertSame;

import javax.inject.Provider;
import org.junit.Test;

public class ScopedProviderTest {

  @Test
  public void givesOneInstanceAndIsNotWrappedTwice() {
    Provider<Object> source = Object::new;
    Provider<Object> scoped = ScopedProvider.wrap(source);
    assertSame(scoped.get(), scoped.get());
    assertSame(scoped, ScopedProvider.wrap(scoped));
  }
}

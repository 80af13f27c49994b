/*
 * Checks that TraceSection opens a trace section on creation and closes it on close, unless the
 * system property nts.enable_tracing is false. ShadowTrace records the sections currently open.
 */
package app.tracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TraceSectionTest {

  @Test
  public void tracesOnlyWhileItsFlagIsOn() {
    System.setProperty("nts.enable_tracing", "false");
    try (TraceSection section = new TraceSection("off")) {
      assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    } finally {
      // Cleared in finally so the second section sees the property unset, and tracing happens
      // then.
      System.clearProperty("nts.enable_tracing");
    }
    try (TraceSection section = new TraceSection("on")) {
      assertEquals("on", ShadowTrace.getCurrentSections().peek());
    }
    // Closing the section removes it, leaving no section open.
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());
  }
}

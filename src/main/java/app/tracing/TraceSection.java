package app.tracing;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Trace;

import platform.BuildCompat;

import java.io.Closeable;

import common.ConfigFlag;
import common.ConfigProvider;

/**
 * Use with try-with-resources so every beginSection is matched by exactly one endSection.
 */
public final class TraceSection implements Closeable {

  /** Flag controlling whether tracing is enabled. */
  private static final ConfigFlag<Boolean> TRACING_ENABLED =
      ConfigProvider.getInstance().getFlag("nts.enable_tracing", true);

  /**
   * Records whether beginSection ran, so close() ends a section only when one was actually begun.
   */
  private final boolean tracing;

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  public TraceSection(String name) {

    boolean shouldTrace = BuildCompat.isAtLeastApi18();
    shouldTrace = shouldTrace && TRACING_ENABLED.get().booleanValue();
    tracing = shouldTrace;
    if (shouldTrace) {
      if (name.length() > 127) {
        // System traces have a hard limit of 127 characters per section name.
        name = name.substring(0, 127);
      }
      Trace.beginSection(name);
    }
  }

  /** Closes this trace section, automatically called by {@code try-with-resources}. */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public final void close() {
    if (tracing) {
      Trace.endSection();
    }
  }
}

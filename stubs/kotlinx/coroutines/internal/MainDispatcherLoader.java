// Stand-in for the coroutine library's main dispatcher holder, under the name the app calls.
// Its dispatcher posts each block to the Android main looper.
package kotlinx.coroutines.internal;

import android.os.Handler;
import android.os.Looper;

import app.coroutines.ExecutorDispatcher;

public final class MainDispatcherLoader {
  /**
   * Fixed here, while the library finds its main dispatcher through ServiceLoader.
   */
  public static final ExecutorDispatcher dispatcher =
      new ExecutorDispatcher(block -> new Handler(Looper.getMainLooper()).post(block));

  private MainDispatcherLoader() {
  }
}

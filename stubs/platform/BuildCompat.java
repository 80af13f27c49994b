// Stand-in for a helper library's platform-version check, under the name the app calls.
package platform;

import android.os.Build;

public final class BuildCompat {
  public static boolean isAtLeastApi18() {
    return Build.VERSION.SDK_INT >= 18;
  }

  private BuildCompat() {
  }
}

// Stand-in for a helper library's package-name lookup, under the name the app calls.
package common;

import android.content.Context;

public final class PackageNames {
  public static String resolveName(Context context) {
    return context.getPackageName();
  }

  private PackageNames() {
  }
}

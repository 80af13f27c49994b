/*
 * Reads the versionCode of the package name that PackageNames resolves for the context. It returns
 * -1 when no name is resolved, when the package manager has no such package, or when it returns no
 * info.
 */
package app.tracing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicInteger;

import common.PackageNames;

@Deprecated
public class PackageVersion {
  private static final AtomicInteger nextId = new AtomicInteger(1);

  public static int getVersionCode(Context context) {
    String packageName = PackageNames.resolveName(context);
    if (packageName != null) {
      try {
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
        if (info != null) {
          return info.versionCode;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }

    return -1;
  }
}

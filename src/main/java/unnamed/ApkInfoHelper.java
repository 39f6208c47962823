/*
 * Wraps PackageManager queries: it reads an APK archive into an ApkInfo, tests whether a package
 * name is installed, and classifies a PackageInfo as a system app. The only field is INSTANCE, so
 * every result depends only on the arguments and what PackageManager returns.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ApkInfoHelper {
  public static final ApkInfoHelper INSTANCE = new ApkInfoHelper();

  /**
   * Returns null for an empty path or an archive PackageManager can't parse.
   */
  public final ApkInfo loadApkInfo(Context context, String apkPath, boolean loadInfo) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(apkPath, "apkPath");
    ApkInfo apkInfo = null;
    // An empty path returns here before PackageManager is touched. A null path has already thrown
    // in the check above.
    if (TextUtils.isEmpty(apkPath)) {
      return null;
    }
    PackageManager packageManager = context.getPackageManager();
    // GET_ACTIVITIES makes the parse include activity entries. A null result means the file could
    // not be read as a package, so the method returns null.
    PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    if (packageArchiveInfo != null) {
      apkInfo = new ApkInfo(packageManager, packageArchiveInfo, loadInfo, true, true, apkPath);
      apkInfo.setFilePath(apkPath);
    }
    return apkInfo;
  }

  public final boolean isPackageInstalled(Context context, String pkgName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    boolean installed = false;
    if (TextUtils.isEmpty(pkgName)) {
      return false;
    }
    // getPackageInfo throws NameNotFoundException for an unknown package; that and any other
    // exception map to false.
    try {
      if (context.getPackageManager().getPackageInfo(pkgName, 0) != null) {
        installed = true;
      }
      return installed;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Same test as isPackageInstalled, but uses a PackageManager supplied by the caller instead of
   * one taken from a Context.
   */
  public final boolean isPackageInstalledBy(PackageManager packageManager, String pkgName) {
    Intrinsics.checkNotNullParameter(packageManager, "packageManager");
    Intrinsics.checkNotNullParameter(pkgName, "pkgName");
    boolean installed = false;
    if (TextUtils.isEmpty(pkgName)) {
      return false;
    }
    try {
      if (packageManager.getPackageInfo(pkgName, 0) != null) {
        installed = true;
      }
      return installed;
    } catch (Exception e) {
      return false;
    }
  }

  public final boolean isSystemApp(PackageInfo packageInfo) {
    Intrinsics.checkNotNullParameter(packageInfo, "packageInfo");
    // Starts true and is cleared only when neither the FLAG_SYSTEM bit nor the
    // FLAG_UPDATED_SYSTEM_APP bit is set. For example, flags with only FLAG_UPDATED_SYSTEM_APP
    // still give true.
    boolean isSystem = true;
    // Either flag counts, so updated preinstalled apps are system apps too.
    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM
        && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
      isSystem = false;
    }
    return isSystem;
  }
}

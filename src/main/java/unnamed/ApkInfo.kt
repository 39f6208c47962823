package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/** Package info read from an APK file (ApkInfoHelper.loadApkInfo). */
class ApkInfo(pm: PackageManager, val packageInfo: PackageInfo, loadInfo: Boolean, b1: Boolean, b2: Boolean, var filePath: String)

package unnamed

/** An installed or scanned app: package name, apk path, md5 and size. */
class AppInfo(val packageName: String, var apkPath: String) {
    var md5 = ""
    var size = 0L
}

/** Orders AppInfo by package name. */
class AppInfoComparator : Comparator<AppInfo> {
    override fun compare(a: AppInfo, b: AppInfo) = a.packageName.compareTo(b.packageName)
}

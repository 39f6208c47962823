package unnamed

/** An installed or scanned app: package name, apk path, md5 and size. */
class AppInfo(val packageName: String, var apkPath: String) {
    var md5 = ""
    var size = 0L
}

package unnamed

/** Orders AppInfo by package name. */
class AppInfoComparator : Comparator<AppInfo> {
    override fun compare(a: AppInfo, b: AppInfo) = a.packageName.compareTo(b.packageName)
}

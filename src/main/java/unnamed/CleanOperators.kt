package unnamed

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import com.apcleaner.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** How long the cleaning animation plays at least before the result shows. */
const val ANIMATION_MS = 2000L

/** Runs [work] off the main thread and reports its text as the result on the main thread. */
fun runOperator(callback: SaverCallback, type: Int, work: (Context) -> CharSequence) {
    App.appScope.launch {
        val summary = async(Dispatchers.IO) { work(App.context) }
        delay(ANIMATION_MS)
        callback.onCleanComplete(CleanResultInfo(type, ResUtils.getString(R.string.clean_result), summary.await()))
    }
}

/** Stops the background apps ActivityManager lists, then reports how many with one reading under its label. */
fun boostSummary(context: Context, label: Int, reading: () -> CharSequence): CharSequence {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val apps = am.runningAppProcesses.orEmpty().filter { it.importance >= RunningAppProcessInfo.IMPORTANCE_SERVICE }
        .flatMap { it.pkgList.asList() }.toSet() - context.packageName
    apps.forEach(am::killBackgroundProcesses)
    return context.getString(R.string.apps_stopped_fmt, apps.size, context.getString(label), reading())
}

/** A clean-page operator whose work runs off the main thread; its text is the result summary. */
abstract class DeviceCleanOperator(private val type: Int) : CleanPagePresenter.CleanOperator<Any>() {
    override fun getAnimationRes() = R.raw.anim_x_cleaning

    override fun attachListener(listener: SaverCallback) = runOperator(listener, type, ::work)

    abstract fun work(context: Context): CharSequence
}

/** Deletes what is in the app's cache dirs and reports the size freed. */
open class JunkCleanOperator(type: Int) : DeviceCleanOperator(type) {
    /** What goes, each with all it holds. */
    open fun junk(context: Context) = (context.externalCacheDirs + context.cacheDir).flatMap { it?.listFiles().orEmpty().asList() }

    override fun work(context: Context): CharSequence {
        var freed = 0L
        junk(context).forEach { top ->
            top.walkBottomUp().forEach { val size = if (it.isFile) it.length() else 0; if (it.delete()) freed += size }
        }
        return if (freed == 0L) ResUtils.getString(R.string.boost_perfect)
        else ResUtils.getFormattedString(R.string.cleaned_storage_fmt, ResUtils.formatFileSize(freed))
    }
}

class NormalCleanOperator : JunkCleanOperator(1)

/** Deletes the leftover folders in shared storage of the uninstalled app its target data names. */
class AppJunkCleanOperator : JunkCleanOperator(9) {
    override fun junk(context: Context) = listOf("data", "obb").map { File(Environment.getExternalStorageDirectory(), "Android/$it/$targetData") }
}

class BatterySaveJunkCleanOperator : JunkCleanOperator(20)

/** Stops background apps; the summary adds [reading] under [label]. */
open class BoostCleanOperator(type: Int, private val label: Int, private val reading: () -> CharSequence) : DeviceCleanOperator(type) {
    override fun work(context: Context) = boostSummary(context, label, reading)
}

class CpuCoolerCleanOperator : BoostCleanOperator(10, R.string.temperature, BatteryInfo::getTemperature)

class BatteryOptimizeCleanOperator : BoostCleanOperator(11, R.string.level, BatteryInfo::getLevel)

class PowerSaverCleanOperator : BoostCleanOperator(13, R.string.level, BatteryInfo::getLevel)

class BatterySaveCleanOperator : BoostCleanOperator(21, R.string.level, BatteryInfo::getLevel)

class BatterySaveModeCleanOperator : BoostCleanOperator(22, R.string.battery_saver, {
    ResUtils.getString(if ((App.context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode) R.string.on else R.string.off)
})

class OneTapSpeedCleanOperator : BoostCleanOperator(999, R.string.free_memory, {
    val memory = ActivityManager.MemoryInfo()
    (App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
    ResUtils.formatFileSize(memory.availMem)
})

/** Empties the clipboard and reports how many characters it held. */
class ClipboardCleanOperator : DeviceCleanOperator(26) {
    override fun work(context: Context): CharSequence {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        val chars = (0 until (clip?.itemCount ?: 0)).sumOf { clip!!.getItemAt(it).coerceToText(context).length }
        if (Build.VERSION.SDK_INT >= 28) clipboard.clearPrimaryClip() else clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        return if (chars == 0) ResUtils.getString(R.string.boost_perfect) else context.getString(R.string.clipboard_cleared_fmt, chars)
    }
}

/** Hashes each installed non-system app's apk and reports how many are new or changed since the last check. */
class AppSuggestionCleanOperator : DeviceCleanOperator(8) {
    override fun work(context: Context): CharSequence {
        val known = InterestStore.loadInterestList(context).map { it.md5 }.toSet()
        val apps = context.packageManager.getInstalledPackages(0).filter { !ApkInfoHelper.INSTANCE.isSystemApp(it) }.map {
            val apk = File(it.applicationInfo.sourceDir)
            AppInfo(it.packageName, apk.path).apply { md5 = FileHashUtils.md5(apk, 8192) ?: ""; size = apk.length() }
        }
        InterestStore.saveInterestList(context, apps)
        return context.getString(R.string.apps_checked_fmt, apps.size, apps.count { it.md5 !in known })
    }
}

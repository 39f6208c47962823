/*
 * Unit checks for the security helpers: file hashing, the stored list of flagged apps in
 * InterestStore, and package lookups in ApkInfoHelper. Each test uses the Robolectric application
 * as its context.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SecurityHelpersTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun fileHashUtils() {
        val f = File.createTempFile("hash", null).apply { deleteOnExit(); writeText("abc") }
        // The digest is rendered in uppercase hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", FileHashUtils.md5(f, 2))
        // a leading zero digit is kept for any digest length
        f.writeText("x28")
        assertEquals("04FCF05487A3B49BA5FEFEFB76E679B16D130441", FileHashUtils.digest(f, "SHA-1", 1024))
        // A missing file yields null instead of throwing.
        assertNull(FileHashUtils.md5(File(f.path + ".missing"), 1024))
        // An asset that cannot be read falls back to the content of fallbackDescJson.
        assertEquals(FileHashUtils.fallbackDescJson(), FileHashUtils.readAssetJson(ctx, "missing.json"))
    }

    @Test
    fun interestStore() {
        // Each byte becomes two uppercase hex digits and keeps its leading zero: 0x0A gives 0A and
        // 0xFF gives FF.
        assertEquals("0AFF", InterestStore.toHexString(byteArrayOf(0x0A, 0xFF.toByte())))
        val a = AppInfo("", "/a.apk").apply { md5 = "ab"; size = 1 }
        val b = AppInfo("", "/b.apk").apply { md5 = "CD"; size = 2 }
        InterestStore.saveInterestList(ctx, listOf(a, b))
        // Removing "cd" drops the entry stored as "CD", so matching ignores case.
        InterestStore.removeInterest(ctx, "cd")
        assertEquals(listOf("/a.apk"), InterestStore.loadInterestList(ctx).map { it.apkPath })
        // a null entry is stored as {}, which reads back blank
        InterestStore.saveInterestList(ctx, listOf(b, null, a))
        val loaded = InterestStore.loadInterestList(ctx)
        // Order is kept across the round trip, b's md5, path and size survive, and the middle
        // entry's apkPath is empty.
        assertEquals(listOf("CD", "/b.apk", 2L, "", "/a.apk"), listOf(loaded[0].md5, loaded[0].apkPath, loaded[0].size) + loaded.drop(1).map { it.apkPath })
    }

    @Test
    fun apkInfoHelper() {
        val h = ApkInfoHelper.INSTANCE
        // The packaged resources file from the build serves as a real apk whose package name is
        // this app's.
        val apk = File("target/resources.ap_").absolutePath
        val info = h.loadApkInfo(ctx, apk, true)!!
        assertEquals(listOf(ctx.packageName, apk), listOf(info.packageInfo.packageName, info.filePath))
        // Both an empty path and a missing file yield null.
        assertNull(h.loadApkInfo(ctx, "", true))
        assertNull(h.loadApkInfo(ctx, "$apk.missing", true))
        assertTrue(h.isPackageInstalled(ctx, ctx.packageName) && h.isPackageInstalledBy(ctx.packageManager, ctx.packageName))
        assertFalse(h.isPackageInstalled(ctx, "no.such") || h.isPackageInstalled(ctx, "") || h.isPackageInstalledBy(ctx.packageManager, ""))
        // FLAG_UPDATED_SYSTEM_APP alone makes isSystemApp true; clearing the flags makes it false.
        val pkg = PackageInfo().apply { applicationInfo = ApplicationInfo().apply { flags = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP } }
        assertTrue(h.isSystemApp(pkg))
        pkg.applicationInfo!!.flags = 0
        assertFalse(h.isSystemApp(pkg))
    }
}

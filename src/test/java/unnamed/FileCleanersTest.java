/*
 * Exercises the image, video and large-file cleaner screens, and the scan behind them, against a
 * fixed tree of files on emulated external storage. The @Before step writes each file with a
 * chosen size and fill byte. Files a and b share size and fill and are the only images expected in
 * the similar group, while sizes at or above ScanController.BIG mark large files. Each screen test
 * opens the activity, waits for its list fragment to fill, and reads the rows as type=size pairs
 * along with the summary text. It then taps chosen group rows and the clean button and reads the
 * files handed to CleanActivity. groupingRules calls the scan directly to check which group each
 * file lands in.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.apcleaner.BigFileCleanerActivity;
import com.apcleaner.ImageCleanerActivity;
import com.apcleaner.VideoCleanerActivity;
import com.security.x.antivirus.speed.lite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FileCleanersTest {
    /**
     * The large-file threshold shared with the scanner; the sizes below sit at it or just above
     * it.
     */
    static final long BIG = ScanController.BIG;
    /**
     * Files the tests compare against what the scan or the clean step returns.
     */
    File a, b, blur, d1, d2, apk, bin;

    @Before
    public void makeFiles() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The media read permissions let the scan list images and videos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // no all-files access, so the deep-scan guide is not done (the platform's check needs a storage volume)
        ShadowEnvironment.addExternalDir("storage");
        // MODE_ERRORED denies all-files access to this app.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Files a and b hold 3000 bytes of fill 1 and are identical; c has the same size but fill
        // 2, so its content differs.
        a = make("DCIM/Camera/a.jpg", 3000, 1);
        b = make("Pictures/b.jpg", 3000, 1);
        make("Pictures/c.jpg", 3000, 2);
        make("Pictures/Screenshots/s.png", 1000, 3);
        // A file under a dot-folder, expected among the hidden images.
        make("Pictures/.thumbs/h.jpg", 700, 4);
        // Created empty, then overwritten with a valid 200x200 PNG of uniform black, which the
        // scan is expected to treat as blurry.
        blur = make("Pictures/blur.png", 0, 0);
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", blur);
        // Just over BIG, so both of these videos are expected in the large videoInfo group.
        make("DCIM/Camera/v.mp4", BIG + 1, 0);
        make("Movies/m.mp4", BIG + 2, 0);
        // The leading dot makes this video hidden.
        make("Movies/.x.mp4", 100, 5);
        // d1 and d2 have the same size and fill but sit in different folders; they are expected as
        // similar videos.
        d1 = make("Movies/d1.mp4", 400, 6);
        d2 = make("Download/d2.mp4", 400, 6);
        make("Movies/sm.mp4", 300, 7);
        // Exactly BIG bytes, yet still listed as large, so a file at the threshold qualifies.
        apk = make("Download/app.apk", BIG, 0);
        make("Download/doc.pdf", BIG, 0);
        bin = make("Download/x.bin", BIG, 0);
        // At 1024 bytes this file is below the threshold, so zipInfo stays empty.
        make("Download/small.zip", 1024, 8);
    }

    @Test
    public void imageCleaner() throws Exception {
        BaseListFragment<?> f = open(ImageCleanerActivity.class);
        // Each type is followed by its byte total: 15 is the camera file a (3000), 17 is pictures
        // b and c (6000), and 18 is the similar pair a and b (6000).
        assertEquals("18=6000 19=" + blur.length() + " 20=700 16=1000 15=3000 17=6000", rows(f));
        // The summary adds camera 3000, screenshot 1000, pictures 6000 and hidden 700 to get
        // 10700, plus the blurry file; the similar row's 6000 is not counted again.
        assertEquals(ResUtils.formatFileSize(10700 + blur.length()), summary(f));
        // a is in the camera and the similar group, and goes on once
        assertEquals(asList(a, b), clean(f, 15, 18));
    }

    @Test
    public void videoCleaner() throws Exception {
        BaseListFragment<?> f = open(VideoCleanerActivity.class);
        // 31 is the similar pair d1 and d2 (800), 32 and 33 are the large camera and other videos,
        // 34 is sm (300) and 35 is the hidden video (100).
        assertEquals("31=800 32=" + (BIG + 1) + " 33=" + (BIG + 2) + " 34=300 35=100", rows(f));
        // The total is 800 + (BIG+1) + (BIG+2) + 300 + 100 = 2*BIG + 1203.
        assertEquals(ResUtils.formatFileSize(2 * BIG + 1203), summary(f));
        // clean returns paths in sorted order, so Download/d2 comes before Movies/d1.
        assertEquals(asList(d2, d1), clean(f, 31));
        List<FileBean> files = new ArrayList<>(f.getSelectedFiles());
        // Runs the clean step directly on the selected files instead of going through
        // CleanActivity.
        new ScanController().run(new CleanTask(f, new CleanResultCallback(f, "")), files);
        // The assertion that follows confirms the wait ended because the files are gone, not
        // because it timed out.
        await(() -> !d1.exists() && !d2.exists());
        assertFalse(d1.exists() || d2.exists());
    }

    @Test
    public void largeFileCleaner() throws Exception {
        BaseListFragment<?> f = open(BigFileCleanerActivity.class);
        // Rows of size 0 are empty groups that are still listed; type 4 sums both large videos,
        // (BIG+1) + (BIG+2).
        assertEquals("999=0 1=" + BIG + " 3=0 4=" + (2 * BIG + 3) + " 5=0 9=" + BIG + " 2=0 10=" + BIG, rows(f));
        // The total is BIG + (2*BIG+3) + BIG + BIG = 5*BIG + 3.
        assertEquals(ResUtils.formatFileSize(5 * BIG + 3), summary(f));
        assertEquals(asList(apk, bin), clean(f, 1, 10));
    }

    @Test
    public void groupingRules() {
        File root = Environment.getExternalStorageDirectory();
        ScanResult r = ScanController.scan(root, true);
        // Each bracket holds one group's sorted file names, in argument order; m.mp4 and v.mp4
        // appear both in their folder groups and in videoInfo.
        assertEquals("[a.jpg] [s.png] [b.jpg, c.jpg] [a.jpg, b.jpg] [blur.png] [h.jpg] [d1.mp4, d2.mp4] [v.mp4] [m.mp4] [sm.mp4] [.x.mp4] "
                        + "[app.apk] [] [] [m.mp4, v.mp4] [] [doc.pdf] [x.bin]",
                names(r.cameraImages, r.screenshotImages, r.pictureImages, r.similarImages, r.blurryImages, r.hiddenImages,
                        r.similarVideos, r.cameraVideos, r.otherVideos, r.smallVideos, r.hiddenVideos,
                        r.apkInfo, r.zipInfo, r.audioInfo, r.videoInfo, r.imageInfo, r.documentInfo, r.otherInfo));
        // Without comparing, nothing is similar and the equal videos are small ones
        r = ScanController.scan(root, false);
        assertEquals("[] [] [d1.mp4, d2.mp4, sm.mp4]", names(r.similarImages, r.similarVideos, r.smallVideos));
    }

    /**
     * setLength sizes the file with zero bytes, then the fill byte is written over every position
     * unless fill is 0, which leaves the BIG files unwritten.
     */
    static File make(String path, long size, int fill) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
            for (int i = 0; fill != 0 && i < size; i++) out.write(fill);
        }
        return file;
    }

    /**
     * Polls up to 2000 times at 5 ms each, about 10 s, running main-thread work between checks; it
     * returns silently on timeout, so callers assert afterwards.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static BaseListFragment<?> open(Class<? extends FragmentActivity> screen) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        // The screen is expected to host its list fragment directly in the content view.
        BaseListFragment<?> f = (BaseListFragment<?>) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> !f.getItems().isEmpty());
        // One more second of looper time lets the rows and summary settle after the first items
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return f;
    }

    static String rows(BaseListFragment<?> f) {
        return f.getAdapter().rows.stream().map(row -> row.listItem.type + "=" + row.listItem.size).collect(Collectors.joining(" "));
    }

    static String summary(BaseListFragment<?> f) {
        return ((TextView) f.getView().findViewById(R.id.summaryTitle)).getText().toString();
    }

    /** Taps the rows of the given groups and the clean button; returns the files CleanActivity got. */
    @SuppressWarnings("unchecked")
    static List<File> clean(BaseListFragment<?> f, Integer... types) {
        RecyclerView list = f.getView().findViewById(R.id.scanList);
        for (int i = 0; i < f.getAdapter().rows.size(); i++) {
            // findViewHolderForAdapterPosition finds only rows that are laid out; the tall h1000dp
            // configuration keeps every row on screen, so none returns null.
            if (asList(types).contains(f.getAdapter().rows.get(i).listItem.type)) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // Selecting rows is expected to reveal the bottom sheet that holds the clean button.
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.cleanBottomSheet).getVisibility());
        f.getView().findViewById(R.id.cleanButton).performClick();
        Intent intent = shadowOf(f.getHostActivity()).getNextStartedActivity();
        // 19 under "k1_1" is the type expected when selected files are cleaned.
        assertEquals(19, intent.getIntExtra("k1_1", 0));
        // The file list travels through IntentDataStore, not the intent's extras, and is sorted so
        // the comparison is stable.
        return ((List<FileBean>) IntentDataStore.INSTANCE.read(intent)).stream().map(file -> file.file).sorted().collect(Collectors.toList());
    }

    static String names(ListItem... groups) {
        // Each group becomes its sorted file names in brackets, joined by spaces; an empty group
        // prints as [].
        return Stream.of(groups).map(g -> g.files.stream().map(file -> file.file.getName()).sorted().collect(Collectors.toList()).toString())
                .collect(Collectors.joining(" "));
    }
}

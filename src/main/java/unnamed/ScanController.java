package unnamed;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The one scan of the shared storage behind the image, video and large-file cleaners, and the deletion of cleaned files. */
public class ScanController {
    /** Files from 10 MB on are large; videos under it are small. */
    static final long BIG = 10 << 20;
    /** Extensions by large-file type (the index): 1 apk, 2 archive, 3 audio, 4 video, 5 image, 9 document; any other is 10. */
    static final String[] TYPES = {"", " apk ", " zip rar 7z tar gz ", " mp3 aac wav flac ogg m4a amr ", " mp4 mkv avi mov 3gp webm ",
            " jpg jpeg png gif webp bmp heic ", "", "", "", " pdf doc docx xls xlsx ppt pptx txt "};

    /** Scans off the main thread and hands the ScanResult to callback on it; compare also looks for files with the same content. */
    public void start(SaverCallback callback, boolean compare) {
        File root = Environment.getExternalStorageDirectory();
        new Thread(() -> {
            ScanResult result = scan(root, compare);
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onEventWithData(0, root.getPath(), result);
                callback.onCleanComplete(result);
            });
        }).start();
    }

    public void run(CleanTask task, List<? extends FileBean> files) {
        new Thread(() -> {
            for (FileBean file : files) file.file.delete();
            task.owner.getActivity().runOnUiThread(() -> task.callback.onSuccess(files));
        }).start();
    }

    static ScanResult scan(File root, boolean compare) {
        ScanResult r = new ScanResult();
        ListItem[] large = {null, r.apkInfo, r.zipInfo, r.audioInfo, r.videoInfo, r.imageInfo, null, null, null, r.documentInfo, r.otherInfo};
        List<FileBean> media = new ArrayList<>();
        for (FileBean f : walk(root, new ArrayList<>())) {
            int type = typeOf(f.file);
            if (f.size >= BIG) large[type].add(f);
            if (type == 4 || type == 5) media.add(f);
        }
        Set<FileBean> same = compare ? sameContent(media) : Collections.emptySet();
        for (FileBean f : media) {
            String path = f.file.getPath().substring(root.getPath().length());
            boolean hidden = path.contains("/."), camera = path.startsWith("/DCIM/Camera/");
            if (typeOf(f.file) == 5) {
                // A similar image also stays in its own group (the cleaner leaves group 18 out of its total).
                if (same.contains(f)) r.similarImages.add(f);
                (hidden ? r.hiddenImages : path.contains("/Screenshots/") ? r.screenshotImages : isBlurry(f) ? r.blurryImages
                        : camera ? r.cameraImages : r.pictureImages).add(f);
            } else {
                // Each video is in one group: the cleaner sums them all.
                (same.contains(f) ? r.similarVideos : hidden ? r.hiddenVideos : f.size < BIG ? r.smallVideos
                        : camera ? r.cameraVideos : r.otherVideos).add(f);
            }
        }
        return r;
    }

    static List<FileBean> walk(File dir, List<FileBean> found) {
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) if (f.isDirectory()) walk(f, found); else found.add(new FileBean(f));
        return found;
    }

    static int typeOf(File file) {
        String name = file.getName(), ext = " " + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) + " ";
        for (int type = 1; type < TYPES.length; type++) if (TYPES[type].contains(ext)) return type;
        return 10;
    }

    /** Blurry: too little detail for its pixels, under 1 byte of encoded file per 10 pixels. */
    static boolean isBlurry(FileBean f) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.file.getPath(), bounds);
        return f.size * 10 < (long) bounds.outWidth * bounds.outHeight;
    }

    /** Files with the same content: equal size, then equal MD5. */
    static Set<FileBean> sameContent(List<FileBean> files) {
        Map<Long, Integer> sizes = new HashMap<>();
        for (FileBean f : files) sizes.merge(f.size, 1, Integer::sum);
        Map<String, List<FileBean>> byHash = new HashMap<>();
        for (FileBean f : files) if (sizes.get(f.size) > 1) byHash.computeIfAbsent(f.size + FileHashUtils.md5(f.file, 8192), k -> new ArrayList<>()).add(f);
        Set<FileBean> same = new HashSet<>();
        for (List<FileBean> group : byHash.values()) if (group.size() > 1) same.addAll(group);
        return same;
    }
}

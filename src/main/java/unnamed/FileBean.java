package unnamed;

import java.io.File;

/** A file a scan found, with its size then; checked once it is picked for cleaning. */
public class FileBean {
    public final File file;
    public final long size;
    public boolean checked;

    public FileBean(File file) {
        this.file = file;
        size = file.length();
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One group of a scan (type is its group id): its files, their total size, and whether the user checked it. */
public class ListItem {
    public final int type;
    public final List<FileBean> files = new ArrayList<>();
    public long size;
    public boolean checked;
    public boolean expanded;

    public ListItem(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    void add(FileBean file) {
        files.add(file);
        size += file.size;
    }
}

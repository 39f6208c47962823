package unnamed;

import com.apcleaner.base.CheckableGroupItem;

/** A group row on its way into a cleaner's list. */
public final class ScanTask {
    final CheckableGroupItem item;

    public ScanTask(CheckableGroupItem item) {
        this.item = item;
    }
}

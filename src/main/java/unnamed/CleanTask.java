package unnamed;

/** A clean for a page: ScanController.run deletes its files, then tells callback on the owner's main thread. */
public class CleanTask {
    final ActivityProxy owner;
    final CleanResultCallback callback;

    public CleanTask(ActivityProxy owner, CleanResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }
}

/*
 * Each field is a final ListItem built with its own fixed group id, so every ScanResult starts
 * with all groups present: image groups take ids 15 to 20, video groups 31 to 35, and file-kind
 * groups 1 to 5, 9, 10 and 999.
 */
package unnamed;

/** The groups one scan of the shared storage fills, each with its group id. */
public final class ScanResult {
    public final ListItem cameraImages = new ListItem(15), screenshotImages = new ListItem(16), pictureImages = new ListItem(17),
            similarImages = new ListItem(18), blurryImages = new ListItem(19), hiddenImages = new ListItem(20);
    public final ListItem similarVideos = new ListItem(31), cameraVideos = new ListItem(32), otherVideos = new ListItem(33),
            smallVideos = new ListItem(34), hiddenVideos = new ListItem(35);
    public final ListItem apkInfo = new ListItem(1), zipInfo = new ListItem(2), audioInfo = new ListItem(3), videoInfo = new ListItem(4),
            imageInfo = new ListItem(5), documentInfo = new ListItem(9), otherInfo = new ListItem(10), guideInfo = new ListItem(999);
}

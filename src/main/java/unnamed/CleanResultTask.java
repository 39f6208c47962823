/*
 * Clean step that totals the byte size of its target files and builds the result message from that
 * total. It then runs a CleanTask over the same files on a new ScanController and reports back
 * through CleanResultCallback.
 */
package unnamed;

import com.security.x.antivirus.speed.lite.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CleanResultTask extends CleanPagePresenter.CleanOperator<List<? extends FileBean>> {
  @Override
  public int getAnimationRes() {
    return R.raw.anim_x_cleaning;
  }

  @Override
  public void attachListener(SaverCallback saverCallback) {
    Intrinsics.checkNotNullParameter(saverCallback, "callback");
    long cleanedSize = 0;
    for (FileBean fileBean : getTargetData()) {
      cleanedSize += fileBean.size;
    }
    // Zero bytes, including an empty target list, gives boost_perfect. Otherwise, for example,
    // files of 1024 and 2048 bytes give 3072, formatted into cleaned_storage_fmt.
    String message = cleanedSize == 0 ? ResUtils.getString(R.string.boost_perfect) : ResUtils.getFormattedString(R.string.cleaned_storage_fmt, ResUtils.formatFileSize(cleanedSize));
    ScanController scanController = new ScanController();
    ActivityProxy owner = getOwner();
    // Throws if no owner is set, so an owner must be attached before this runs.
    Intrinsics.checkNotNull(owner);
    scanController.run(new CleanTask(owner, new CleanResultCallback(saverCallback, message)), getTargetData());
  }
}

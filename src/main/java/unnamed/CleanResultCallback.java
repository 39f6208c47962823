/*
 * Turns a successful clean into a CleanResultInfo. After the base onSuccess runs, it hands the
 * callback a result titled with the clean_result string and carrying the message given at
 * construction.
 */
package unnamed;

import com.security.x.antivirus.speed.lite.R;

public final class CleanResultCallback extends BaseCallback {
  public final SaverCallback callback;
  public final String message;

  public CleanResultCallback(SaverCallback saverCallback, String desc) {
    super();
    this.callback = saverCallback;
    this.message = desc;
  }

  @Override
  public void onSuccess(Object obj) {
    super.onSuccess(obj);
    this.callback.onCleanComplete(new CleanResultInfo(19, ResUtils.getString(R.string.clean_result), this.message, 0));
  }
}

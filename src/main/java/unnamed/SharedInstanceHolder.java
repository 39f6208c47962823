/*
 * Holds one zzdmi created at class load and returns that same object on every call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdmi;

public final class SharedInstanceHolder {
    public static final zzdmi sharedInstance = new zzdmi();

    public static zzdmi getSharedInstance() {
        return sharedInstance;
    }
}

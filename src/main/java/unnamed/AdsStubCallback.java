/*
 * Empty final class that implements zzgoz and adds no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgoz;

public final class AdsStubCallback implements zzgoz {

}

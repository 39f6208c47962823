// Stand-in for the UMP consent SDK component that ConsentComponentBuilder builds.
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzbc;

public final class ConsentComponent implements zzat {
    public ConsentComponent(zzaj parent, zzbc module, BuilderAccessMarker marker) {}
}

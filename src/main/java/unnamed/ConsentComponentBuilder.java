/*
 * Collects one module and then creates a ConsentComponent from the parent and that module. zza
 * stores the module and returns this for chaining, and a second call replaces it. zzb hands the
 * stored module, with zzbc.class, to zzck.zzb and then builds the component, so zza is expected to
 * run first.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzas;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.internal.consent_sdk.zzck;

public final class ConsentComponentBuilder implements zzas {
    public final zzaj parent;
    public zzbc module;

    public ConsentComponentBuilder(zzaj parent, BuilderAccessMarker marker) {
        this.parent = parent;
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzas
    public final zzas zza(zzbc module) {
        this.module = module;
        return this;
    }

    @Override // com.google.android.gms.internal.consent_sdk.zzas
    public final zzat zzb() {
        zzck.zzb(this.module, zzbc.class);
        return new ConsentComponent(this.parent, this.module, null);
    }
}

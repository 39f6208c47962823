/*
 * Adapts an ad response to the zzcww and zzcwd callback interfaces, keeping the context, response
 * and signals provider it is given.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbsa;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzcwd;
import com.google.android.gms.internal.ads.zzcww;
import com.google.android.gms.internal.ads.zzezf;

import java.util.ArrayList;

public final class AdSignalCollector implements zzcww, zzcwd {
    public final zzbsa signalsProvider;
    public final zzezf adResponse;
    public final Context context;

    public AdSignalCollector(Context context, zzezf adResponse, zzbsa signalsProvider) {
        this.context = context;
        this.adResponse = adResponse;
        this.signalsProvider = signalsProvider;
    }

    /**
     * Acts only when the response's zzae is non-null and its zza flag is set, and then adds a
     * non-empty zzb string to a local list.
     */
    @Override
    public final void zzn() {
        zzbsb signals = this.adResponse.zzae;
        if(signals != null && signals.zza) {
            ArrayList list = new ArrayList();
            if(!this.adResponse.zzae.zzb.isEmpty()) {
                list.add(this.adResponse.zzae.zzb);
            }
        }
    }

    /**
     * This and the next two Context callbacks have empty bodies, so those events are ignored.
     */
    @Override
    public final void zzbp(@Nullable Context context) {
    }

    @Override
    public final void zzbq(@Nullable Context context) {
    }

    @Override
    public final void zzbn(@Nullable Context context) {
    }
}

// Stand-in for a play-services-ads context lifecycle listener.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzcwd {
    void zzbp(Context context);

    void zzbq(Context context);

    void zzbn(Context context);
}

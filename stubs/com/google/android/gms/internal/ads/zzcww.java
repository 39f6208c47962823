// Stand-in for a play-services-ads ad-event listener.
package com.google.android.gms.internal.ads;

public interface zzcww {
    void zzn();
}

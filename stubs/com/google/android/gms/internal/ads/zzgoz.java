// Stand-in for a play-services-ads marker interface with no members.
package com.google.android.gms.internal.ads;

public interface zzgoz {}

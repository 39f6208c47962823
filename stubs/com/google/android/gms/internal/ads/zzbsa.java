// Stand-in for a play-services-ads internal type that the code only passes around.
package com.google.android.gms.internal.ads;

public class zzbsa {}

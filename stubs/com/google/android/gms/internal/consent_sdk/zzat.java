// Stand-in for the UMP consent SDK component interface.
package com.google.android.gms.internal.consent_sdk;

public interface zzat {}

// Stand-in for a UMP consent SDK module type that the code only passes around.
package com.google.android.gms.internal.consent_sdk;

public class zzaj {}

// Stand-in for the UMP consent SDK's copy of Dagger's Preconditions.checkBuilderRequirement.
package com.google.android.gms.internal.consent_sdk;

public final class zzck {
    public static <T> void zzb(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}

// Stand-in for the measurement SDK's persisted config: whether it is loaded, and its log store.
package unnamed;

import com.google.android.gms.measurement.internal.zzfl;

public final class PersistedConfig {
    public boolean initialized;
    public zzfl logStore;

    public boolean isInitialized() {
        return initialized;
    }
}

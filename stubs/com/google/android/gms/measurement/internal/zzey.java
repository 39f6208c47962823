// Stand-in for the measurement SDK's logger: its tag, service state and the values MeasurementLogTask writes.
package com.google.android.gms.measurement.internal;

import unnamed.PersistedConfig;

public final class zzey {
    public final Service zzs;
    private char serviceChar;
    private long version = -1;

    public zzey(PersistedConfig config, boolean inService) {
        zzs = new Service(config, inService);
    }

    public String zzq() {
        return "FA";
    }

    public static char zza(zzey log) {
        return log.serviceChar;
    }

    public static long zzb(zzey log) {
        return log.version;
    }

    public static void zzs(zzey log, char c) {
        log.serviceChar = c;
    }

    public static void zzr(zzey log, long v) {
        log.version = v;
    }

    /**
     * Here redact is ignored and the values are appended as they are. The measurement SDK's logger
     * uses this flag to mask the logged values.
     */
    public static String zzo(boolean redact, String message, Object a, Object b, Object c) {
        StringBuilder s = new StringBuilder(message == null ? "" : message);
        for (Object o : new Object[] {a, b, c}) {
            if (o != null) s.append(", ").append(o);
        }
        return s.toString();
    }

    public static final class Service {
        private final PersistedConfig config;
        private final boolean inService;

        Service(PersistedConfig config, boolean inService) {
            this.config = config;
            this.inService = inService;
        }

        public PersistedConfig zzm() {
            return config;
        }

        public Service zzf() {
            return this;
        }

        public boolean zzy() {
            return inService;
        }

        public void zzh() {}

        public void zzax() {}
    }
}

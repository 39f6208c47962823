/*
 * Builds one log line from a level, a message and up to three arguments, and writes it into the
 * log store of the persisted config. Before formatting, it runs setup steps on the logger when zza
 * reads 0 or zzb is negative.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzey;
import com.google.android.gms.measurement.internal.zzfl;

/**
 * Create task for handling logs.
 */
public final class MeasurementLogTask implements Runnable {
    public final int level;
    public final String message;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final zzey logger;

    public MeasurementLogTask(zzey logger, int level, String message, Object arg1, Object arg2, Object arg3) {
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Nothing is stored until the persisted config is initialized; such messages go only to
        // logcat at error priority.
        PersistedConfig config = this.logger.zzs.zzm();
        if(!config.isInitialized()) {
            Log.println(Log.ERROR, this.logger.zzq(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        // A zza value of 0 leads to zzax and then zzs with 'C' when zzy() is true, or with 'c'
        // otherwise.
        if(zzey.zza(this.logger) == 0) {
            if(this.logger.zzs.zzf().zzy()) {
                this.logger.zzs.zzax();
                zzey.zzs(this.logger, 'C');
            }
            else {
                this.logger.zzs.zzax();
                zzey.zzs(this.logger, 'c');
            }
        }
        // A negative zzb leads to zzh and then passes 61000 to zzr.
        if(zzey.zzb(this.logger) < 0L) {
            this.logger.zzs.zzf().zzh();
            zzey.zzr(this.logger, 61000L);
        }
        // level indexes the string directly, so it must lie in 0 to 8, or charAt throws
        // StringIndexOutOfBoundsException.
        char c = "01VDIWEA?".charAt(this.level);
        // The line is "2", the level char, zza, zzb and ':', followed by the message that zzo
        // formats from true and all three args.
        String s = "2" + c + zzey.zza(this.logger) + zzey.zzb(this.logger) + ":" + zzey.zzo(true, this.message, this.arg1, this.arg2, this.arg3);
        // Caps the line at 1024 chars, e.g. a 1500-char line keeps only its first 1024.
        if(s.length() > 1024) {
            s = s.substring(0, 1024);
        }
        zzfl logStore = config.logStore;
        // A null store drops the line with no error; 1 is the second argument to zzb.
        if(logStore != null) {
            logStore.zzb(s, 1L);
        }
    }
}

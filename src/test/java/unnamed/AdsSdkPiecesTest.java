/*
 * Tests small ad, media and measurement classes one at a time, using hand-built stubs. The shared
 * got list records callback calls in order, and a test clears it before reusing it. Each test
 * feeds known input and compares the exact values, results or exceptions that come back.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.applovin.exoplayer2.e.g.e;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.consent_sdk.zzaj;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.measurement.internal.zzey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsSdkPiecesTest {
    /**
     * Callback stubs append here so the order of calls can be compared as one list.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void channelMapping() throws Exception {
        ChannelMappingProcessor p = new ChannelMappingProcessor();
        p.setPendingChannelMap(new int[] {1});
        // With a one-entry map, two input channels configure to one output channel.
        assertEquals(1, p.configure(new zzdp(44100, 2, 2)).zzc);
        p.flush();
        ByteBuffer in = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        in.asShortBuffer().put(new short[] {1, 2, 3, 4});
        // The four shorts are two stereo frames, (1,2) and (3,4); map {1} keeps the second channel
        // of each, giving 2 and 4 in 4 bytes.
        p.zze(in);
        ByteBuffer out = p.getOutput();
        assertEquals(4, out.limit());
        assertEquals(2, out.getShort(0));
        assertEquals(4, out.getShort(2));
        p.setPendingChannelMap(new int[] {2});
        // Index 2 does not exist among two channels, so configure throws.
        assertThrows(zzdq.class, () -> p.configure(new zzdp(44100, 2, 2)));
        p.setPendingChannelMap(new int[] {0});
        // A valid index still throws when the last argument is 4 instead of 2.
        assertThrows(zzdq.class, () -> p.configure(new zzdp(44100, 2, 4)));
    }

    // Three 188-byte packets on PID 0x100 with PCRs at 0 s, 1 s and 2 s; the input starts at byte `from`.
    private static String seek(int pid, int from, long targetUs) throws Exception {
        byte[] ts = new byte[564];
        for (int o = 0; o < 564; o += 188) {
            ts[o] = 0x47;
            ts[o + 1] = 1;
            ts[o + 3] = 0x20;
            ts[o + 4] = 7;
            ts[o + 5] = 0x10;
            // Packet o/188 gets a PCR base of o/188 × 90000, which is 0, 1 and 2 s on the 90 kHz
            // clock; the shifts 25, 17, 9 and 1 write its upper 32 of 33 bits into four bytes.
            for (int k = 0; k < 4; k++) ts[o + 6 + k] = (byte) (o / 188 * 90000L >> (25 - 8 * k));
        }
        zzzy r = new TsSeeker(pid, new zzfl(Long.MAX_VALUE), 0)
                .zza(new zzaae(new ByteArrayInputStream(ts, from, 564 - from)::read, from, 564), targetUs);
        return r == zzzy.zza ? "none" : r.type + " " + r.timestamp + " " + r.position;
    }

    @Test
    public void tsSeeker() throws Exception {
        // Targets of 1.05 s and 1.5 s lie between the PCRs at 1 s and 2 s: type 0, byte 188, and a
        // timestamp of Long.MIN_VALUE + 1.
        assertEquals("0 -9223372036854775807 188", seek(0x100, 0, 1_050_000));
        assertEquals("0 -9223372036854775807 188", seek(0x100, 0, 1_500_000));
        // Reading from byte 188, the first PCR seen (1 s) is already past 0.5 s, so type -1
        // reports that PCR and its position.
        assertEquals("-1 1000000 188", seek(0x100, 188, 500_000));
        // A target past every PCR gives type -2 with the last PCR, 2 s, and the end of input, 564.
        assertEquals("-2 2000000 564", seek(0x100, 0, 5_000_000));
        // No packet has PID 0x101, so the shared empty result comes back.
        assertEquals("none", seek(0x101, 0, 0));
    }

    @Test
    public void audioTrackPieces() {
        // The first frame position is 2^32 - 6, just below where a 32-bit counter wraps.
        long[] frame = {4294967290L};
        AudioTrack track = new AudioTrack(3, 44100, 4, 2, 4096, 1) {
            @Override
            public boolean getTimestamp(AudioTimestamp t) {
                t.framePosition = frame[0];
                return frame[0] >= 0;
            }
        };
        AudioTimestampTracker tracker = new AudioTimestampTracker(track);
        assertTrue(tracker.updateTimestamp());
        frame[0] = 5;
        // A drop from 4294967290 to 5 is taken as a wrap, so the extended position becomes 2^32 +
        // 5 = 4294967301.
        assertTrue(tracker.updateTimestamp());
        frame[0] = -1;
        // A failed read returns false and leaves the extended position at its last value.
        assertFalse(tracker.updateTimestamp());
        assertEquals(4294967301L, tracker.getExtendedFramePosition());

        LogSessionId id = new LogSessionId("abc");
        AudioTrackSessionHelper.setLogSession(track, new zzof(id));
        // Setting LOG_SESSION_ID_NONE afterwards leaves the earlier id on the track, as the
        // assertion requires.
        AudioTrackSessionHelper.setLogSession(track, new zzof(LogSessionId.LOG_SESSION_ID_NONE));
        assertEquals(id, track.getLogSessionId());
    }

    @Test
    public void validators() {
        // Each filter accepts and rejects the exact values shown.
        assertTrue(BinaryCodeValidator.INSTANCE.zza(1));
        assertFalse(BinaryCodeValidator.INSTANCE.zza(2));
        assertTrue(SmallCodeValidator.INSTANCE.zza(4));
        assertFalse(SmallCodeValidator.INSTANCE.zza(5));
        assertTrue(ValueRangeFilter.instance.zza(0));
        assertFalse(ValueRangeFilter.instance.zza(-1));
        assertTrue(NonZeroFilter.instance.zza(2));
        assertFalse(NonZeroFilter.instance.zza(9));
    }

    @Test
    public void lifecycleReplay() {
        // The proxy records the method name and its first two arguments for every callback
        // invoked.
        Application.ActivityLifecycleCallbacks cb = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (x, m, args) -> {
                    got.addAll(Arrays.asList(m.getName(), args[0], args[1]));
                    return null;
                });
        Activity a = new Activity();
        Bundle b = new Bundle();
        new ActivityCreatedEvent(null, a, b).zza(cb);
        // A null bundle is passed through to onActivityCreated as null.
        new ActivityCreatedNotifier(null, a, null).zza(cb);
        new ActivitySaveStateEvent(null, a, b).zza(cb);
        assertEquals(Arrays.asList("onActivityCreated", a, b, "onActivityCreated", a, null, "onActivitySaveInstanceState", a, b), got);
    }

    @Test
    public void loadCallbacks() {
        AppOpenAd ad = new AppOpenAd() {};
        AppOpenLoadCallback appOpen = new AppOpenLoadCallback(new zzdtt() {
            public void zzg(String unit, AppOpenAd a, String req) { got.addAll(Arrays.asList(unit, a, req)); }
            public void zzh(String error, String req) { got.addAll(Arrays.asList(error, req)); }
        }, "unit", "req");
        appOpen.onAdLoaded(ad);
        // A failed load forwards only the error message and the request string.
        appOpen.onAdFailedToLoad(new LoadAdError(3, "no fill", "d"));
        assertEquals(Arrays.asList("unit", ad, "req", "no fill", "req"), got);

        got.clear();
        boolean[] remoteFails = {false};
        zzbqh adapter = new zzbqh();
        InterstitialLoadCallback c = new InterstitialLoadCallback(adapter, new zzbpm() {
            public void zze(String error) { got.add(error); }
            public void zzg() throws RemoteException { if (remoteFails[0]) throw new RemoteException(); got.add("loaded"); }
            public void zzf(AdError e) { got.add(e.code + e.message + e.domain); }
        }, null);
        MediationInterstitialAd interstitial = new MediationInterstitialAd() {};
        // A null ad reports "Adapter returned null." through the error callback and returns null.
        assertNull(c.onSuccess(null));
        assertTrue(c.onSuccess(interstitial) instanceof InterstitialAdCallbackAdapter);
        // A successful load stores the ad on the adapter object it was given.
        assertSame(interstitial, adapter.zza);
        remoteFails[0] = true;
        // When the loaded callback throws RemoteException, onSuccess still returns a callback, and
        // nothing is recorded.
        assertNotNull(c.onSuccess(interstitial));
        // A string failure is reported with code 0 and domain "undefined", giving
        // "0timeoutundefined".
        c.onFailure("timeout");
        c.onFailure(new AdError(2, "net", "x"));
        assertEquals(Arrays.asList("Adapter returned null.", "loaded", "0timeoutundefined", "2netx"), got);
    }

    @Test
    public void latencyAndSmallTypes() {
        long t0 = System.currentTimeMillis();
        LatencyReporterAdapter latency = new LatencyReporterAdapter(new zzfit() {
            public void zzd(int event, long ms) { got.add(ms); }
            public void zze(int event, long ms, String extra) { got.add(extra); }
        });
        // The reported latency is the time since the given start, so it is at least 250 ms.
        latency.zza(1, t0 - 250);
        latency.zzb(1, t0, "x");
        long ms = (Long) got.get(0);
        assertTrue(ms >= 250 && ms <= System.currentTimeMillis() - t0 + 250);
        assertEquals("x", got.get(1));

        // Running with null collaborators must not throw.
        new AdSignalCollector(null, new zzezf(), null).zzn();
        assertFalse(new NoOpPolicy().isAllowed());
    }

    @Test
    public void consentDisplayMeasurementExtractors() {
        ConsentComponentBuilder builder = new ConsentComponentBuilder(new zzaj(), null);
        // Building before the required part is supplied throws IllegalStateException.
        assertThrows(IllegalStateException.class, builder::zzb);
        assertTrue(builder.zza(new zzbc()).zzb() instanceof ConsentComponent);

        Context context = RuntimeEnvironment.getApplication();
        // With no display service available, create returns null instead of a provider.
        assertNull(DisplayInfoProvider.create(new ContextWrapper(context) {
            @Override
            public Object getSystemService(String name) { return null; }
        }));
        zzyx helper = new zzyx();
        // Registering reports the default display, id 0.
        DisplayInfoProvider.create(context).register(new zzyr(helper));
        assertEquals(0, helper.display.getDisplayId());

        PersistedConfig config = new PersistedConfig();
        config.logStore = new com.google.android.gms.measurement.internal.zzfl();
        zzey log = new zzey(config, true);
        // Nothing is logged until the config is marked initialized.
        new MeasurementLogTask(log, 6, "m", 1, null, null).run();
        assertNull(config.logStore.zza);
        config.initialized = true;
        // Once the config is initialized, the message and its argument reach the log store.
        new MeasurementLogTask(log, 6, "m", 1, null, null).run();
        assertEquals("2EC61000:m, 1", config.logStore.zza);
        // A 2000-character message is cut to 1024 characters.
        new MeasurementLogTask(log, 5, new String(new char[2000]), null, null, null).run();
        assertEquals(1024, config.logStore.zza.length());

        assertTrue(StaticExtractorsFactory.instance.createExtractors()[0] instanceof e);
        // Asking by URI returns a single extractor.
        assertEquals(1, StaticExtractorsFactory.instance.a(Uri.EMPTY, null).length);
    }
}

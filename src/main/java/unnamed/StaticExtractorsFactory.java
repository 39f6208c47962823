/*
 * Shared ExoPlayer extractors factory. The no-argument method returns the extractor array from
 * com.applovin.exoplayer2.e.g.e.f, and the Uri-and-map variant delegates to
 * ExtractorsFactoryDefaults, passing this factory.
 */
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class StaticExtractorsFactory implements l {
    public static final StaticExtractorsFactory instance = new StaticExtractorsFactory();

    @Override // com.applovin.exoplayer2.e.l
    public final h[] createExtractors() {
        return com.applovin.exoplayer2.e.g.e.f();
    }

    @Override // com.applovin.exoplayer2.e.l
    public h[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }
}

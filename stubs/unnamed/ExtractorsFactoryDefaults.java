// Stand-in for AppLovin's desugared default of ExtractorsFactory.createExtractors(Uri, Map).
package unnamed;

import android.net.Uri;

import com.applovin.exoplayer2.e.h;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    public static h[] createExtractors(l factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}

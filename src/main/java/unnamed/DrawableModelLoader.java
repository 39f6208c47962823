package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableModelLoader implements ResourceLoader<IconRequest, Drawable> {
    @Override
    @Nullable
    public ResourceLoader.LoadEntry<Drawable> buildLoadData(@NonNull IconRequest info, int width, int height, @NonNull LoadOptions options) {
        return new ResourceLoader.LoadEntry<>(new ModelKey(info), new IconFetcher(info));
    }

    @Override
    public boolean handles(@NonNull IconRequest info) {
        // Accepts every IconRequest.
        return true;
    }
}

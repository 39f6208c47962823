/*
 * Glide model loader that produces a Drawable for any IconRequest and leaves the actual load to an
 * IconFetcher.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

public class DrawableModelLoader implements ModelLoader<IconRequest, Drawable> {
    @Override
    @Nullable
    public ModelLoader.LoadData<Drawable> buildLoadData(@NonNull IconRequest info, int width, int height, @NonNull Options options) {
        // Width, height and options are ignored. ObjectKey compares the wrapped request, so cache
        // hits depend on IconRequest's equals and hashCode.
        return new ModelLoader.LoadData<>(new ObjectKey(info), new IconFetcher(info));
    }

    @Override
    public boolean handles(@NonNull IconRequest info) {
        return true;
    }
}

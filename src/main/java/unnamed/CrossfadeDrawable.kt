package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/** A base colour with a second colour laid over it. */
class CrossfadeDrawable(base: ColorDrawable, overlay: ColorDrawable) : LayerDrawable(arrayOf<Drawable>(base, overlay))

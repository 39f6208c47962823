package unnamed

import android.graphics.drawable.DrawableWrapper

/** The window background: shows whatever drawable was set last. */
class CrossfadeController : DrawableWrapper(null)

/*
 * A TransitionDrawable that fades from its first layer to the second.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

class FadeTransitionDrawable(layers: Array<Drawable>) : TransitionDrawable(layers)

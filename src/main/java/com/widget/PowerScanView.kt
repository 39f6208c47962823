/*
 * progress runs from 0 to 1 over 1.5 seconds; each frame draws a 12-pixel bar whose bottom edge is
 * progress times the height, e.g. y = 300 on a 600-pixel view halfway through. At 0 the bar lies
 * above the view, so prepare leaves it hidden.
 */
package com.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.animation.doOnEnd

/** A scan line that sweeps down the view once, then calls back. */
class PowerScanView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private var progress = 0f

    fun prepare() {
        progress = 0f
        invalidate()
    }

    fun play(color: Int, onEnd: () -> Unit) {
        paint.color = color
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            doOnEnd { onEnd() }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        val y = height * progress
        canvas.drawRect(0f, y - 12, width.toFloat(), y, paint)
    }
}

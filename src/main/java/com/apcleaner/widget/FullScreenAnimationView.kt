package com.apcleaner.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** The clean and power pages' full-screen Lottie animation. */
class FullScreenAnimationView(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs)

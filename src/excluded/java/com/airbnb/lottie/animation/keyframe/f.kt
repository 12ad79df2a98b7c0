/*
 * Produces an Int for a keyframe from its start and end values. An optional callback gets first
 * say, and otherwise a helper combines the start value, the bounded progress and the end value.
 */
package com.airbnb.lottie.animation.keyframe

import com.airbnb.lottie.value.a_2

class f(list: List<*>) : j(list) {
    public override fun g(keyframe: a_2, keyframeProgress: Float): Any {
        return l(keyframe, keyframeProgress)
    }

    fun l(keyframe: a_2, keyframeProgress: Float): Int {
        // Both ends must be present: a missing one throws before either cast runs.
        if (keyframe.b == null || keyframe.c == null) {
            throw IllegalStateException("Missing values for keyframe.")
        }
        val startValue = keyframe.b as Int
        val endValue = keyframe.c as Int

        val callback = this.e_2
        if (callback != null) {
            keyframe.h!!.toFloat()
            e()
            // A null answer from the callback falls through to the computed value below.
            val value = callback.H(startValue, endValue) as Int?
            if (value != null) {
                return value
            }
        }

        // The progress is passed through a call with bounds 0 and 1 before it is combined with the
        // two ends.
        return kotlin.jvm.internal.i.t(
            startValue,
            com.airbnb.lottie.utils.e.b(keyframeProgress, 0.0f, 1.0f),
            endValue
        )
    }
}

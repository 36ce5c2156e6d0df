package com.s.kk

import android.animation.ValueAnimator

/** A view that runs at most one animator at a time. */
interface AnimatorHolder {
    var currentAnimator: ValueAnimator?

    /** Cancels the running animator, if any, and forgets it. */
    fun cancelCurrentAnimator() {
        currentAnimator?.cancel()
        currentAnimator = null
    }
}

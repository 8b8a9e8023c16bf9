package ch.cybeno.framework.helpers

import android.annotation.SuppressLint
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot
import kotlin.math.max

@SuppressLint("Recycle")
fun View.circularReveal(from: View, listenerAdapter: AnimatorListenerAdapter) {
    // Made visible before the animation starts, so the reveal is seen from radius zero.
    visibility = View.VISIBLE

    // Centre of from in its parent's coordinates, used as if it were in this view's coordinates.
    val cx: Int = from.x.toInt() + from.width / 2
    val cy: Int = from.y.toInt() + from.height / 2

    // Radius is the distance from the centre of from to this view's farthest corner, so the
    // circle covers the whole view.
    val endRadius: Float = hypot(max(cx, width - cx).toDouble(), max(cy, height - cy).toDouble()).toFloat()

    val anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, endRadius)
    anim.addListener(listenerAdapter)
    anim.start()
}

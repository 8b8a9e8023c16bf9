package ch.cybeno.framework.helpers

import android.annotation.SuppressLint
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

@SuppressLint("Recycle")
fun View.circularReveal(from: View, listenerAdapter: AnimatorListenerAdapter) {
    // Made visible before the animation starts, so the reveal is seen from radius zero.
    visibility = View.VISIBLE

    // Centre of from in its parent's coordinates, used as if it were in this view's coordinates.
    val cx: Int = from.x.toInt() + from.width / 2
    val cy: Int = from.y.toInt() + from.height / 2

    // Radius is the distance from this view's origin to the centre of from, e.g. centre (30, 40)
    // gives 50.
    val endRadius: Float = hypot(cx.toDouble(), cy.toDouble()).toFloat()

    val anim = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0f, endRadius)
    anim.addListener(listenerAdapter)
    anim.start()
}

package ch.cybeno.carfinder.helper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that ignores the IllegalArgumentException which can be thrown while intercepting touch events.
 */
class HackyProblematicViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            // Errors other than IllegalArgumentException still propagate.
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // When the exception is caught, the touch is not intercepted and children keep getting
            // the gesture.
            false
        }
    }
}

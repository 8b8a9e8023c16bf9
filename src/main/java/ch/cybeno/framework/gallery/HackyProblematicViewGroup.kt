/*
 * A ViewPager that swallows IllegalArgumentException during touch interception and treats such an
 * event as not intercepted, instead of letting the exception propagate.
 */
package ch.cybeno.framework.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * JvmOverloads generates the context-and-attributes constructor that layout inflation calls.
 */
class HackyProblematicViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // ignore the failed touch handling and don't intercept
            false
        }
    }
}

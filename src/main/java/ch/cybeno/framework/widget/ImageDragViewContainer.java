/*
 * Turns a mostly vertical single-finger swipe over the first child into a drag that moves and
 * shrinks the child. onInterceptTouchEvent records the raw down point and decides when the drag
 * starts; from then on onTouchEvent drives the child. Along the way trackVelocity records the
 * movement in raw screen coordinates. On release the code either hands the gesture to the callback
 * as a fling or animates the child back and reports the end of the drag. The dragging flag is the
 * state the two touch methods share.
 */
package ch.cybeno.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets its child be dragged vertically to dismiss it: the child follows the finger and shrinks a
 * little; releasing far enough or with a fast vertical fling calls onFlingRequested, otherwise
 * the child springs back and onEndDrag is called.
 */
public class ImageDragViewContainer extends FrameLayout
{
    public interface Callback
    {
        void onStartDrag();

        void onDragDistance(float distance);

        void onEndDrag();

        void onFlingRequested(float x, float y, float velocityX, float velocityY, float scaleFactor);
    }

    /**
     * Smallest scale the child shrinks to, reached once it has been dragged a full container
     * height.
     */
    private static final float MIN_SCALE = 0.7f;

    private final int touchSlop;
    private final int minFlingVelocity;
    private Callback callback;
    private boolean draggingEnabled = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public ImageDragViewContainer(Context context)
    {
        this(context, null);
    }

    public ImageDragViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Eight times the platform minimum, so only a clearly fast vertical release counts as a
        // fling.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    public void setDraggingEnabled(boolean draggingEnabled)
    {
        this.draggingEnabled = draggingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Gestures with more than one finger, such as a pinch, are left to the child.
        if (!draggingEnabled || getChildCount() == 0 || event.getPointerCount() > 1)
        {
            return false;
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the child moves during the drag, which would
                // shift any coordinates measured inside it.
                downX = event.getRawX();
                downY = event.getRawY();
                // A tracker left over from an earlier gesture is cleared, so old movement does not
                // count toward the new velocity.
                if (velocityTracker != null)
                {
                    velocityTracker.clear();
                }
                trackVelocity(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The drag starts only when the vertical offset passes the touch slop and exceeds
                // the horizontal one; e.g. with slop 16, dx 5 and dy 30 start a drag, while dx 40
                // and dy 30 leave the gesture alone.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx))
                {
                    startDrag();
                    // Returning true takes the rest of the gesture from the child, so later events
                    // arrive at onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Events that arrive here without a drag in progress get the default handling.
        if (!dragging)
        {
            return super.onTouchEvent(event);
        }
        trackVelocity(event);
        View child = getChildAt(0);
        // Measured from the down point, so the child moves by the same amount as the finger since
        // the touch began.
        float distance = event.getRawY() - downY;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                child.setTranslationY(distance);
                float scale = scaleFor(distance);
                child.setScaleX(scale);
                child.setScaleY(scale);
                if (callback != null)
                {
                    callback.onDragDistance(distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is read before the tracker is recycled and dropped; the next touch
                // obtains a new one.
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A cancel never dismisses. E.g. with height 800, a release at distance 250 passes
                // 200 and dismisses even at low speed.
                boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
                        && (Math.abs(velocityY) > minFlingVelocity || Math.abs(distance) > getHeight() / 4f);
                if (dismiss && callback != null)
                {
                    // Passes the child's current scale; the child is not animated back here.
                    callback.onFlingRequested(event.getX(), event.getY(), velocityX, velocityY, child.getScaleX());
                }
                else
                {
                    // Also runs when a dismiss is due but no callback is set.
                    child.animate().translationY(0f).scaleX(1f).scaleY(1f).start();
                    if (callback != null)
                    {
                        callback.onEndDrag();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag()
    {
        dragging = true;
        if (getParent() != null)
        {
            // Stops ancestors such as a pager from taking the gesture once vertical dragging has
            // begun.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (callback != null)
        {
            callback.onStartDrag();
        }
    }

    private float scaleFor(float distance)
    {
        // Before layout the height is zero; returning 1 avoids dividing by it.
        if (getHeight() == 0)
        {
            return 1f;
        }
        // E.g. with height 1000 and distance 500 the fraction is 0.5 and the scale is 1 - 0.3 ×
        // 0.5 = 0.85; at 1000 or more the scale stays at 0.7.
        float fraction = Math.min(1f, Math.abs(distance) / getHeight());
        return 1f - (1f - MIN_SCALE) * fraction;
    }

    private void trackVelocity(MotionEvent event)
    {
        if (velocityTracker == null)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        // Works on a copy so the original event keeps its own coordinates for other handlers; the
        // copy is recycled once added.
        MotionEvent copy = MotionEvent.obtain(event);
        // raw coordinates, since the child moves under the finger
        copy.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(copy);
        copy.recycle();
    }
}

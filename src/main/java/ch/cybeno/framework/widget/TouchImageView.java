/*
 * Adds pinch zoom, panning and double-tap reset to an image view by switching between its declared
 * scale type and MATRIX. While unzoomed the view draws with baseScaleType. The first pinch copies
 * the matrix that scale type produced into zoomMatrix and switches to MATRIX. After that, zoomBy
 * scales zoomMatrix, onScroll moves it, and applyZoomMatrix keeps the image in place before
 * installing the matrix. resetZoom goes back to baseScaleType and sets zoom to 1. The zoom field
 * is shared state: isZoomed, the parent's touch interception and the listener all read it.
 */
package ch.cybeno.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom, panning while zoomed and double tap to reset. A single tap is
 * reported as a click; every zoom change is reported to the OnZoomLevelListener.
 */
public class TouchImageView extends AppCompatImageView
{
    public interface OnZoomLevelListener
    {
        void onZoomLevelChanged(float zoom);
    }

    /**
     * Pinches keep the zoom field between 1 and this value.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix zoomMatrix = new Matrix();
    /**
     * Copy of the matrix the base scale type produced when zooming began.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * 1 means unzoomed; any value above 1 means the view draws with zoomMatrix in MATRIX mode.
     */
    private float zoom = 1f;
    private ScaleType baseScaleType = ScaleType.FIT_CENTER;
    private OnZoomLevelListener zoomListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context)
    {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (getScaleType() != ScaleType.MATRIX)
        {
            // the field initializer ran after super construction set the declared scale type
            baseScaleType = getScaleType();
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                // Routed through performClick so click listeners and accessibility see the tap; a
                // confirmed single tap is reported only after the double-tap timeout has passed.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                resetZoom();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                if (!isZoomed())
                {
                    // Unzoomed scrolls are not consumed, and the parent can still take the
                    // gesture, because onTouchEvent only blocks interception when zoomed or
                    // pinching.
                    return false;
                }
                // The distances are the last scroll step measured as old position minus new, so
                // they are negated to move the image with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoomMatrix();
                return true;
            }
        });
    }

    public void setOnZoomLevelChangedListener(OnZoomLevelListener listener)
    {
        this.zoomListener = listener;
    }

    public boolean isZoomed()
    {
        return zoom > 1f;
    }

    public float getCurrentZoom()
    {
        return zoom;
    }

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // MATRIX is never stored as the base, so resetZoom always returns to a scale type other
        // than MATRIX.
        if (scaleType != ScaleType.MATRIX)
        {
            baseScaleType = scaleType;
            if (isZoomed())
            {
                // a new base scale type ends the zoom
                zoom = 1f;
                notifyZoom();
            }
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed.
        if (isZoomed())
        {
            resetZoom();
        }
    }

    public void resetZoom()
    {
        zoom = 1f;
        // Calls super directly, so this class's override does not treat the switch as a new base
        // scale type.
        super.setScaleType(baseScaleType);
        notifyZoom();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (getDrawable() == null)
        {
            return super.onTouchEvent(event);
        }
        // Both detectors get every event: the scale detector handles pinches, and the gesture
        // detector handles taps and panning.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null)
        {
            // keeps the pager from taking the gesture while the image is zoomed or being pinched
            getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
        }
        // Consumes every event while an image is set, so the detectors see whole gestures.
        return true;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    private void zoomBy(float factor, float focusX, float focusY)
    {
        if (!isZoomed())
        {
            // start from the matrix the base scale type draws with
            baseMatrix.set(getImageMatrix());
            zoomMatrix.set(baseMatrix);
            super.setScaleType(ScaleType.MATRIX);
        }
        // Clamps the total zoom to between 1 and MAX_ZOOM and scales this step only by what
        // remains; e.g. at zoom 3 a factor of 2 would give 6, so the zoom becomes 4 and the
        // applied factor is 4/3.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = newZoom / zoom;
        zoom = newZoom;
        // Pinching back down to 1 leaves matrix mode entirely.
        if (zoom <= 1f)
        {
            resetZoom();
            return;
        }
        // Scaling about the pinch focus keeps the point under the fingers fixed.
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        applyZoomMatrix();
        notifyZoom();
    }

    /**
     * Keeps the zoomed image covering the view where it is larger than the view, and centred
     * where it is smaller.
     */
    private void applyZoomMatrix()
    {
        Drawable drawable = getDrawable();
        if (drawable != null)
        {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Maps the drawable's bounds through the matrix to find where the image currently lies
            // in the view.
            zoomMatrix.mapRect(bounds);
            zoomMatrix.postTranslate(correction(bounds.left, bounds.right, getWidth()),
                    correction(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(zoomMatrix);
    }

    private float correction(float start, float end, float size)
    {
        float length = end - start;
        if (length <= size)
        {
            // An image no larger than the view is centred; e.g. view 1000 and image from 100 to
            // 700 (length 600) gives 200 - 100 = 100, moving it to 200..800.
            return (size - length) / 2f - start;
        }
        // For a larger image, a gap before its start edge is closed by shifting back; e.g. start
        // 50 gives -50.
        if (start > 0)
        {
            return -start;
        }
        if (end < size)
        {
            // A gap after its end edge is closed by shifting forward; e.g. size 1000 and end 900
            // give +100.
            return size - end;
        }
        return 0f;
    }

    private void notifyZoom()
    {
        if (zoomListener != null)
        {
            zoomListener.onZoomLevelChanged(zoom);
        }
    }
}

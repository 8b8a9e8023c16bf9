/*
 * Renders a value as a square marker bitmap by inflating the marker layout, putting the value's
 * text in its count view, then measuring, laying out and caching the view off-screen.
 */
package ch.cybeno.framework.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ch.cybeno.framework.R;

public class BitmapHelper {

    public static Bitmap createBitmapFromView(Context context, Object text) {
        View marker_view = LayoutInflater.from(context).inflate(R.layout.marker_circle, null);

        TextView num_txt = marker_view.findViewById(R.id.count);

        // A null value shows as the text "null".
        String markerText = String.valueOf(text);
        int size = context.getResources().getDimensionPixelSize(R.dimen.marker_square);

        num_txt.setText(markerText);

        // The raw pixel size is passed as a MeasureSpec whose mode bits are zero, so both
        // dimensions are measured as UNSPECIFIED.
        marker_view.measure(size, size);

        marker_view.layout(0, 0, size, size);

        marker_view.buildDrawingCache();
        return marker_view.getDrawingCache();
    }
}

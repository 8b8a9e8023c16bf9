/*
 * Static shortcuts to Android resources, mostly through the app context from ContextHelper. They
 * cover strings by id or by resource name, drawables and bitmaps, quantity text, colors as hex
 * strings or ints, HTML parsing and dimension sizes. Name lookups resolve through getIdentifier in
 * the app's own package and only for the "string" type.
 */
package ch.cybeno.framework.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class ResourceUtil {

    public static int getIdResourceByName(Context context, String name) {
        final String packageName = context.getPackageName();
        // getIdentifier returns 0 when no string with that name exists.
        final int id = context.getResources().getIdentifier(name, "string", packageName);

        return id;
    }

    public static String getStringResourceByName(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            final String packageName = context.getPackageName();
            final int id = context.getResources().getIdentifier(name, "string", packageName);
            // An empty or null name returns "" first; an unknown name gives id 0, and getString
            // then throws Resources.NotFoundException.
            return context.getString(id);
        }
    }

    public static String getStringResourceByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            final String packageName = ContextHelper.getAppContext().getPackageName();
            final int id = ContextHelper.getAppContext().getResources().getIdentifier(name, "string", packageName);
            return ContextHelper.getAppContext().getString(id);
        }
    }

    public static String getString(int id) {
        return ContextHelper.getAppContext().getResources().getString(id);
    }

    public static String getString(int resId, Object... formatArgs) {
        return ContextHelper.getAppContext().getResources().getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int id) {
        // Uses the current activity rather than the app context, so it needs an activity to be
        // present.
        return ContextCompat.getDrawable(ContextHelper.getCurrentActivity(), id);
    }

    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // Renders the vector at its intrinsic size into a new ARGB bitmap; setBounds is needed
        // because a drawable paints only inside its bounds.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable) {
            return getBitmap((VectorDrawable) drawable);
        } else {
            // Any other drawable type, or a null result from ContextCompat, yields a blank 50×50
            // bitmap after logging.
            Log.e("ResourceUtil", "unsupported drawable type");
            return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        }
    }

    public static String getQuantityString(int singular, int plural, Double count) {
        if (count == null) {
            return "";
        } else {
            String formattedCount = FormatHelper.formatDouble(count, 0);
            // The unboxed count is compared exactly with 1, so 1.0 picks singular while 0.0 or 1.5
            // pick plural; both strings need one placeholder for formattedCount.
            if (count == 1) {
                return String.format(ContextHelper.getAppContext().getResources().getString(singular), formattedCount);
            } else {
                return String.format(ContextHelper.getAppContext().getResources().getString(plural), formattedCount);
            }
        }
    }

    public static String getColor(int colorId) {
        // The mask drops alpha and %06x keeps leading zeros: 0x80FF8800 gives "#ff8800", and
        // 0xFF0000FF gives "#0000ff".
        String hexColor = String.format("%06x", ContextHelper.getAppContext().getResources().getColor(colorId, null) & 0x00FFFFFF);
        return '#' + hexColor;
    }

    public static int getColorRes(int colorId) {
        return ContextCompat.getColor(ContextHelper.getAppContext(), colorId);
    }

    public static Spanned fromHtml(String text) {
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(text, 0);
    }

    public static int getDimensionPixelSize(int id) {
        // The dimension is converted to whole pixels, and a nonzero value yields at least 1.
        return ContextHelper.getAppContext().getResources().getDimensionPixelSize(id);
    }


}

/*
 * Loads images into ImageViews and Glide targets. Every remote URL passes through
 * getUrlWithHeaders, which adds a User-Agent header from AppConfigurationHelper, and the shared
 * defaultCache keeps fetched source data on disk. Both displayUrl overloads go through config,
 * which overrides the size and downsamples. When the caller gives no listener, config falls back
 * to the bundled default drawable on failure. displayAndCacheUrl and loadDrawableResource resize
 * only when both sizes are positive. loadThumbnail rounds the corners and sets padding by outcome,
 * and the clear methods empty Glide's memory cache.
 */
package ch.cybeno.framework.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ch.cybeno.framework.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class ImageHelper {

    final static String TAG = ImageHelper.class.getSimpleName();
    /**
     * DATA writes the fetched, undecoded data to disk, so a later request at another size decodes
     * from disk instead of fetching again.
     */
    private static final DiskCacheStrategy defaultCache = DiskCacheStrategy.DATA;

    /**
     * PRIVATE
     */
    private static void config(final String imageUrl, final ImageView imageView, int width, int height,
                               RequestListener<Bitmap> listener) {

        // A null or empty URL does nothing, not even show the default image.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                GlideUrl glideUrl = getUrlWithHeaders(imageUrl);
                RequestOptions requestOptions = new RequestOptions().override(width, height).downsample(DownsampleStrategy.AT_MOST)
                        .fitCenter().diskCacheStrategy(defaultCache).dontAnimate().dontTransform();

                if (listener == null) {
                    Glide.with(imageView.getContext()).asBitmap().load(glideUrl).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Posting runs the fallback load on the main thread after this
                            // callback returns, so the new request for the same view starts only
                            // once Glide is done with the failed one. The default drawable is
                            // requested as a square with the portrait screen width.
                            new Handler(Looper.getMainLooper()).post(() ->
                                    displayResource(R.drawable.ic_img_default, imageView, ScreenHelper.getWidthPortrait(), ScreenHelper.getWidthPortrait(), null));
                            // Returning false leaves Glide to finish its own failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the bitmap on the view itself.
                            return false;
                        }
                    }).into(imageView);
                }else{
                    // A caller listener takes the place of the default-image fallback, so failure
                    // handling is then up to the caller.
                    Glide.with(imageView.getContext()).asBitmap().load(glideUrl).apply(requestOptions).listener(listener).into(imageView);
                }

            } catch (Exception e) {
                // Any failure while building the request, including a null imageView, is printed
                // here, and the URL is still logged below.
                e.printStackTrace();
            }
            Log.d(TAG, imageUrl);
        }
    }

    /**
     * Returns the builder with the same override, downsampling, cache and no-animation options
     * that config applies, for callers that build their own requests.
     */
    public static <T> RequestBuilder<T>  requestTransformBuilder(int width, int height, RequestBuilder<T> builder ) {

        RequestBuilder<T> result = builder
                .override(width, height)
                .downsample(DownsampleStrategy.AT_MOST)
                .fitCenter()
                .diskCacheStrategy(defaultCache)
                .dontAnimate()
                .dontTransform();
        return result;

    }

    /*
    Builds a GlideUrl that carries the app's User-Agent header.
     */
    public static GlideUrl getUrlWithHeaders(String url){
        // Every Glide load made with the returned GlideUrl sends the User-Agent header. The value
        // is read each time this method is called.
        LazyHeaders headers = new LazyHeaders.Builder()
                .addHeader("User-Agent", AppConfigurationHelper.getInstance().getUserAgent())
                .build();
        return new GlideUrl(url, headers);
    }


    public static void displayUrl(String imageUrl, ImageView imageView, int width, int height) {
        config(imageUrl, imageView, width, height, null);
    }

    public static void displayDefaultImage(ImageView imageView){
        // CENTER_INSIDE shows the default drawable whole and centered, without cropping, whatever
        // the view size.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        displayResource(R.drawable.ic_img_default, imageView, ScreenHelper.getWidthPortrait(), ScreenHelper.getWidthPortrait(), null);
    }

    /**
     * Glide.with rejects a destroyed Activity, so loads for such a context are skipped. Null is
     * invalid, and any non-Activity context, such as the application context, counts as valid.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        } else {
            return true;
        }
    }

    /**
     * Used only by the default-image paths. A null view, or one whose context fails
     * isContextValid, is skipped silently.
     */
    private static void displayResource(int resource, ImageView imageView, int width, int height, RequestListener<Bitmap> listener) {
        if (imageView != null) {
            Context context = imageView.getContext();
            if (!isContextValid(context)) {
                return;
            }
            RequestOptions requestOptions = new RequestOptions().override(height, width);
            Glide.with(context).asBitmap().listener(listener).load(resource).apply(requestOptions).into(imageView);
        }
    }

    /**
     * Loads the image scaled down to at most the given size.
     * @param imageUrl to get image
     * @param width target width in px
     * @param height target height in px
     * @param imageView to display image on
     * @param listener is triggered when loading the image bitmap finishes or fails
     */
    public static void displayUrl(String imageUrl, int width, int height, ImageView imageView, RequestListener<Bitmap> listener) {
        config(imageUrl, imageView, width, height, listener);
    }

    /**
     * The size override is only applied when both width and height are > 0.
     * @param imageUrl to get image
     * @param width target width in px
     * @param height target height in px
     * @param imageView to display image on
     * @param listener is triggered when loading the image bitmap finishes or fails
     */
    public static void displayAndCacheUrl(String imageUrl, int width, int height, ImageView imageView, RequestListener<Bitmap> listener) {

        // Unlike config, this applies no downsampling, fitting or fallback image. Nothing happens
        // for an empty URL or a null view.
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(defaultCache)
                    .dontAnimate();
            if (width > 0 && height > 0) {
                requestOptions.override(width, height);
            }
            Glide.with(imageView.getContext()).asBitmap().load(getUrlWithHeaders(imageUrl)).apply(requestOptions).listener(listener).into(imageView);
            Log.d(TAG, imageUrl);
        }
    }

    public static void displayAndCacheUrl(String imageUrl, ImageView imageView, RequestListener<Bitmap> listener) {
        // Sizes of -1 skip the override, leaving the sizing to Glide's defaults for the view.
        displayAndCacheUrl(imageUrl, -1, -1, imageView, listener);
    }

    /**
     * Loads the image without a size override.
     * @param context to get resources
     * @param imageUrl to get image
     * @param target is the callback where an image is pushed back to
     */
    public static void loadDrawableResource(Context context, String imageUrl, SimpleTarget<Drawable> target) {
        loadDrawableResource(context, imageUrl, -1, -1, target);
    }

    /**
     * The size override is only applied when both width and height are > 0.
     * @param context to get resources
     * @param imageUrl to get image
     * @param width target width in px
     * @param height target height in px
     * @param target is the callback where an image is pushed back to
     */
    public static void loadDrawableResource(Context context, String imageUrl, int width, int height, SimpleTarget<Drawable> target) {
        // Any null argument ends the call silently, so the target gets neither a resource nor a
        // failure callback.
        if (context == null || imageUrl == null || target == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(defaultCache);
        if (width > 0 && height > 0) {
            requestOptions.override(width, height);
        }

        // Loads a Drawable rather than a Bitmap and hands it to the target instead of to a view.
        Glide.with(context).load(getUrlWithHeaders(imageUrl)).apply(requestOptions).into(target);
    }

    public static void loadThumbnail(Context context, String thumbnailUrl, ImageView imageView, Integer resolutionId) {

        // The image is center-cropped and then given 16 px rounded corners. resolutionId is shown
        // both for a null model and on error. It is unboxed to int, so it must not be null.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(16)))
                .fallback(resolutionId)
                .error(resolutionId)
                .diskCacheStrategy(defaultCache);

        // A null URL becomes a null model, which makes Glide show the fallback drawable.
        Glide.with(context).load(thumbnailUrl != null ? getUrlWithHeaders(thumbnailUrl) : null).
                listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // A failed load gets 40 px padding, so the error drawable sits inset in
                        // the view.
                        imageView.setPadding(40, 40, 40, 40);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // A loaded image fills the view with no padding; without a URL, 20 px of
                        // padding is kept.
                        if (thumbnailUrl != null) {
                            imageView.setPadding(0, 0, 0, 0);
                        } else {
                            imageView.setPadding(20, 20, 20, 20);
                        }
                        // The view's parent must be a RelativeLayout, or the cast throws. The
                        // parent's background is removed once an image is in place.
                        RelativeLayout parentImageView = (RelativeLayout) imageView.getParent();
                        parentImageView.setBackground(null);

                        return false;
                    }
                })
                .apply(requestOptions)
                .into(imageView);
    }

    public static void clear(View view) {
        // view must not be null.
        clear(view.getContext());
    }

    public static void clear(Context context) {
        if (context != null) {
            // Glide requires clearMemory to run on the main thread. Only the memory cache is
            // emptied, not the disk cache.
            Glide.get(context).clearMemory();
        }
    }

    public static void displayDefaultImageOnError(ImageView imageView) {
        // Posting to the main looper lets this be called from any thread, such as a Glide
        // callback, because the view is then changed on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            ImageHelper.displayDefaultImage(imageView);
        });
    }
}

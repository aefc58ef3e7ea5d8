/*
 * An ImageView that loads an image by URI through a pipeline holder with an optional Glide
 * RequestManager, and keeps the returned Target so it can be cleared later. A load starts only
 * when a URI is set, the view is attached and canLoad returns true, and attaching retries it.
 * Setting a different URI or request, reset, and detaching without preservingHierarchy stop any
 * animation, clear the Target and empty the drawable. The completion object receives the view, the
 * URI and the request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

public final class LoadingImageView extends ImageView {
    public static final int ZERO = 0;

    public final ImageLoaderHolder pipeline;

    /**
     * Checked on every startLoad. It defaults to always true.
     */
    public Function0 canLoad;
    /**
     * Decode size limit in dp, converted to pixels for each load. It defaults to 900.
     */
    public int maximumDecodeDp;
    public long transitionMs;

    public boolean preservingHierarchy;
    public String imageUri;
    public MediaCallback request;
    /**
     * Handle of the current load. While it is non-null, startLoad issues no new request.
     */
    public Target imageRef;

    public Function2 decoded;
    public Function0 failed;

    public LoadingImageView(Context context) {
        super(context);
        this.pipeline = new ImageLoaderHolder(context);
        this.canLoad = () -> Boolean.TRUE;
        this.maximumDecodeDp = 900;
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which hides the view from accessibility services.
        setImportantForAccessibility(2);
    }

    public final void setImage(String imageUri, MediaCallback request) {
        // With the same URI and request the current image is kept, and startLoad only restarts an
        // animation or begins a load that has not started yet.
        if (Intrinsics.areEqual(this.imageUri, imageUri) && Intrinsics.areEqual(this.request, request)) {
            startLoad();
            return;
        }

        releaseDrawable();

        Target pending = this.imageRef;
        this.imageRef = null;
        if (pending != null) {
            ImageLoaderHolder pipeline = this.pipeline;
            pipeline.getClass();
            RequestManager requestManager = pipeline.client;
            if (requestManager != null) {
                requestManager.clear(pending);
            }
        }
        setImageDrawable(null);

        this.imageUri = imageUri;
        this.request = request;
        startLoad();
    }

    public final void reset() {
        releaseDrawable();

        Target pending = this.imageRef;
        this.imageRef = null;
        if (pending != null) {
            ImageLoaderHolder pipeline = this.pipeline;
            pipeline.getClass();
            RequestManager requestManager = pipeline.client;
            if (requestManager != null) {
                requestManager.clear(pending);
            }
        }
        setImageDrawable(null);

        this.imageUri = null;
        this.request = null;
        this.decoded = null;
        this.failed = null;
    }

    public final void releaseDrawable() {
        Drawable presentation = getDrawable();
        // Stops an animated drawable and cancels any running view animation, putting alpha back to
        // 1.
        Animatable animatable = presentation instanceof Animatable ? (Animatable) presentation : null;
        if (animatable != null) {
            animatable.stop();
        }
        animate().cancel();
        setAlpha(1.0F);

        // The Target is cleared here only when no drawable is shown. With an image on screen, the
        // request is kept.
        if (getDrawable() == null) {
            Target pending = this.imageRef;
            this.imageRef = null;
            if (pending != null) {
                ImageLoaderHolder pipeline = this.pipeline;
                pipeline.getClass();
                RequestManager requestManager = pipeline.client;
                if (requestManager != null) {
                    requestManager.clear(pending);
                }
            }
        }
    }

    public final void startLoad() {
        String uri = this.imageUri;
        if (uri == null) {
            return;
        }
        if (isAttachedToWindow() && ((Boolean) this.canLoad.invoke()).booleanValue()) {
            // An existing Target means a load was already issued, so only an Animatable drawable
            // is restarted.
            if (this.imageRef != null) {
                Drawable presentation = getDrawable();
                Animatable animatable = presentation instanceof Animatable ? (Animatable) presentation : null;
                if (animatable != null) {
                    animatable.start();
                    return;
                }
                return;
            }

            MediaCallback request = this.request;
            ImageLoaderHolder pipeline = this.pipeline;
            // With a request, the completion cuts the request's sprite out of the loaded image.
            ImageLoadCompletion completion = new ImageLoadCompletion(this, uri, request);
            // Stores the returned Target so that setImage, reset or detach can clear it. The size
            // limit is maximumDecodeDp converted to pixels for this context.
            this.imageRef = pipeline.load(uri, DensityUtils.dp(getContext(), this.maximumDecodeDp), completion);
        }
    }

    public final Function0 getCanLoad() {
        return this.canLoad;
    }

    public final Function2 getDecoded() {
        return this.decoded;
    }

    public final Function0 getFailed() {
        return this.failed;
    }

    public final int getMaximumDecodeDp() {
        return this.maximumDecodeDp;
    }

    public final boolean getPreservingHierarchy() {
        return this.preservingHierarchy;
    }

    public final long getTransitionMs() {
        return this.transitionMs;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoad();
    }

    @Override
    public final void onDetachedFromWindow() {
        // With preservingHierarchy set, the image and its Target survive detachment, and
        // reattaching only restarts any animation instead of loading again.
        if (!this.preservingHierarchy) {
            releaseDrawable();
            Target pending = this.imageRef;
            this.imageRef = null;
            if (pending != null) {
                ImageLoaderHolder pipeline = this.pipeline;
                pipeline.getClass();
                RequestManager requestManager = pipeline.client;
                if (requestManager != null) {
                    requestManager.clear(pending);
                }
            }
            setImageDrawable(null);
        }
        super.onDetachedFromWindow();
    }

    public final void setCanLoad(Function0 canLoad) {
        // A null argument throws NullPointerException.
        canLoad.getClass();
        this.canLoad = canLoad;
    }

    public final void setDecoded(Function2 decoded) {
        this.decoded = decoded;
    }

    public final void setFailed(Function0 failed) {
        this.failed = failed;
    }

    public final void setMaximumDecodeDp(int maximumDecodeDp) {
        this.maximumDecodeDp = maximumDecodeDp;
    }

    public final void setPreservingHierarchy(boolean preservingHierarchy) {
        this.preservingHierarchy = preservingHierarchy;
    }

    public final void setTransitionMs(long transitionMs) {
        this.transitionMs = transitionMs;
    }
}

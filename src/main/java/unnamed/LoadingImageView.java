package unnamed;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;

/**
 * Loads imageUri through pipeline only while attached and while canLoad returns true. On detach
 * the image and its pending request are dropped, unless preservingHierarchy is set.
 */
public final class LoadingImageView extends ImageView {
    public static final int ZERO = 0;

    public final ImageLoaderHolder pipeline;

    public ValueSupplier canLoad;
    public int maximumDecodeDp;
    public long transitionMs;

    public boolean preservingHierarchy;
    public String imageUri;
    public MediaCallback request;
    public ImageRequestHandle imageRef;

    public Function2 decoded;
    public ValueSupplier failed;

    public LoadingImageView(Context context) {
        super(context);
        this.pipeline = new ImageLoaderHolder(context);
        this.canLoad = new ActionFactory(3);
        this.maximumDecodeDp = 900;
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this view.
        setImportantForAccessibility(2);
    }

    public final void setImage(String imageUri, MediaCallback request) {
        // If the same uri and request are set again, the current drawable and request are kept and
        // the load is only resumed. Nothing is cancelled or enqueued twice.
        if (StringUtils.areEqual(this.imageUri, imageUri) && StringUtils.areEqual(this.request, request)) {
            startLoad();
            return;
        }

        releaseDrawable();

        // The handle is taken and nulled before it is cancelled. If pipeline.client is null, the
        // handle is simply dropped.
        ImageRequestHandle pending = this.imageRef;
        this.imageRef = null;
        if (pending != null) {
            ImageLoaderHolder pipeline = this.pipeline;
            pipeline.getClass();
            ImageRequestManager requestManager = pipeline.client;
            if (requestManager != null) {
                requestManager.cancel(pending);
            }
        }
        // Clearing the drawable keeps the old image from showing while the new one loads.
        setImageDrawable(null);

        this.imageUri = imageUri;
        this.request = request;
        startLoad();
    }

    /**
     * Unlike setImage, this also drops the decoded and failed callbacks, so a reused view reports
     * nothing to its previous owner.
     */
    public final void reset() {
        releaseDrawable();

        ImageRequestHandle pending = this.imageRef;
        this.imageRef = null;
        if (pending != null) {
            ImageLoaderHolder pipeline = this.pipeline;
            pipeline.getClass();
            ImageRequestManager requestManager = pipeline.client;
            if (requestManager != null) {
                requestManager.cancel(pending);
            }
        }
        setImageDrawable(null);

        this.imageUri = null;
        this.request = null;
        this.decoded = null;
        this.failed = null;
    }

    /**
     * Cancelling the animation and restoring alpha to 1 keeps a half-finished fade from leaving
     * the view translucent. The request is cancelled only while no drawable is set, which means
     * the load is still in flight. An image that is already shown keeps its handle.
     */
    public final void releaseDrawable() {
        Drawable presentation = getDrawable();
        Animatable animatable = presentation instanceof Animatable ? (Animatable) presentation : null;
        if (animatable != null) {
            animatable.stop();
        }
        animate().cancel();
        setAlpha(1.0F);

        if (getDrawable() == null) {
            ImageRequestHandle pending = this.imageRef;
            this.imageRef = null;
            if (pending != null) {
                ImageLoaderHolder pipeline = this.pipeline;
                pipeline.getClass();
                ImageRequestManager requestManager = pipeline.client;
                if (requestManager != null) {
                    requestManager.cancel(pending);
                }
            }
        }
    }

    /**
     * Does nothing without a uri. When the view is not attached or canLoad returns false, the load
     * waits; onAttachedToWindow calls this again.
     */
    public final void startLoad() {
        String uri = this.imageUri;
        if (uri == null) {
            return;
        }
        if (isAttachedToWindow() && ((Boolean) this.canLoad.invoke()).booleanValue()) {
            // A non-null imageRef means a load was already issued. Only an animated drawable is
            // restarted, so no duplicate request is enqueued.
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
            // With no request, the plain uri path is used. The last ImageLoadCompletion argument,
            // 0 or 1, tells the two paths apart.
            if (request == null) {
                ImageLoadCompletion completion = new ImageLoadCompletion(this, uri, 0);
                pipeline.enqueue(new ContentLoadListener(7, this, completion, uri));
            } else {
                ImageLoadCompletion completion = new ImageLoadCompletion(this, uri, 1);
                pipeline.enqueue(new TaskDispatcher2(this, completion, request, uri, 2));
            }
        }
    }

    public final ValueSupplier getCanLoad() {
        return this.canLoad;
    }

    public final Function2 getDecoded() {
        return this.decoded;
    }

    public final ValueSupplier getFailed() {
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
        // With preservingHierarchy set, the drawable and request survive detach, and reattaching
        // resumes the image without reloading.
        if (!this.preservingHierarchy) {
            releaseDrawable();
            ImageRequestHandle pending = this.imageRef;
            this.imageRef = null;
            if (pending != null) {
                ImageLoaderHolder pipeline = this.pipeline;
                pipeline.getClass();
                ImageRequestManager requestManager = pipeline.client;
                if (requestManager != null) {
                    requestManager.cancel(pending);
                }
            }
            setImageDrawable(null);
        }
        super.onDetachedFromWindow();
    }

    public final void setCanLoad(ValueSupplier canLoad) {
        // getClass() rejects null with a NullPointerException. startLoad calls canLoad without a
        // check.
        canLoad.getClass();
        this.canLoad = canLoad;
    }

    public final void setDecoded(Function2 decoded) {
        this.decoded = decoded;
    }

    public final void setFailed(ValueSupplier failed) {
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

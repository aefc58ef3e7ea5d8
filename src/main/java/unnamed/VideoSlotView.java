/*
 * Rounded, elevated card view for one slot: a full-size avatar image at the bottom, an optional
 * TextureView for video above it, and a thin translucent white border on top. Only the kinds
 * "saskia" and "seren" get a texture, which starts fully transparent. "saskia" also uses a
 * vertical factor of 0.3 both for the image and for the video transform. updateTextureTransform
 * scales video of the given size to cover the texture, centred horizontally, with the vertical
 * crop placed by that factor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.math.MathKt;

public final class VideoSlotView extends FrameLayout {
    public final CardSlot slot;
    public final TextureView texture;

    public VideoSlotView(Context context, CardSlot slotConfig) {
        super(context);
        context.getClass();
        slotConfig.getClass();
        this.slot = slotConfig;
        String str = slotConfig.kind;
        // The second argument is 0.3 for "saskia" and 0 otherwise, the same value
        // updateTextureTransform uses.
        AvatarImageView avatarImageView = new AvatarImageView(context, str.equals("saskia") ? 0.3f : 0.0f);
        TextureView textureView = null;
        if (str.equals("saskia") || str.equals("seren")) {
            TextureView textureView2 = new TextureView(context);
            textureView2.setAlpha(0.0f);
            textureView = textureView2;
        }
        this.texture = textureView;
        setBackground(LaunchViews.roundedRect(-15066596, LaunchViews.dpF(this, 18.0f), 0, 0));
        setElevation(LaunchViews.dpF(this, 6.0f));
        if (Build.VERSION.SDK_INT >= 28) {
            setOutlineAmbientShadowColor(Color.BLACK);
            setOutlineSpotShadowColor(Color.BLACK);
        }
        LaunchViews.applyRoundedOutline(this, LaunchViews.dpF(this, 18.0f));
        setCameraDistance(LaunchViews.dpF(this, 800.0f) * 10);
        // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, hiding the card and its children
        // from accessibility services.
        setImportantForAccessibility(4);
        avatarImageView.setImageBitmap(ImageAssets.loadBitmap(context, ImageAssets.resourceIdFor(str)));
        addView(avatarImageView, new FrameLayout.LayoutParams(-1, -1));
        if (textureView != null) {
            addView(textureView, new FrameLayout.LayoutParams(-1, -1));
        }
        View view = new View(context);
        // Border: transparent fill, white at alpha 31 of 255, and a 1 dp stroke.
        view.setBackground(LaunchViews.roundedRect(0, LaunchViews.dpF(view, 18.0f), Color.argb(MathKt.roundToInt(30.599998f), 255, 255, 255), LaunchViews.dp(view, 1.0f)));
        addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    public final TextureView getTexture() {
        return this.texture;
    }

    public final CardSlot getSlot() {
        return this.slot;
    }

    public final void updateTextureTransform(int i, int i2) {
        TextureView textureView = this.texture;
        // Does nothing without a texture, with a non-positive video size, or before the texture
        // has a width.
        if (textureView != null && i > 0 && i2 > 0 && textureView.getWidth() != 0) {
            float width = textureView.getWidth();
            float f = i;
            float height = textureView.getHeight();
            float f2 = i2;
            // Taking the larger ratio makes the video cover both sides; a 1000 by 1000 texture
            // with 1920 by 1080 video gives max(0.52, 0.926) = 0.926, drawing the video about 1778
            // wide and 1000 tall.
            float max = Math.max(width / f, height / f2);
            String str = this.slot.kind;
            float f3 = str.equals("saskia") ? 0.3f : 0.0f;
            Matrix matrix = new Matrix();
            float width2 = (f * max) / textureView.getWidth();
            float height2 = textureView.getHeight();
            // Scale is relative to the texture size because TextureView already stretches the
            // frame to fill the view.
            matrix.setScale(width2, (max * f2) / height2);
            // The horizontal offset centres the overflow, e.g. (1000 - 1778) / 2 = -389; the
            // vertical offset is the overflow times the factor, so 0 keeps the top edge and 0.3
            // shifts the frame up by 30% of the overflow.
            matrix.postTranslate((textureView.getWidth() - (f * max)) / 2.0f, (textureView.getHeight() - (f2 * max)) * f3);
            textureView.setTransform(matrix);
        }
    }
}

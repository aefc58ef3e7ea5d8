/*
 * Static pass-throughs that get and set a RenderNode's ambient and spot shadow colors, each
 * forwarding directly to the matching RenderNode method with the color as an int.
 */
package unnamed;

import android.view.RenderNode;

public abstract class ShadowColors {

    public static int getAmbientShadowColor(RenderNode node) {
        return node.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode node) {
        return node.getSpotShadowColor();
    }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }
}

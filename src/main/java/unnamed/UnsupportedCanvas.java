/*
 * A drawing canvas on which every operation throws UnsupportedOperationException, shared through a
 * single INSTANCE. It holds no state, so any caller that draws on it fails at its first call,
 * whether that call saves, transforms, clips or draws. It can stand wherever a DrawingCanvas is
 * required but no drawing is expected.
 */
package unnamed;

public final class UnsupportedCanvas implements DrawingCanvas {
    /**
     * A single shared instance is enough because the class has no instance fields.
     */
    public static final UnsupportedCanvas INSTANCE = new UnsupportedCanvas();

    @Override
    public final void drawImageRect(CanvasImage image, long srcOffset, long srcSize, long dstSize, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawPath(CanvasPath path, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRoundRect(float dstX, float dstY, float srcRight, float srcBottom, float width, float height, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawImage(CanvasImage image, long topLeft, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipRect(float x1, float y1, float x2, float y2, int color) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void scale(float pivotX, float pivotY) {
        throw new UnsupportedOperationException();
    }

    /**
     * Save and restore throw as well, so even a caller that draws nothing between a save and a
     * restore fails at the save.
     */
    @Override
    public final void save() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void restore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawLine(long center, long radius, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawArc(float pivotX, float pivotY, float scaleX, float scaleY, float rotationDegrees, float touchPressure, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void rotate(float degrees) {
        throw new UnsupportedOperationException();
    }

    /**
     * The Z toggles throw too, so an enableZ and disableZ pair fails at its first call.
     */
    @Override
    public final void enableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void disableZ() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void concat(float[] matrix) {
        throw new UnsupportedOperationException();
    }

    /**
     * Layer saving throws whatever the region and paint, including nulls.
     */
    @Override
    public final void saveLayer(RectBounds region, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clipPath(CanvasPath clip) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawCircle(float thickness, long endPoints, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawFontMetadata(FontMetadataRepo image, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void drawRect(float x1, float y1, float x2, float y2, CanvasPaint paint) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Pointer event payload that copies the inside-bounds flag and the local and absolute positions
 * from the source event at construction. It then writes them into a React Native map after the
 * base fields.
 */
package unnamed;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;

public final class PointerEventData extends PointerEventBase {
  public final boolean pointerInside;

  public final float x;

  public final float y;

  public final float absoluteX;

  public final float absoluteY;

  @Override
  public final void writeTo(WritableMap map) {
    super.writeTo(map);
    map.putBoolean("pointerInside", pointerInside);
    // Positions are held in pixels and converted to density-independent units only when written.
    map.putDouble("x", PixelUtil.toDIPFromPixel(x));
    map.putDouble("y", PixelUtil.toDIPFromPixel(y));
    map.putDouble("absoluteX", PixelUtil.toDIPFromPixel(absoluteX));
    map.putDouble("absoluteY", PixelUtil.toDIPFromPixel(absoluteY));
  }

  public PointerEventData(PointerSourceEvent event) {
    super(event);
    this.pointerInside = event.isWithinBounds;
    this.x = event.positionX;
    this.y = event.positionY;
    this.absoluteX = event.getAbsolutePositionX();
    this.absoluteY = event.getAbsolutePositionY();
  }
}

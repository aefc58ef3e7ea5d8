/*
 * Positions up to five optional placeables in a row: a start item at left, a vertical stack of
 * three items beside it, and an end item inset from the right edge. When centered is true, every
 * item takes the fixed centeredOffset as its top instead of being vertically centered within
 * height.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThreeSlotPlacer implements Function1 {
    public final Placeable startItem;
    public final int left;
    public final boolean centered;
    public final int centeredOffset;
    public final Placeable firstStacked;
    public final Placeable secondStacked;
    public final Placeable thirdStacked;
    public final int height;
    public final Placeable endItem;
    public final int width;
    public final int endInset;

    public ThreeSlotPlacer(Placeable startItem, int left, boolean centered, int centeredOffset,
                           Placeable firstStacked, Placeable secondStacked, Placeable thirdStacked,
                           int height, Placeable endItem, int width, int endInset) {
        this.startItem = startItem;
        this.left = left;
        this.centered = centered;
        this.centeredOffset = centeredOffset;
        this.firstStacked = firstStacked;
        this.secondStacked = secondStacked;
        this.thirdStacked = thirdStacked;
        this.height = height;
        this.endItem = endItem;
        this.width = width;
        this.endInset = endInset;
    }

    @Override
    public final Object invoke(Object object) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) object;
        Placeable startItem = this.startItem;
        int left = this.left;
        boolean centered = this.centered;
        int centeredOffset = this.centeredOffset;
        int height = this.height;

        // When not using the fixed offset, the start item is centered within height, so height 48
        // and a 24px item give a top of 12.
        if (startItem != null) {
            scope.placeRelative(startItem, left,
                    centered ? centeredOffset : Math.round((height - startItem.getHeight()) / 2.0F * 1.0F), 0.0F);
        }

        // The stack starts right after the start item, or at left when there is none.
        int x = left + (startItem != null ? startItem.getWidth() : 0);
        Placeable firstStacked = this.firstStacked;
        Placeable secondStacked = this.secondStacked;
        Placeable thirdStacked = this.thirdStacked;

        // The stacked items are centered as one block unless a fixed offset is used
        int y;
        if (centered) {
            y = centeredOffset;
        } else {
            // Height 48 with stacked heights 16, 12 and 8 gives round(12 / 2) = 6.
            y = Math.round((height - ((firstStacked != null ? firstStacked.getHeight() : 0)
                    + (secondStacked != null ? secondStacked.getHeight() : 0)
                    + (thirdStacked != null ? thirdStacked.getHeight() : 0))) / 2.0F * 1.0F);
        }

        // From top to bottom the order is second, first, third, and a missing item adds no height;
        // with the numbers above, second sits at 6, first at 18 and third at 34.
        if (secondStacked != null) {
            scope.placeRelative(secondStacked, x, y, 0.0F);
        }

        y += secondStacked != null ? secondStacked.getHeight() : 0;
        if (firstStacked != null) {
            scope.placeRelative(firstStacked, x, y, 0.0F);
        }

        y += firstStacked != null ? firstStacked.getHeight() : 0;
        if (thirdStacked != null) {
            scope.placeRelative(thirdStacked, x, y, 0.0F);
        }

        Placeable endItem = this.endItem;
        // The end item's right edge sits endInset in from width, so width 360, inset 16 and a 24px
        // item give x = 320.
        if (endItem != null) {
            scope.placeRelative(endItem, this.width - this.endInset - endItem.getWidth(),
                    !centered ? Math.round((height - endItem.getHeight()) / 2.0F * 1.0F) : centeredOffset, 0.0F);
        }

        return Unit.INSTANCE;
    }
}

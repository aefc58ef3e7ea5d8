package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places an optional start item, a vertical stack of up to three items beside it, and an optional
 * end item aligned to the right. Null items take no space.
 */
public final class ThreeSlotPlacer implements Function1 {
    public final PlacedItem startItem;
    public final int left;
    public final boolean centered;
    public final int centeredOffset;
    public final PlacedItem firstStacked;
    public final PlacedItem secondStacked;
    public final PlacedItem thirdStacked;
    public final int height;
    public final PlacedItem endItem;
    public final int width;
    public final int endInset;

    public ThreeSlotPlacer(PlacedItem startItem, int left, boolean centered, int centeredOffset,
                           PlacedItem firstStacked, PlacedItem secondStacked, PlacedItem thirdStacked,
                           int height, PlacedItem endItem, int width, int endInset) {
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
        PlacementContext scope = (PlacementContext) object;
        PlacedItem startItem = this.startItem;
        int left = this.left;
        boolean centered = this.centered;
        int centeredOffset = this.centeredOffset;
        int height = this.height;

        if (startItem != null) {
            PlacementContext.place(scope, startItem, left,
                    centered ? centeredOffset : Math.round((height - startItem.height) / 2.0F * 1.0F));
        }

        // The stack starts right after the start item, or at left when there is none.
        int x = left + (startItem != null ? startItem.width : 0);
        PlacedItem firstStacked = this.firstStacked;
        PlacedItem secondStacked = this.secondStacked;
        PlacedItem thirdStacked = this.thirdStacked;

        // The stacked items are centered as one block unless a fixed offset is used
        int y;
        if (centered) {
            y = centeredOffset;
        } else {
            // With height 100 and stack heights 30 (second), 20 (first) and 10 (third), the gap is
            // 40, so y is 20. The items then sit at 20, 50 and 70. Content taller than height
            // gives a negative y.
            y = Math.round((height - ((firstStacked != null ? firstStacked.height : 0)
                    + (secondStacked != null ? secondStacked.height : 0)
                    + (thirdStacked != null ? thirdStacked.height : 0))) / 2.0F * 1.0F);
        }

        // The top-to-bottom order is second, first, third.
        if (secondStacked != null) {
            PlacementContext.place(scope, secondStacked, x, y);
        }

        y += secondStacked != null ? secondStacked.height : 0;
        if (firstStacked != null) {
            PlacementContext.place(scope, firstStacked, x, y);
        }

        y += firstStacked != null ? firstStacked.height : 0;
        if (thirdStacked != null) {
            PlacementContext.place(scope, thirdStacked, x, y);
        }

        PlacedItem endItem = this.endItem;
        if (endItem != null) {
            // The right edge sits endInset in from width.
            PlacementContext.place(scope, endItem, this.width - this.endInset - endItem.width,
                    !centered ? Math.round((height - endItem.height) / 2.0F * 1.0F) : centeredOffset);
        }

        return Unit.INSTANCE;
    }
}

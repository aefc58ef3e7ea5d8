/*
 * Bundles thirty property setters and helpers behind one Function2, with the constructor's int
 * choosing which behaviour invoke runs. Kinds 0 to 8 write to an EternalPlayListView, 9 to 25 to
 * an ExpoImageViewWrapper and 26 to an RNHostView, each returning Unit. Many image setters
 * substitute a fixed default for a null value. Kind 27 rethrows an IOException unchecked, and the
 * last two kinds return the result of a filter match. The static instances are shared, so callers
 * pick a behaviour by reference rather than building new objects.
 */
package unnamed;

import expo.modules.eternalplaylist.EternalPlayListView;
import expo.modules.image.ExpoImageViewWrapper;
import expo.modules.image.enums.ContentFit;
import expo.modules.image.enums.Priority;
import expo.modules.image.records.CachePolicy;
import expo.modules.image.records.ContentPosition;
import expo.modules.image.records.DecodeFormat;
import expo.modules.image.records.ImageTransition;
import expo.modules.ui.RNHostView;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewPropertySetter implements Function2 {
    public static final ViewPropertySetter contentSetter = new ViewPropertySetter(0);
    public static final ViewPropertySetter refreshingSetter = new ViewPropertySetter(1);
    public static final ViewPropertySetter playbackEnabledSetter = new ViewPropertySetter(2);
    public static final ViewPropertySetter topInsetSetter = new ViewPropertySetter(3);
    public static final ViewPropertySetter chromeHiddenTopInsetSetter = new ViewPropertySetter(4);
    public static final ViewPropertySetter bottomInsetSetter = new ViewPropertySetter(5);
    public static final ViewPropertySetter viewportBottomInsetSetter = new ViewPropertySetter(6);
    public static final ViewPropertySetter scrollChromeEnabledSetter = new ViewPropertySetter(7);
    public static final ViewPropertySetter chromeBackdropSetter = new ViewPropertySetter(8);
    public static final ViewPropertySetter accessibleSetter = new ViewPropertySetter(9);
    public static final ViewPropertySetter accessibilityLabelSetter = new ViewPropertySetter(10);
    public static final ViewPropertySetter focusableSetter = new ViewPropertySetter(11);
    public static final ViewPropertySetter prioritySetter = new ViewPropertySetter(12);
    public static final ViewPropertySetter cachePolicySetter = new ViewPropertySetter(13);
    public static final ViewPropertySetter recyclingKeySetter = new ViewPropertySetter(14);
    public static final ViewPropertySetter allowDownscalingSetter = new ViewPropertySetter(15);
    public static final ViewPropertySetter autoplaySetter = new ViewPropertySetter(16);
    public static final ViewPropertySetter decodeFormatSetter = new ViewPropertySetter(17);
    public static final ViewPropertySetter contentFitSetter = new ViewPropertySetter(18);
    public static final ViewPropertySetter placeholderContentFitSetter = new ViewPropertySetter(19);
    public static final ViewPropertySetter contentPositionSetter = new ViewPropertySetter(20);
    public static final ViewPropertySetter blurRadiusSetter = new ViewPropertySetter(21);
    public static final ViewPropertySetter transitionSetter = new ViewPropertySetter(22);
    public static final ViewPropertySetter tintColorSetter = new ViewPropertySetter(23);
    public static final ViewPropertySetter svgVariablesSetter = new ViewPropertySetter(24);
    public static final ViewPropertySetter placeholdersSetter = new ViewPropertySetter(25);
    public static final ViewPropertySetter layoutRootSetter = new ViewPropertySetter(26);
    public static final ViewPropertySetter ioExceptionThrower = new ViewPropertySetter(27);
    public static final ViewPropertySetter hashSetLookupFilter = new ViewPropertySetter(28);
    public static final ViewPropertySetter intLookupFilter = new ViewPropertySetter(29);
    /**
     * Fixed at construction; any value above 28 falls to the default branch, which serves kind 29.
     */
    public final int kind;

    public ViewPropertySetter(int i) {
        this.kind = i;
    }

    // Applies the property selected by kind to the given target
    @Override
    public final Object invoke(Object capturedObject, Object capturedValue) {
        // Both arguments are cast to the types expected by the chosen kind, so a mismatched target
        // or value raises ClassCastException.
        switch (this.kind) {
            case 0:
                ((EternalPlayListView) capturedObject).setContent((String) capturedValue);
                return Unit.INSTANCE;
            case 1:
                ((EternalPlayListView) capturedObject).setRefreshing((Boolean) capturedValue);
                return Unit.INSTANCE;
            case 2:
                ((EternalPlayListView) capturedObject).setPlaybackEnabled((Boolean) capturedValue);
                return Unit.INSTANCE;
            // Inset values arrive as any Number and are widened to double; a null value fails at
            // doubleValue with NullPointerException.
            case 3:
                ((EternalPlayListView) capturedObject).setTopInset(((Number) capturedValue).doubleValue());
                return Unit.INSTANCE;
            case 4:
                ((EternalPlayListView) capturedObject).setChromeHiddenTopInset(((Number) capturedValue).doubleValue());
                return Unit.INSTANCE;
            case 5:
                ((EternalPlayListView) capturedObject).setBottomInset(((Number) capturedValue).doubleValue());
                return Unit.INSTANCE;
            case 6:
                ((EternalPlayListView) capturedObject).setViewportBottomInset(((Number) capturedValue).doubleValue());
                return Unit.INSTANCE;
            case 7:
                ((EternalPlayListView) capturedObject).setScrollChromeEnabled((Boolean) capturedValue);
                return Unit.INSTANCE;
            case 8:
                ((EternalPlayListView) capturedObject).setChromeBackdrop((Boolean) capturedValue);
                return Unit.INSTANCE;
            // areEqual against TRUE treats null as false, so a missing accessible flag disables
            // it.
            case 9:
                ((ExpoImageViewWrapper) capturedObject).setAccessible$expo_image_release(Equality.areEqual((Boolean) capturedValue, Boolean.TRUE));
                return Unit.INSTANCE;
            case 10:
                ((ExpoImageViewWrapper) capturedObject).setAccessibilityLabel$expo_image_release((String) capturedValue);
                return Unit.INSTANCE;
            case 11:
                ((ExpoImageViewWrapper) capturedObject).setFocusableProp$expo_image_release(Equality.areEqual((Boolean) capturedValue, Boolean.TRUE));
                return Unit.INSTANCE;
            // A null priority falls back to NORMAL; kinds 13, 17, 18, 19 and 20 apply the same
            // null-to-default rule with their own defaults.
            case 12: {
                Priority value = (Priority) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setPriority$expo_image_release(value == null ? Priority.NORMAL : value);
                return Unit.INSTANCE;
            }
            case 13: {
                CachePolicy value = (CachePolicy) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setCachePolicy$expo_image_release(value == null ? CachePolicy.DISK : value);
                return Unit.INSTANCE;
            }
            case 14:
                ((ExpoImageViewWrapper) capturedObject).setRecyclingKey((String) capturedValue);
                return Unit.INSTANCE;
            // Negated comparison with FALSE makes null count as true, so downscaling stays on
            // unless explicitly false; autoplay below follows the same rule.
            case 15:
                ((ExpoImageViewWrapper) capturedObject).setAllowDownscaling$expo_image_release(!Equality.areEqual((Boolean) capturedValue, Boolean.FALSE));
                return Unit.INSTANCE;
            case 16:
                ((ExpoImageViewWrapper) capturedObject).setAutoplay$expo_image_release(!Equality.areEqual((Boolean) capturedValue, Boolean.FALSE));
                return Unit.INSTANCE;
            case 17: {
                DecodeFormat value = (DecodeFormat) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setDecodeFormat$expo_image_release(value == null ? DecodeFormat.ARGB_8888 : value);
                return Unit.INSTANCE;
            }
            case 18: {
                ContentFit value = (ContentFit) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setContentFit$expo_image_release(value == null ? ContentFit.Cover : value);
                return Unit.INSTANCE;
            }
            case 19: {
                ContentFit value = (ContentFit) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setPlaceholderContentFit$expo_image_release(value == null ? ContentFit.ScaleDown : value);
                return Unit.INSTANCE;
            }
            case 20: {
                ContentPosition value = (ContentPosition) capturedValue;
                if (value == null) {
                    value = ContentPosition.center;
                }
                ((ExpoImageViewWrapper) capturedObject).setContentPosition$expo_image_release(value);
                return Unit.INSTANCE;
            }
            // Only positive radii pass through: 0 or -3 become null, while 5 stays 5.
            case 21: {
                Integer value = (Integer) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setBlurRadius$expo_image_release((value == null || value.intValue() <= 0) ? null : value);
                return Unit.INSTANCE;
            }
            case 22:
                ((ExpoImageViewWrapper) capturedObject).setTransition$expo_image_release((ImageTransition) capturedValue);
                return Unit.INSTANCE;
            case 23:
                ((ExpoImageViewWrapper) capturedObject).setTintColor$expo_image_release((Integer) capturedValue);
                return Unit.INSTANCE;
            case 24:
                ((ExpoImageViewWrapper) capturedObject).setSvgVariables$expo_image_release((Map) capturedValue);
                return Unit.INSTANCE;
            // A null list is replaced by EmptyItems.INSTANCE, so the wrapper always receives a
            // list.
            case 25: {
                List value = (List) capturedValue;
                ((ExpoImageViewWrapper) capturedObject).setPlaceholders$expo_image_release(value == null ? EmptyItems.INSTANCE : value);
                return Unit.INSTANCE;
            }
            case 26:
                ((RNHostView) capturedObject).setLayoutRoot$expo_ui_release((Boolean) capturedValue);
                return Unit.INSTANCE;
            // The cast to IOException requires the value to be one; the throw keyword only
            // satisfies control flow, since sneakyThrow throws before returning.
            case 27: {
                IOException error = (IOException) capturedValue;
                throw ViewPropertySetter.<RuntimeException>sneakyThrow(error);
            }
            // These two branches alone return a non-Unit result, the outcome of matches(v, true)
            // on the captured filter.
            case 28: {
                SetFilter filterField = (SetFilter) capturedObject;
                FilterEntry v = (FilterEntry) capturedValue;
                HashSet set = HashSetHolder.set;
                return filterField.matches(v, true);
            }
            default: {
                SetFilter filterField = (SetFilter) capturedObject;
                FilterEntry v = (FilterEntry) capturedValue;
                int index = IndexHolder.index;
                return filterField.matches(v, true);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does no runtime check and the original Throwable
        // propagates unchanged; inferring T as RuntimeException at the call site lets a checked
        // exception leave invoke undeclared.
        throw (T) thrown;
    }
}

package unnamed;

import expo.modules.eternalbottomsheet.EternalBottomSheetHostView;
import expo.modules.eternalchat.EternalChatComposerView;
import expo.modules.eternalchat.EternalChatHeaderView;
import expo.modules.eternalchat.EternalChatMediaView;
import expo.modules.eternalchat.EternalChatMenuView;
import expo.modules.eternalchat.EternalChatPanelView;
import expo.modules.eternalchat.EternalChatPickerView;
import expo.modules.eternalchat.EternalChatTimelineView;
import expo.modules.eternalinboxlist.EternalInboxListView;
import expo.modules.eternalplaylist.EternalPlayListView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A single Function2 serving every view property setter, where index selects both the view class
 * and the property. The receiver and arg are cast directly, so a wrong view type throws
 * ClassCastException. A null arg in a Boolean case throws NullPointerException on unboxing.
 */
public final class ViewSetterFunction implements Function2 {
    /**
     * Each index must match its case in invoke. Index 29, and any value without its own case,
     * falls to the play list chrome setter.
     */
    public static final ViewSetterFunction headerFrameSetter = new ViewSetterFunction(7);
    public static final ViewSetterFunction permissionSetterFive = new ViewSetterFunction(5);
    public static final ViewSetterFunction permissionSetterFour = new ViewSetterFunction(4);
    public static final ViewSetterFunction permissionSetterOne = new ViewSetterFunction(1);
    public static final ViewSetterFunction permissionSetterSix = new ViewSetterFunction(6);
    public static final ViewSetterFunction permissionSetterThree = new ViewSetterFunction(3);
    public static final ViewSetterFunction permissionSetterTwo = new ViewSetterFunction(2);
    public static final ViewSetterFunction visibleSetter = new ViewSetterFunction(0);
    public static final ViewSetterFunction composerContentSetter = new ViewSetterFunction(8);
    public static final ViewSetterFunction composerActiveSetter = new ViewSetterFunction(9);
    public static final ViewSetterFunction headerContentSetter = new ViewSetterFunction(10);
    public static final ViewSetterFunction mediaContentSetter = new ViewSetterFunction(11);
    public static final ViewSetterFunction menuContentSetter = new ViewSetterFunction(12);
    public static final ViewSetterFunction panelContentSetter = new ViewSetterFunction(13);
    public static final ViewSetterFunction pickerContentSetter = new ViewSetterFunction(14);
    public static final ViewSetterFunction timelineContentSetter = new ViewSetterFunction(15);
    public static final ViewSetterFunction timelineActiveSetter = new ViewSetterFunction(16);
    public static final ViewSetterFunction timelineTopInsetSetter = new ViewSetterFunction(17);
    public static final ViewSetterFunction timelineBottomInsetSetter = new ViewSetterFunction(18);
    public static final ViewSetterFunction timelineKeyboardOffsetSetter = new ViewSetterFunction(19);
    public static final ViewSetterFunction timelineScrollCommandSetter = new ViewSetterFunction(20);
    public static final ViewSetterFunction inboxContentSetter = new ViewSetterFunction(21);
    public static final ViewSetterFunction inboxRefreshingSetter = new ViewSetterFunction(22);
    public static final ViewSetterFunction inboxTopInsetSetter = new ViewSetterFunction(23);
    public static final ViewSetterFunction inboxChromeHiddenTopInsetSetter = new ViewSetterFunction(24);
    public static final ViewSetterFunction inboxBottomInsetSetter = new ViewSetterFunction(25);
    public static final ViewSetterFunction inboxScrollChromeSetter = new ViewSetterFunction(26);
    public static final ViewSetterFunction inboxChromeHiddenSetter = new ViewSetterFunction(27);
    public static final ViewSetterFunction inboxReduceMotionSetter = new ViewSetterFunction(28);
    public static final ViewSetterFunction playListChromeHiddenSetter = new ViewSetterFunction(29);

    // Selects which view property this instance sets
    public final int index;

    public ViewSetterFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object receiver, Object arg) {
        switch (this.index) {
            case 0: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                view.setVisible(value);
                return Unit.INSTANCE;
            }
            case 1: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                // The last argument of copy is a default mask in which a set bit keeps the current
                // field. 62 is 0b111110, so only the first flag takes the new value. The false
                // arguments in the other positions are ignored.
                view.setPermissions(SheetPermissions.copy(view.getPermissions(), value, false, false, false, false, false, 62));
                return Unit.INSTANCE;
            }
            case 2: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                // 61 is 0b111101, so only the second flag is replaced.
                view.setPermissions(SheetPermissions.copy(view.getPermissions(), false, value, false, false, false, false, 61));
                return Unit.INSTANCE;
            }
            case 3: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                // 59 is 0b111011, so only the third flag is replaced.
                view.setPermissions(SheetPermissions.copy(view.getPermissions(), false, false, value, false, false, false, 59));
                return Unit.INSTANCE;
            }
            case 4: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                // 55 is 0b110111, so only the fourth flag is replaced.
                view.setPermissions(SheetPermissions.copy(view.getPermissions(), false, false, false, value, false, false, 55));
                return Unit.INSTANCE;
            }
            case 5: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                // 47 is 0b101111, so only the fifth flag is replaced.
                view.setPermissions(SheetPermissions.copy(view.getPermissions(), false, false, false, false, value, false, 47));
                return Unit.INSTANCE;
            }
            case 6: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                boolean value = (Boolean) arg;
                // 31 is 0b011111, so only the sixth flag is replaced.
                view.setPermissions(SheetPermissions.copy(view.getPermissions(), false, false, false, false, false, value, 31));
                return Unit.INSTANCE;
            }
            case 7: {
                EternalBottomSheetHostView view = (EternalBottomSheetHostView) receiver;
                Map map = (Map) arg;
                HeaderFrame headerFrame = null;
                // A null map clears the header frame. Missing keys default to 0.0, and an invalid
                // frame also clears it rather than keeping the old one. The values must be Double:
                // an Integer in the map throws ClassCastException.
                if (map != null) {
                    Double x;
                    Double y;
                    Double width;
                    Double height;
                    HeaderFrame frame = new HeaderFrame((float) ((x = (Double) map.get("x")) != null ? x.doubleValue() : 0.0),
                            (float) ((y = (Double) map.get("y")) != null ? y.doubleValue() : 0.0),
                            (float) ((width = (Double) map.get("width")) != null ? width.doubleValue() : 0.0),
                            (float) ((height = (Double) map.get("height")) != null ? height.doubleValue() : 0.0));
                    if (frame.isValid()) {
                        headerFrame = frame;
                    }
                }
                view.setHeaderFrame(headerFrame);
                return Unit.INSTANCE;
            }
            case 8: {
                EternalChatComposerView view = (EternalChatComposerView) receiver;
                // The payload goes through as-is. Casting a null to String succeeds, so null
                // reaches setContent.
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 9: {
                EternalChatComposerView view = (EternalChatComposerView) receiver;
                boolean value = (Boolean) arg;
                view.setActive(value);
                return Unit.INSTANCE;
            }
            case 10: {
                EternalChatHeaderView view = (EternalChatHeaderView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 11: {
                EternalChatMediaView view = (EternalChatMediaView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 12: {
                EternalChatMenuView view = (EternalChatMenuView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 13: {
                EternalChatPanelView view = (EternalChatPanelView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 14: {
                EternalChatPickerView view = (EternalChatPickerView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 15: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 16: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                boolean value = (Boolean) arg;
                view.setActive(value);
                return Unit.INSTANCE;
            }
            case 17: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                // Numeric cases accept any Number and widen it to double, unlike the header frame,
                // which needs Double.
                double value = ((Number) arg).doubleValue();
                view.setTopInset(value);
                return Unit.INSTANCE;
            }
            case 18: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                double value = ((Number) arg).doubleValue();
                view.setBottomInset(value);
                return Unit.INSTANCE;
            }
            case 19: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                double value = ((Number) arg).doubleValue();
                view.setKeyboardOffset(value);
                return Unit.INSTANCE;
            }
            case 20: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                String payload = (String) arg;
                view.setScrollCommand(payload);
                return Unit.INSTANCE;
            }
            case 21: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 22: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                boolean value = (Boolean) arg;
                view.setRefreshing(value);
                return Unit.INSTANCE;
            }
            case 23: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                double value = ((Number) arg).doubleValue();
                view.setTopInset(value);
                return Unit.INSTANCE;
            }
            case 24: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                double value = ((Number) arg).doubleValue();
                view.setChromeHiddenTopInset(value);
                return Unit.INSTANCE;
            }
            case 25: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                double value = ((Number) arg).doubleValue();
                view.setBottomInset(value);
                return Unit.INSTANCE;
            }
            case 26: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                boolean value = (Boolean) arg;
                view.setScrollChromeEnabled(value);
                return Unit.INSTANCE;
            }
            case 27: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                boolean value = (Boolean) arg;
                view.setChromeHidden(value);
                return Unit.INSTANCE;
            }
            case 28: {
                EternalInboxListView view = (EternalInboxListView) receiver;
                boolean value = (Boolean) arg;
                view.setReduceMotion(value);
                return Unit.INSTANCE;
            }
            default: {
                EternalPlayListView view = (EternalPlayListView) receiver;
                boolean value = (Boolean) arg;
                view.setChromeHidden(value);
                return Unit.INSTANCE;
            }
        }
    }
}

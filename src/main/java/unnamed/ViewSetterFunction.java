/*
 * Routes property writes to chat, inbox and play list views. Each instance carries an index, and
 * invoke casts the receiver to that index's view type, converts the argument and calls one setter,
 * returning Unit.INSTANCE. Shared instances exist as static fields, one per index from 8 to 29.
 * String payloads go to content and scroll command setters; Boolean values go to active,
 * refreshing and chrome flags; Number values are widened to double for insets and offsets. A
 * receiver or argument of the wrong type fails with ClassCastException, and a null Boolean or
 * Number fails when unboxed.
 */
package unnamed;

import expo.modules.eternalchat.EternalChatComposerView;
import expo.modules.eternalchat.EternalChatHeaderView;
import expo.modules.eternalchat.EternalChatMediaView;
import expo.modules.eternalchat.EternalChatMenuView;
import expo.modules.eternalchat.EternalChatPanelView;
import expo.modules.eternalchat.EternalChatPickerView;
import expo.modules.eternalchat.EternalChatTimelineView;
import expo.modules.eternalinboxlist.EternalInboxListView;
import expo.modules.eternalplaylist.EternalPlayListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewSetterFunction implements Function2 {
    /**
     * Each index must match its case in invoke. Index 29, and any value without its own case,
     * falls to the play list chrome setter. The bottom sheet's props (0-7) are set by
     * EternalBottomSheetModule itself.
     */
    public static final ViewSetterFunction composerContentSetter = new ViewSetterFunction(8);
    /**
     * Same composer view as index 8, but it takes a Boolean for setActive instead of a String.
     */
    public static final ViewSetterFunction composerActiveSetter = new ViewSetterFunction(9);
    public static final ViewSetterFunction headerContentSetter = new ViewSetterFunction(10);
    public static final ViewSetterFunction mediaContentSetter = new ViewSetterFunction(11);
    public static final ViewSetterFunction menuContentSetter = new ViewSetterFunction(12);
    public static final ViewSetterFunction panelContentSetter = new ViewSetterFunction(13);
    public static final ViewSetterFunction pickerContentSetter = new ViewSetterFunction(14);
    public static final ViewSetterFunction timelineContentSetter = new ViewSetterFunction(15);
    public static final ViewSetterFunction timelineActiveSetter = new ViewSetterFunction(16);
    /**
     * Accepts any Number; an Integer 24 reaches setTopInset as 24.0.
     */
    public static final ViewSetterFunction timelineTopInsetSetter = new ViewSetterFunction(17);
    public static final ViewSetterFunction timelineBottomInsetSetter = new ViewSetterFunction(18);
    public static final ViewSetterFunction timelineKeyboardOffsetSetter = new ViewSetterFunction(19);
    /**
     * Takes a String command, unlike the other timeline setters after 15, which take Boolean or
     * Number values.
     */
    public static final ViewSetterFunction timelineScrollCommandSetter = new ViewSetterFunction(20);
    public static final ViewSetterFunction inboxContentSetter = new ViewSetterFunction(21);
    public static final ViewSetterFunction inboxRefreshingSetter = new ViewSetterFunction(22);
    public static final ViewSetterFunction inboxTopInsetSetter = new ViewSetterFunction(23);
    /**
     * Separate from index 23, so the inbox keeps one top inset for hidden chrome and one for
     * normal chrome.
     */
    public static final ViewSetterFunction inboxChromeHiddenTopInsetSetter = new ViewSetterFunction(24);
    public static final ViewSetterFunction inboxBottomInsetSetter = new ViewSetterFunction(25);
    public static final ViewSetterFunction inboxScrollChromeSetter = new ViewSetterFunction(26);
    public static final ViewSetterFunction inboxChromeHiddenSetter = new ViewSetterFunction(27);
    public static final ViewSetterFunction inboxReduceMotionSetter = new ViewSetterFunction(28);
    public static final ViewSetterFunction playListChromeHiddenSetter = new ViewSetterFunction(29);

    // Selects which view property this instance sets
    public final int index;

    /**
     * Any int is accepted; values outside 8 to 28 select the default branch of invoke.
     */
    public ViewSetterFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object receiver, Object arg) {
        switch (this.index) {
            // A null payload passes the String cast and reaches setContent as null.
            case 8: {
                EternalChatComposerView view = (EternalChatComposerView) receiver;
                String payload = (String) arg;
                view.setContent(payload);
                return Unit.INSTANCE;
            }
            case 9: {
                EternalChatComposerView view = (EternalChatComposerView) receiver;
                // Unboxing to boolean throws NullPointerException for a null argument before the
                // view is touched.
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
                // doubleValue accepts Integer, Long, Float or Double, so a Float 8.5f becomes 8.5.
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
            // Also a String payload, so a null command reaches setScrollCommand as null.
            case 20: {
                EternalChatTimelineView view = (EternalChatTimelineView) receiver;
                String payload = (String) arg;
                view.setScrollCommand(payload);
                return Unit.INSTANCE;
            }
            case 21: {
                // Inbox setters 21 to 28 share one receiver type; a chat view passed here fails
                // the cast.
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
            // Every index without its own case lands here, so an unexpected index still requires
            // an EternalPlayListView receiver and a Boolean argument.
            default: {
                EternalPlayListView view = (EternalPlayListView) receiver;
                boolean value = (Boolean) arg;
                view.setChromeHidden(value);
                return Unit.INSTANCE;
            }
        }
    }
}

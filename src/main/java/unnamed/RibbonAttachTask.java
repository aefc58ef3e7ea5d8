package unnamed;

import expo.modules.eternalchat.EternalChatPanelView;

/** Posted by the chat panel: hangs its pending ribbon once a layout pass has placed the panel. */
public final class RibbonAttachTask implements Runnable {
    public final EternalChatPanelView panel;

    public RibbonAttachTask(EternalChatPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.attachRibbon();
    }
}

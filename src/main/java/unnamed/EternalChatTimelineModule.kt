package unnamed

import expo.modules.eternalchat.EternalChatTimelineView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatTimelineModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatTimeline")

    // Fixed values, currently all 1, read by script code as module constants.
    Constants(
      "schemaVersion" to 1,
      "sendMorphVersion" to 1,
      "flingEpisodesVersion" to 1
    )

    View(EternalChatTimelineView::class) {
      // Only these event names can be sent from the view to script code.
      Events("onAction", "onViewport", "onReady", "onFailure")
      Prop("content", timelineContentSetter)
      Prop("isActive", timelineActiveSetter)
      Prop("topInset", timelineTopInsetSetter)
      Prop("bottomInset", timelineBottomInsetSetter)
      Prop("keyboardOffset", timelineKeyboardOffsetSetter)
      Prop("scrollCommand", timelineScrollCommandSetter)
      // Runs when the view is destroyed.
      OnViewDestroys(timelineViewDestroyed)
    }
  }
}

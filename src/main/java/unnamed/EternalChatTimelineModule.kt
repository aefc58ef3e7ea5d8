/*
 * Exposes EternalChatTimelineView to JavaScript as an Expo module. Each prop hands its value
 * straight to the matching setter on the view. Four event names are declared for the view, and the
 * view's destroy runs when the host tears it down.
 */
package unnamed

import expo.modules.eternalchat.EternalChatTimelineView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatTimelineModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatTimeline")

    // Fixed numbers that JavaScript can read from the module, all set to 1.
    Constants(
      "schemaVersion" to 1,
      "sendMorphVersion" to 1,
      "flingEpisodesVersion" to 1
    )

    View(EternalChatTimelineView::class) {
      Events("onAction", "onViewport", "onReady", "onFailure")
      Prop("content") { view: EternalChatTimelineView, content: String ->
        view.setContent(content)
      }
      Prop("isActive") { view: EternalChatTimelineView, active: Boolean ->
        view.setActive(active)
      }
      // JavaScript numbers arrive as Double.
      Prop("topInset") { view: EternalChatTimelineView, inset: Double ->
        view.setTopInset(inset)
      }
      Prop("bottomInset") { view: EternalChatTimelineView, inset: Double ->
        view.setBottomInset(inset)
      }
      Prop("keyboardOffset") { view: EternalChatTimelineView, offset: Double ->
        view.setKeyboardOffset(offset)
      }
      Prop("scrollCommand") { view: EternalChatTimelineView, command: String ->
        view.setScrollCommand(command)
      }
      OnViewDestroys { view: EternalChatTimelineView ->
        view.destroy()
      }
    }
  }
}

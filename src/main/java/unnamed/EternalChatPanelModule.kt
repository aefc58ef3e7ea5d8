/*
 * Registers the EternalChatPanel native view with Expo. The content prop's string goes to
 * setContent, onAction is the one event the view can send, and destroy runs when Expo destroys the
 * view.
 */
package unnamed

import expo.modules.eternalchat.EternalChatPanelView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatPanelModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatPanel")

    View(EternalChatPanelView::class) {
      // The ribbon's shown, folded and map steps all arrive as onAction.
      Events("onAction")
      Prop("content") { view: EternalChatPanelView, content: String ->
        view.setContent(content)
      }
      OnViewDestroys { view: EternalChatPanelView ->
        view.destroy()
      }
    }
  }
}

/*
 * Exposes EternalChatMenuView to JS as EternalChatMenu. The content string goes to setContent, and
 * the view can emit onAction.
 */
package unnamed

import expo.modules.eternalchat.EternalChatMenuView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatMenuModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatMenu")

    View(EternalChatMenuView::class) {
      Events("onAction")
      Prop("content") { view: EternalChatMenuView, content: String ->
        view.setContent(content)
      }
      // Releases the view's resources when JS unmounts it.
      OnViewDestroys { view: EternalChatMenuView ->
        view.destroy()
      }
    }
  }
}

/*
 * Exposes EternalChatMediaView to JS as EternalChatMedia. The content string goes to setContent,
 * and the view can emit onAction.
 */
package unnamed

import expo.modules.eternalchat.EternalChatMediaView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatMediaModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatMedia")

    View(EternalChatMediaView::class) {
      Events("onAction")
      Prop("content") { view: EternalChatMediaView, content: String ->
        view.setContent(content)
      }
      // Releases the view's resources when JS unmounts it.
      OnViewDestroys { view: EternalChatMediaView ->
        view.destroy()
      }
    }
  }
}

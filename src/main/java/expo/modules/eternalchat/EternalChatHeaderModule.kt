/*
 * Registers EternalChatHeader with Expo: its content prop goes straight to the view, which sends
 * onAction and onHeight, and its destroy runs when Expo tears the view down.
 */
package expo.modules.eternalchat

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatHeaderModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatHeader")

    View(EternalChatHeaderView::class) {
      Events("onAction", "onHeight")
      Prop("content") { view: EternalChatHeaderView, content: String ->
        view.setContent(content)
      }
      OnViewDestroys { view: EternalChatHeaderView ->
        view.destroy()
      }
    }
  }
}

/*
 * Exposes EternalChatPickerView to JS as EternalChatPicker. The content string goes to setContent,
 * and the view can emit onAction and onHeight.
 */
package unnamed

import expo.modules.eternalchat.EternalChatPickerView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatPickerModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatPicker")

    View(EternalChatPickerView::class) {
      Events("onAction", "onHeight")
      Prop("content") { view: EternalChatPickerView, content: String ->
        view.setContent(content)
      }
      // Releases the view's resources when JS unmounts it.
      OnViewDestroys { view: EternalChatPickerView ->
        view.destroy()
      }
    }
  }
}

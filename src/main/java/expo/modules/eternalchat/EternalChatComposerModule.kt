/*
 * Registers the native view EternalChatComposer with Expo: JS sets its content and active props,
 * the view sends onEvent and onHeight, and teardown calls its destroy.
 */
package expo.modules.eternalchat

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalChatComposerModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalChatComposer")

    View(EternalChatComposerView::class) {
      Events("onEvent", "onHeight")
      // The string is handed over as it arrives, unparsed.
      Prop("content") { view: EternalChatComposerView, content: String ->
        view.setContent(content)
      }
      Prop("active") { view: EternalChatComposerView, active: Boolean ->
        view.setActive(active)
      }
      OnViewDestroys { view: EternalChatComposerView ->
        view.destroy()
      }
    }
  }
}

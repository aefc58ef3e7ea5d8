/*
 * Registers an Expo native module named "EternalInboxList" that exports a schemaVersion constant
 * of 2 and one native view type, EternalInboxListView. Each of the eight props is forwarded
 * unchanged to the matching setter on the view. The view can send "onAction" and "onChrome"
 * events, and when it is torn down the module calls its destroy().
 */
package unnamed

import expo.modules.eternalinboxlist.EternalInboxListView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

public class EternalInboxListModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalInboxList")

    Constants("schemaVersion" to 2)

    View(EternalInboxListView::class) {
      Events("onAction", "onChrome")

      // The whole content arrives as one String, so every change replaces it through a single
      // setContent call.
      Prop("content") { view: EternalInboxListView, content: String ->
        view.setContent(content)
      }

      Prop("refreshing") { view: EternalInboxListView, refreshing: Boolean ->
        view.setRefreshing(refreshing)
      }

      // Insets arrive from JavaScript as Double and are passed on to the view with no conversion
      // here.
      Prop("topInset") { view: EternalInboxListView, inset: Double ->
        view.setTopInset(inset)
      }

      Prop("chromeHiddenTopInset") { view: EternalInboxListView, inset: Double ->
        view.setChromeHiddenTopInset(inset)
      }

      Prop("bottomInset") { view: EternalInboxListView, inset: Double ->
        view.setBottomInset(inset)
      }

      Prop("scrollChromeEnabled") { view: EternalInboxListView, enabled: Boolean ->
        view.setScrollChromeEnabled(enabled)
      }

      Prop("chromeHidden") { view: EternalInboxListView, hidden: Boolean ->
        view.setChromeHidden(hidden)
      }

      Prop("reduceMotion") { view: EternalInboxListView, reduceMotion: Boolean ->
        view.setReduceMotion(reduceMotion)
      }

      // Runs when the view is torn down; destroy() is the only cleanup hook declared here.
      OnViewDestroys { view: EternalInboxListView ->
        view.destroy()
      }
    }
  }
}

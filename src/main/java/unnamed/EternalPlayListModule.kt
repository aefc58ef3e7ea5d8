/*
 * Registers a native Expo module named "EternalPlayList" that exports fixed constants and one view
 * type, EternalPlayListView, to JavaScript. Each declared prop hands its value straight to the
 * matching setter on the view instance, so the view alone owns the state and how changes apply.
 * The view can emit three named events, and when Expo destroys the view the module calls its
 * destroy().
 */
package unnamed

import expo.modules.eternalplaylist.EternalPlayListView
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalPlayListModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EternalPlayList")

    // These are exported to JavaScript as fixed values: schemaVersion is 1 and every capability
    // flag is true.
    Constants(
      "schemaVersion" to 1,
      "supportsFlingCharacters" to true,
      "supportsTopCreators" to true,
      "supportsCreatorBanner" to true,
      "supportsTopInset" to true,
      "supportsScrollChrome" to true,
      "supportsChromeLift" to true,
      "supportsChromeBackdrop" to true
    )

    View(EternalPlayListView::class) {
      // Only these three names are declared as events for the view to send to JavaScript.
      Events("onAction", "onViewport", "onChrome")

      Prop("content") { view: EternalPlayListView, content: String ->
        view.setContent(content)
      }

      Prop("refreshing") { view: EternalPlayListView, refreshing: Boolean ->
        view.setRefreshing(refreshing)
      }

      Prop("playbackEnabled") { view: EternalPlayListView, enabled: Boolean ->
        view.setPlaybackEnabled(enabled)
      }

      // The four inset props all use Double, as JavaScript numbers arrive.
      Prop("topInset") { view: EternalPlayListView, inset: Double ->
        view.setTopInset(inset)
      }

      Prop("chromeHiddenTopInset") { view: EternalPlayListView, inset: Double ->
        view.setChromeHiddenTopInset(inset)
      }

      Prop("bottomInset") { view: EternalPlayListView, inset: Double ->
        view.setBottomInset(inset)
      }

      Prop("viewportBottomInset") { view: EternalPlayListView, inset: Double ->
        view.setViewportBottomInset(inset)
      }

      Prop("scrollChromeEnabled") { view: EternalPlayListView, enabled: Boolean ->
        view.setScrollChromeEnabled(enabled)
      }

      Prop("chromeBackdrop") { view: EternalPlayListView, enabled: Boolean ->
        view.setChromeBackdrop(enabled)
      }

      Prop("chromeHidden") { view: EternalPlayListView, hidden: Boolean ->
        view.setChromeHidden(hidden)
      }

      // Teardown is left to the view's own destroy(), which runs when Expo disposes of the view.
      OnViewDestroys { view: EternalPlayListView ->
        view.destroy()
      }
    }
  }
}

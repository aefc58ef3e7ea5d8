package unnamed

import expo.modules.eternalbottomsheet.EternalBottomSheetHostView
import expo.modules.eternalbottomsheet.SheetOriginRecord
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalBottomSheetModule : Module() {
  override fun definition() =
    ModuleDefinition {
      // This is the module name JavaScript uses to look up the native module.
      Name("EternalBottomSheet")

      // Fixed values read by JavaScript to check which features this native side provides.
      Constants(
        "schemaVersion" to 1,
        "supportsNativeMotion" to true,
        "supportsReactChildren" to true,
        "supportsFormSheets" to true,
      )

      View(EternalBottomSheetHostView::class) {
        RegisterBottomSheet()
        // Only events named here can be sent from the host view to JavaScript.
        Events(
          "onDismissRequest",
          "onDismissed",
          "onKeyboardVisibilityChanged",
        )
        Prop("presentationId") { view, value: String ->
          view.setPresentationId(value)
        }
        Prop("visible") { view, value: Boolean ->
          view.setRequestedVisible(value)
        }
        Prop("hasDismissHandler") { view, value: Boolean ->
          view.setHasDismissHandler(value)
        }
        Prop("dismissOnBackdropPress") { view, value: Boolean ->
          view.setDismissOnBackdropPress(value)
        }
        Prop("dragToDismiss") { view, value: Boolean ->
          view.setDragToDismiss(value)
        }
        Prop("dragToDismissFromContent") { view, value: Boolean ->
          view.setDragToDismissFromContent(value)
        }
        Prop("dismissOnBack") { view, value: Boolean ->
          view.setDismissOnBack(value)
        }
        Prop("dismissOnEscape") { view, value: Boolean ->
          view.setDismissOnEscape(value)
        }
        // Nullable props let JavaScript clear the value by passing null or omitting it.
        Prop("headerFrame") { view, value: Map<String, Double>? ->
          view.setHeaderFrame(value)
        }
        Prop("dismissAccessibilityLabel") { view, value: String ->
          view.setDismissAccessibilityLabel(value)
        }
        Prop("accessibilityLabel") { view, value: String? ->
          view.setAccessibilityLabel(value)
        }
        Prop("keyboardPolicy") { view, value: String ->
          view.setKeyboardPolicy(value)
        }
        Prop("animationDuration") { view, value: Double? ->
          view.setAnimationDuration(value)
        }
        Prop("formSheet") { view, value: Boolean ->
          view.setFormSheet(value)
        }
        Prop("reduceMotion") { view, value: Boolean ->
          view.setReduceMotion(value)
        }
        Prop("origin") { view, value: SheetOriginRecord? ->
          view.setOrigin(value)
        }

        // Runs once after all props in an update batch have been set, so logic that depends on
        // several props sees them together.
        OnViewDidUpdateProps { view ->
          view.handleViewDidUpdateProps()
        }

        // Called when React drops the view.
        OnViewDestroys { view ->
          view.cleanup()
        }

        // React children are managed through the host view's ViewGroup API.
        GroupView<EternalBottomSheetHostView> {
          // The index is the child's position among the host view's own children.
          AddChildView { parent, child: android.view.View, index ->
            parent.addView(child, index)
          }
          GetChildCount { parent ->
            parent.childCount
          }
          GetChildViewAt { parent, index ->
            parent.getChildAt(index)
          }
          RemoveChildView { parent, child: android.view.View ->
            parent.removeView(child)
          }
          RemoveChildViewAt { parent, index ->
            parent.removeViewAt(index)
          }
        }
      }
    }
}

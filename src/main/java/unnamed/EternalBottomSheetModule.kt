/*
 * Registers the EternalBottomSheet Expo module, which exposes fixed constants and two native view
 * types to React. On the host view, each prop setter stores one value. The six permission props
 * instead replace the whole permissions value with a copy that changes one flag. After a batch of
 * prop updates, OnViewDidUpdateProps calls applyProps so the stored values are acted on together.
 * For both view types, React's child operations go to the views' own add, count, lookup and remove
 * methods rather than to the default ViewGroup children. Each view's destroy runs when React drops
 * it.
 */
package unnamed

import expo.modules.eternalbottomsheet.EternalBottomSheetContentView
import expo.modules.eternalbottomsheet.EternalBottomSheetHostView
import expo.modules.eternalbottomsheet.SheetOriginRecord
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EternalBottomSheetModule : Module() {
  override fun definition() =
    ModuleDefinition {
      Name("EternalBottomSheet")

      // These are fixed values for JavaScript to read; none of them depends on any view's state.
      Constants(
        "schemaVersion" to 1,
        "supportsNativeMotion" to true,
        "supportsReactChildren" to true,
        "supportsFormSheets" to true,
      )

      View(EternalBottomSheetHostView::class) {
        Events(
          "onDismissRequest",
          "onDismissed",
          "onKeyboardVisibilityChanged",
        )
        Prop("presentationId") { view, value: String ->
          view.presentationId = value
        }
        Prop("visible") { view, value: Boolean ->
          view.visible = value
        }
        // Copying keeps the other flags, so several permission props set in one update don't
        // overwrite each other.
        Prop("hasDismissHandler") { view, value: Boolean ->
          view.permissions = view.permissions.copy(hasDismissHandler = value)
        }
        Prop("dismissOnBackdropPress") { view, value: Boolean ->
          view.permissions = view.permissions.copy(dismissOnBackdropPress = value)
        }
        Prop("dragToDismiss") { view, value: Boolean ->
          view.permissions = view.permissions.copy(dragToDismiss = value)
        }
        Prop("dragToDismissFromContent") { view, value: Boolean ->
          view.permissions = view.permissions.copy(dragToDismissFromContent = value)
        }
        Prop("dismissOnBack") { view, value: Boolean ->
          view.permissions = view.permissions.copy(dismissOnBack = value)
        }
        Prop("dismissOnEscape") { view, value: Boolean ->
          view.permissions = view.permissions.copy(dismissOnEscape = value)
        }
        // A null map also clears the header, since let is skipped. For example, {"x": 4, "y": 8}
        // becomes SheetHeaderFrame(4f, 8f, 0f, 0f) and is kept only if isValid returns true.
        Prop("headerFrame") { view, value: Map<String, Double>? ->
          // Missing keys count as 0, and a frame that is not valid clears the header.
          view.headerFrame = value?.let {
            SheetHeaderFrame(
              (it["x"] ?: 0.0).toFloat(), (it["y"] ?: 0.0).toFloat(),
              (it["width"] ?: 0.0).toFloat(), (it["height"] ?: 0.0).toFloat()
            )
          }?.takeIf { it.isValid() }
        }
        Prop("dismissAccessibilityLabel") { view, value: String ->
          view.dismissLabel = value
        }
        Prop("accessibilityLabel") { view, value: String? ->
          view.modalLabel = value
        }
        Prop("keyboardPolicy") { view, value: String ->
          view.keyboardPolicy = value
        }
        // toLong truncates toward zero, so 250.9 becomes 250. Null passes through as null.
        Prop("animationDuration") { view, value: Double? ->
          view.animationDuration = value?.toLong()
        }
        Prop("formSheet") { view, value: Boolean ->
          view.formSheet = value
        }
        Prop("reduceMotion") { view, value: Boolean ->
          view.reduceMotion = value
        }
        // Only the record's reactTag is kept, and a null origin clears it.
        Prop("origin") { view, value: SheetOriginRecord? ->
          view.originTag = value?.reactTag
        }

        // This runs after the setters above in each update, so applyProps sees every prop from
        // that batch.
        OnViewDidUpdateProps { view ->
          view.applyProps()
        }

        OnViewDestroys { view ->
          view.destroy()
        }

        // React children are managed through the host view's ViewGroup API.
        GroupView<EternalBottomSheetHostView> {
          // The index is the child's position among the host's React children: the host keeps
          // them itself, as its one child lives in the sheet's dialog.
          AddChildView { parent, child: android.view.View, index ->
            parent.addReactChild(child, index)
          }
          // The count comes from the host's own list of React children, not from its ViewGroup
          // childCount.
          GetChildCount { parent ->
            parent.getReactChildCount()
          }
          GetChildViewAt { parent, index ->
            parent.reactChildAt(index)
          }
          RemoveChildView { parent, child: android.view.View ->
            parent.removeReactChild(child)
          }
          RemoveChildViewAt { parent, index ->
            parent.removeReactChildAt(index)
          }
        }
      }

      // The backdrop and the sheet inside it: React lays them out, the host moves the backdrop
      // into its dialog.
      View(EternalBottomSheetContentView::class) {
        // This name is set explicitly for this view type inside the module.
        Name("EternalBottomSheetContentView")
        Prop("contentRole") { view, value: String ->
          view.contentRole = value
        }
        OnViewDestroys { view ->
          view.destroy()
        }
        // Children are routed the same way as for the host view, through the content view's own
        // child list.
        GroupView<EternalBottomSheetContentView> {
          AddChildView { parent, child: android.view.View, index ->
            parent.addReactChild(child, index)
          }
          GetChildCount { parent ->
            parent.reactChildCount
          }
          GetChildViewAt { parent, index ->
            parent.reactChildAt(index)
          }
          RemoveChildView { parent, child: android.view.View ->
            parent.removeReactChild(child)
          }
          RemoveChildViewAt { parent, index ->
            parent.removeReactChildAt(index)
          }
        }
      }
    }
}

/*
 * Hosts React children for a bottom sheet and tracks them in its own list, apart from its Android
 * child views, so that a child can sit elsewhere in the view tree. When this view's role is
 * "backdrop", a nested content view with the role "sheet" is placed in a bound overlay parent
 * instead of here, and that sheet's structure changes are forwarded upward. Adding, removing or
 * rebinding children fires structureChanged, and layout changes fire geometryChanged.
 * reportWindowSize sends the window size to the shadow node in density-independent units.
 */
package expo.modules.eternalbottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView

internal class EternalBottomSheetContentView(
  context: Context,
  appContext: AppContext
) : ExpoView(context, appContext) {
  private val reactChildren = mutableListOf<View>()
  var structureChanged: (() -> Unit)? = null
  var geometryChanged: (() -> Unit)? = null

  var contentRole: String = "sheet"
    set(value) {
      field = value
      structureChanged?.invoke()
    }

  private var overlaySheetParent: ViewGroup? = null
  private var reportedWidth = -1
  private var reportedHeight = -1

  init {
    // Let children draw outside this view's bounds.
    clipChildren = false
    clipToPadding = false
  }

  /**
   * Takes the full size the parent offers, whatever the measure mode, and does not measure its
   * children.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val w = MeasureSpec.getSize(widthMeasureSpec)
    val h = MeasureSpec.getSize(heightMeasureSpec)
    setMeasuredDimension(w, h)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (changed) {
      geometryChanged?.invoke()
    }
  }

  fun addReactChild(child: View, index: Int) {
    // Adding the same child twice throws IllegalStateException.
    check(!reactChildren.contains(child))
    reactChildren.add(index, child)
    (child.parent as? ViewGroup)?.removeView(child)
    // A backdrop forwards its sheet's structure changes and hosts the sheet in the bound overlay parent.
    if (contentRole == "backdrop" && child is EternalBottomSheetContentView) {
      child.structureChanged = { structureChanged?.invoke() }
    }
    val target = if (contentRole == "backdrop" && child is EternalBottomSheetContentView) {
      overlaySheetParent
    } else {
      null
    }
    if (target != null) {
      target.addView(child)
    } else {
      val count = childCount
      // The React index is clamped to the Android child count, because it can exceed that count
      // when a sheet lives in the overlay parent.
      addView(child, if (index > count) count else index)
    }
    structureChanged?.invoke()
  }

  fun removeReactChild(child: View) {
    if (reactChildren.remove(child)) {
      if (child is EternalBottomSheetContentView) {
        child.structureChanged = null
        child.geometryChanged = null
      }
      (child.parent as? ViewGroup)?.removeView(child)
      structureChanged?.invoke()
    }
  }

  fun removeReactChildAt(index: Int) {
    val child = reactChildAt(index) ?: return
    removeReactChild(child)
  }

  val reactChildCount: Int
    get() = reactChildren.size

  fun reactChildAt(index: Int): View? = reactChildren.getOrNull(index)

  fun bindSheetParent(parent: ViewGroup?) {
    overlaySheetParent = parent
    val sheet = sheet ?: return
    val target = parent ?: this
    // The sheet is already in the target, so nothing moves.
    if (sheet.parent == target) return
    (sheet.parent as? ViewGroup)?.removeView(sheet)
    if (target === this) {
      // The sheet returns here at its React position, clamped to childCount.
      val index = reactChildren.indexOf(sheet)
      val count = childCount
      addView(sheet, if (index > count) count else index)
    } else {
      target.addView(sheet)
    }
  }

  /**
   * The first content view among the React children whose role is "sheet", or null if there is
   * none.
   */
  val sheet: EternalBottomSheetContentView?
    get() = reactChildren
      .filterIsInstance<EternalBottomSheetContentView>()
      .firstOrNull { it.contentRole == "sheet" }

  fun destroy() {
    structureChanged = null
    geometryChanged = null
    // Iterates over a copy because removeReactChild changes the list. The callbacks are cleared
    // first, so this teardown fires no structureChanged.
    reactChildren.toList().forEach { removeReactChild(it) }
    overlaySheetParent = null
  }

  fun reportWindowSize(width: Int, height: Int) {
    // Skips the update only when both the last reported size and the view's actual size already
    // match.
    if (width == reportedWidth && height == reportedHeight && this.width == width && this.height == height) return
    reportedWidth = width
    reportedHeight = height
    val density = resources.displayMetrics.density
    // For example, 1080 by 1920 pixels at density 2.75 becomes about 392.7 by 698.2.
    shadowNodeProxy.setViewSize((width / density).toDouble(), (height / density).toDouble())
  }
}

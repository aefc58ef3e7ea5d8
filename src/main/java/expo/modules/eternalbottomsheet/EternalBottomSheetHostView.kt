/*
 * Keeps a bottom sheet in a full-screen Dialog, outside the React view tree, and drives it from
 * React props. applyProps updates a SheetLifecycle, and changes to props, the child, attachment or
 * resume all queue one deferred synchronizePresentation pass. That pass builds an
 * EternalBottomSheetController for the live activity, moves the single backdrop child into the
 * Dialog, wires insets, back handling and the animator-scale observer, then presents and
 * refreshes. Dismissal runs the other way: controller requests are checked against permissions and
 * sent as onDismissRequest, and a closing lifecycle with no controller sends onDismissed.
 */
package expo.modules.eternalbottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner

import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper

import teltevex.org.bites.R

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.views.ExpoView

import unnamed.DismissReason
import unnamed.DismissRecord
import unnamed.EternalBottomSheetController
import unnamed.SheetImeCallback
import unnamed.PermissionTarget
import unnamed.SheetRegistry
import unnamed.SheetHeaderFrame
import unnamed.SheetLifecycle
import unnamed.SheetLifecycleState
import unnamed.SheetPermissions

/**
 * Registers itself as a React lifecycle listener only while attached; the listening flag stops a
 * second registration and makes removal happen once.
 */
class EternalBottomSheetHostView(context: Context, appContext: AppContext) : ExpoView(context, appContext),
  LifecycleEventListener {
  var presentationId: String = ""
  var visible: Boolean = false
  var originTag: Int? = null
  var permissions: SheetPermissions = SheetPermissions(false, true, true, false, true, true)
  var modalLabel: String? = null
  var dismissLabel: String = ""
  /**
   * Only the value "avoid" lets reportKeyboardVisibility send events.
   */
  var keyboardPolicy: String = "none"
  var animationDuration: Long? = null
  var reduceMotion: Boolean = false
  var formSheet: Boolean = false

  /**
   * Starting in IDLE makes the first visible applyProps begin a presentation even when
   * presentationId already matches.
   */
  @JvmField
  internal val lifecycle: SheetLifecycle = SheetLifecycle().apply { state = SheetLifecycleState.IDLE }
  /**
   * Bound to one activity; cleared on an activity change, child removal, detach, host destroy,
   * destroy() or controllerRemoved.
   */
  internal var controller: EternalBottomSheetController? = null
    private set
  var headerFrame: SheetHeaderFrame? = null
  /**
   * Set once and never reset; it stops scheduling, syncing and every outgoing event.
   */
  private var destroyed = false
  private var listening = false
  /**
   * Holds at most one EternalBottomSheetContentView, as addReactChild enforces.
   */
  private val reactChildren = mutableListOf<View>()

  private val onDismissRequest by EventDispatcher<Map<String, Any?>>()
  private val onDismissed by EventDispatcher<Map<String, Any?>>()
  private val onKeyboardVisibilityChanged by EventDispatcher<Map<String, Any?>>()
  /**
   * The last keyboard state sent, so repeated reports for the same presentation are dropped.
   */
  private var keyboardPresentationId: String? = null
  private var keyboardVisible = false

  private fun currentActivity(): Activity? {
    ((context as? ReactContext)?.currentActivity)?.let {
      return it
    }
    return appContext.currentActivity
  }

  /**
   * Removing before posting merges a burst of changes into a single pass on the next loop turn;
   * after destroy only the removal happens.
   */
  private fun scheduleSync() {
    removeCallbacks(synchronize)
    if (!destroyed) {
      post(synchronize)
    }
  }

  private fun synchronizePresentation() {
    if (destroyed) {
      return
    }
    // Checked before the attachment test so a close with no controller is still reported while
    // detached; a missing id or record ends the pass without an event.
    if (lifecycle.state == SheetLifecycleState.CLOSING && controller == null) {
      val id = lifecycle.presentationId ?: return
      val record = lifecycle.dismissRecord(id) ?: return
      emitDismissed(record)
      return
    }
    if (!isAttachedToWindow) {
      return
    }
    val activity = currentActivity()
      ?.takeIf { !it.isFinishing && !it.isDestroyed }
      ?: return
    // When the activity has changed, the old controller is dismissed and a new one is built
    // further down for the current activity.
    if (controller?.activity === activity) {
      // Reuse the live controller.
    } else {
      controller?.requestDismiss(true)
      controller = null
    }
    // No new presentation while inactive or closed; a CLOSING lifecycle may still run the exit
    // animation on the current controller.
    if (!lifecycle.active || lifecycle.state == SheetLifecycleState.CLOSED) {
      if (lifecycle.state == SheetLifecycleState.CLOSING) {
        val view = controller
        if (view != null && !view.dismissed && !view.closing) {
          val presentationId = view.hostView.lifecycle.presentationId
          if (presentationId != null && (view.sheetScale != 0F || view.pendingKey != presentationId)) {
            // With no pending key this falls back to a plain dismiss; otherwise the sheet scales
            // to 0 and ends as PROGRAMMATIC only if pendingKey still equals this id when the
            // animation finishes.
            if (view.pendingKey == null) {
              view.requestDismiss(true)
            } else {
              if (!view.snapPending && !view.isReduceMotion()) {
                // The origin rect is measured again unless a snap is pending or reduced motion is
                // on.
                view.originRect = view.measureOriginRect()
              }
              view.container.cancelGesture()
              view.marginSpring.cancel()
              // The closing sheet stops taking touches and focus.
              SheetRegistry.refresh(view.activity)
              view.animateTo(0F, view.dismissPending, view.offsetSpring.velocity) {
                if (view.pendingKey == presentationId) {
                  view.pendingKey = null
                  view.end(DismissReason.PROGRAMMATIC)
                }
              }
            }
          }
        }
      }
      return
    }
    // Only a first child whose contentRole is "backdrop" can be presented; anything else ends the
    // pass quietly.
    val content = reactChildren.firstOrNull() as? EternalBottomSheetContentView
    if (content == null || content.contentRole != "backdrop") {
      return
    }
    val sheetContent = content.sheet
    if (sheetContent == null) {
      controller?.requestDismiss(true)
      return
    }
    if (controller == null) {
      controller = EternalBottomSheetController(this, activity, content)
    }
    val current = controller ?: return
    val host = current.hostView
    // A controller that is already closing is left alone; once it reports through
    // controllerRemoved, a new pass is queued if the lifecycle is still active.
    if (current.dismissed || current.closing || !host.lifecycle.active) {
      return
    }
    current.resolveSheet()
    if (current.sheet == null) {
      current.requestDismiss(true)
      return
    }
    // The dialog is built once per controller, so later passes only reach refresh.
    if (current.dialog == null) {
      val hostActivity = current.activity
      val layer = current.backdrop
      val container = current.container
      val backdrop = current.contentView
      (backdrop.parent as? ViewGroup)?.removeView(backdrop)
      // The scrim is added first, so it draws beneath the backdrop.
      layer.addView(
        current.backdropTint,
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      )
      layer.addView(backdrop)
      container.id = host.id
      container.clipChildren = false
      container.clipToPadding = false
      container.isFocusableInTouchMode = true
      container.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
      // Kept invisible here; making it visible is left to the controller.
      container.visibility = View.INVISIBLE
      container.gesture = current.gestureHandler
      container.layoutChanged = { current.onContainerLayout() }
      container.addView(
        layer,
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      )
      container.addView(
        current.sheetLayer,
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      )
      (host.context as? ReactContext)?.let {
        container.eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(it, host.id)
      }
      // The dialog content does not inherit the activity's view tree owners, so they are copied over.
      val decorView = hostActivity.window.decorView
      // Without these tags, code inside the dialog that looks up view tree owners would find none.
      container.setTag(R.id.view_tree_lifecycle_owner, decorView.findViewTreeLifecycleOwner())
      container.setTag(R.id.view_tree_view_model_store_owner, decorView.findViewTreeViewModelStoreOwner())
      container.setTag(R.id.view_tree_saved_state_registry_owner, decorView.findViewTreeSavedStateRegistryOwner())
      backdrop.geometryChanged = { current.onContentGeometryChanged() }
      val dialog = Dialog(hostActivity, android.R.style.Theme_DeviceDefault_NoActionBar)
      // Neither back nor outside touches close the dialog by themselves; back goes through
      // onDialogKey and the registered back callback instead.
      dialog.setCancelable(false)
      dialog.setCanceledOnTouchOutside(false)
      dialog.setContentView(container)
      dialog.window?.let { window ->
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0F)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val attributes = window.attributes
        attributes.windowAnimations = 0
        window.attributes = attributes
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Edge-to-edge, so system insets reach the insets listener rather than being applied as
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The window starts neither focusable nor touchable.
        window.addFlags(
          WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
      }
      dialog.setOnKeyListener { _, keyCode, event -> current.onDialogKey(keyCode, event) }
      dialog.setOnDismissListener { current.onDialogDismissed() }
      dialog.show()
      // Called after show so the full-screen size applies to the window that is showing.
      dialog.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      current.dialog = dialog
      val insets = current.gestureState
      val insetsView = insets.controller.container
      ViewCompat.setOnApplyWindowInsetsListener(insetsView) { _, windowInsets -> insets.onApplyInsets(windowInsets) }
      ViewCompat.setWindowInsetsAnimationCallback(insetsView, SheetImeCallback(insets))
      insets.update()
      // Forces a first insets dispatch so the insets state is set before the first presentation.
      insetsView.requestApplyInsets()
      host.context.contentResolver.registerContentObserver(
        Settings.Global.getUriFor("animator_duration_scale"),
        false,
        current.settingsObserver
      )
      // Marks the observer as registered so it can be unregistered later.
      current.contentObserverRegistered = true
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 34 and above an OnBackAnimationCallback is registered but overrides only
        // onBackInvoked; API 33 uses the plain callback, and older releases rely on the key
        // listener.
        val callback: OnBackInvokedCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
          object : OnBackAnimationCallback {
            override fun onBackInvoked() {
              current.onBackInvoked()
            }
          }
        } else {
          OnBackInvokedCallback { current.onBackInvoked() }
        }
        current.backCallback = callback
        current.dialog?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
          OnBackInvokedDispatcher.PRIORITY_DEFAULT,
          callback
        )
      }
      // Called only after the dialog, insets and back handling are all wired.
      current.present()
    }
    current.refresh()
  }

  /**
   * One shared Runnable instance, so removeCallbacks can find and cancel a queued pass.
   */
  private val synchronize = Runnable { synchronizePresentation() }

  fun addReactChild(child: View, index: Int) {
    // Throws IllegalStateException for a second child or any other view type.
    if (child !is EternalBottomSheetContentView || reactChildren.isNotEmpty()) {
      error("Bottom sheet host requires one dedicated backdrop root")
    }
    reactChildren.add(index, child)
    child.structureChanged = { scheduleSync() }
    scheduleSync()
  }

  /**
   * Example: visible with id "b" while the lifecycle holds "a" resets it to WAITING with
   * requestCount 0; the same id with visible false sets CLOSING. A CLOSED id stays closed until a
   * new id arrives, and an empty id leaves the lifecycle untouched.
   */
  fun applyProps() {
    if (presentationId.isNotEmpty()) {
      if (visible && (presentationId != lifecycle.presentationId || lifecycle.state == SheetLifecycleState.IDLE)) {
        lifecycle.presentationId = presentationId
        lifecycle.active = true
        lifecycle.requestCount = 0
        lifecycle.presented = false
        lifecycle.state = SheetLifecycleState.WAITING
      } else if (presentationId == lifecycle.presentationId && lifecycle.state != SheetLifecycleState.CLOSED) {
        lifecycle.active = visible
        if (!visible) {
          lifecycle.state = SheetLifecycleState.CLOSING
        }
      }
    }
    controller?.present()
    scheduleSync()
  }

  fun controllerRemoved(controller: EternalBottomSheetController) {
    // The identity check ignores reports from controllers already replaced.
    if (this.controller === controller) {
      this.controller = null
      if (!destroyed && lifecycle.active) {
        scheduleSync()
      }
    }
  }

  fun destroy() {
    destroyed = true
    removeCallbacks(synchronize)
    controller?.requestDismiss(false)
    controller = null
    if (listening) {
      (context as? ReactContext)?.removeLifecycleEventListener(this)
      listening = false
    }
    // Copies the list first because removeReactChild changes it during the loop.
    reactChildren.toList().forEach(::removeReactChild)
  }

  fun emitDismissed(record: DismissRecord) {
    if (!destroyed) {
      onDismissed(mapOf("presentationId" to record.presentationId, "wasPresented" to record.wasPresented))
    }
  }

  fun getReactChildCount(): Int {
    return reactChildren.size
  }

  fun reactChildAt(index: Int): View? {
    return reactChildren.getOrNull(index)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (!listening) {
      (context as? ReactContext)?.addLifecycleEventListener(this)
      listening = true
    }
    scheduleSync()
  }

  override fun onDetachedFromWindow() {
    removeCallbacks(synchronize)
    controller?.requestDismiss(false)
    controller = null
    if (listening) {
      (context as? ReactContext)?.removeLifecycleEventListener(this)
      listening = false
    }
    super.onDetachedFromWindow()
  }

  override fun onHostPause() {
    // Resets the container, and if a snap is pending while active, settles it through
    // onDragReleased with zero velocity.
    controller?.let { current ->
      current.container.cancelGesture()
      if (current.snapPending && current.hostView.lifecycle.active) {
        current.onDragReleased(0F, true)
      }
    }
  }

  override fun onHostResume() {
    scheduleSync()
  }

  override fun onHostDestroy() {
    controller?.requestDismiss(false)
    controller = null
  }

  /**
   * Does nothing because the host lays out no children; the content lives in the dialog.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) = Unit

  fun removeReactChild(child: View) {
    // Acts only when the child was actually held; its controller is dismissed and the child is
    // detached from wherever it was moved.
    if (reactChildren.remove(child)) {
      (child as? EternalBottomSheetContentView)?.structureChanged = null
      controller?.requestDismiss(!destroyed)
      controller = null
      (child.parent as? ViewGroup)?.removeView(child)
    }
  }

  fun removeReactChildAt(index: Int) {
    reactChildAt(index)?.let(::removeReactChild)
  }

  fun reportKeyboardVisibility(visible: Boolean) {
    // Example: with policy "avoid" and id "p", visible true reported twice sends one event; a new
    // id sends again even with the same visibility.
    if (!destroyed &&
      keyboardPolicy == "avoid" &&
      (keyboardPresentationId != presentationId || keyboardVisible != visible)
    ) {
      keyboardPresentationId = presentationId
      keyboardVisible = visible
      onKeyboardVisibilityChanged(mapOf("presentationId" to presentationId, "visible" to visible))
    }
  }

  fun requestDismiss(reason: DismissReason): Boolean {
    // Needs a controller past its first layout, permission for the reason on the content target
    // given whether a header exists, and a non-null dismissResult; returns true only when the
    // event is sent.
    if (destroyed || controller?.firstLayout != true ||
      !permissions.allows(reason, PermissionTarget.CONTENT, headerFrame != null)
    ) {
      return false
    }
    val result = lifecycle.dismissResult(reason) ?: return false
    onDismissRequest(result.toMap())
    return true
  }

  fun requestDragDismiss(): Boolean {
    if (destroyed || controller?.firstLayout != true ||
      !permissions.dragAllowed || !permissions.dragDismissAllowed
    ) {
      return false
    }
    val result = lifecycle.dismissResult(DismissReason.DRAG) ?: return false
    onDismissRequest(result.toMap())
    return true
  }

  init {
    // Hides the host and its descendants from accessibility.
    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
  }
}

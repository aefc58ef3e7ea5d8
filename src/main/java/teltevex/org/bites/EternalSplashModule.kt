/*
 * Bridges a JavaScript launch flow to native splash and onboarding views, with every method keyed
 * to the app's current activity. Most methods go through ui(), which moves work onto the UI
 * thread, changes state held in PortraitRegistry or SplashOverlay, then resolves the promise. hide
 * and finish resolve later, from callbacks that run when their animations end. Events go back to
 * JavaScript only after ready() has installed the event sink and flushed the queued events.
 * invalidate() removes that sink again.
 */
package teltevex.org.bites

import android.app.Activity
import android.content.Context
import android.graphics.RectF
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.RootViewUtil
import org.json.JSONObject
import unnamed.AgentTask
import unnamed.AuthState
import unnamed.ChoiceTask
import unnamed.HeartAnimationView
import unnamed.SplashOverlay
import unnamed.LaunchAgent
import unnamed.Strings
import unnamed.PortraitRegistry
import unnamed.SplashState

class EternalSplashModule(private val reactContext: ReactApplicationContext)
  : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = "EternalSplash"

  /**
   * Detaches the sink that ready() installed, so the registry no longer calls sendEvent on this
   * module once it is torn down.
   */
  override fun invalidate() {
    PortraitRegistry.eventSink = null
    super.invalidate()
  }


  /**
   * Has an empty body, but callers still evaluate their arguments, such as options.toHashMap(),
   * before calling it.
   */
  private fun trace(name: String, detail: Any? = null) {}

  /**
   * Builds the value that hide resolves with: whether the splash was removed, and how many
   * milliseconds were spent waiting.
   */
  private fun hideResult(removed: Boolean, waited: Int): WritableMap {
    val m = Arguments.createMap()
    m.putBoolean("removed", removed)
    m.putInt("beatMsWaited", waited)
    return m
  }


  /**
   * Without an activity, resolves null and never runs the block. An exception thrown inside the
   * block rejects with "launch_error". On success the block must resolve the promise itself.
   */
  private fun ui(promise: Promise, block: (android.app.Activity) -> Unit) {
    val act = reactContext.currentActivity
    if (act == null) { promise.resolve(null); return }
    act.runOnUiThread { runCatching { block(act) }.onFailure { promise.reject("launch_error", it.message, it) } }
  }

  /**
   * Both are no-ops that only satisfy the listener calls made by the JavaScript event emitter.
   * Delivery is driven by eventSink instead.
   */
  @ReactMethod fun addListener(eventName: String) {}
  @ReactMethod fun removeListeners(count: Double) {}

  @ReactMethod
  fun hide(options: ReadableMap, promise: Promise) {
    val act = reactContext.currentActivity
    // Without an activity this resolves removed=false, waited=0 at once. Otherwise the promise
    // waits for the onHidden callback from SplashOverlay.
    if (act == null) { promise.resolve(hideResult(false, 0)); return }
    val reducedMotion = options.hasKey("reducedMotion") && options.getBoolean("reducedMotion")
    // A missing key or a null string both fall back to "exit".
    val handoff = if (options.hasKey("handoff")) options.getString("handoff") ?: "exit" else "exit"
    val onHidden = { removed: Boolean, waited: Int -> promise.resolve(hideResult(removed, waited)) }
    act.runOnUiThread {
      SplashOverlay.hideSplash(onHidden, reducedMotion, handoff)
    }
  }

  @ReactMethod
  fun getLogoFrame(promise: Promise) {
    val act = reactContext.currentActivity
    if (act == null) { promise.resolve(null); return }
    val onFrame = { frame: WritableMap? -> promise.resolve(frame) }
    // Resolves with whatever the registry reports on the UI thread, which may be null.
    act.runOnUiThread { onFrame(PortraitRegistry.logoFrameMap()) }
  }

  @ReactMethod
  fun presentOnboarding(options: ReadableMap, promise: Promise) {
    ui(promise) { act ->
      trace("presentOnboarding", options.toHashMap())
      // A missing entry means "cold", and any unrecognised value also takes the cold branch.
      when (options.getString("entry") ?: "cold") {
        "logout" -> {
          PortraitRegistry.reset()
          PortraitRegistry.present(act, "logout")
        }
        "resume" -> {
          val host = PortraitRegistry.host
          if (host == null) {
            PortraitRegistry.present(act, "resume")
          } else {
            host.resume()
          }
        }
        else -> {
          if (PortraitRegistry.host == null) {

            // Cold start with no host: if the registry cannot present yet and the splash overlay
            // is still attached and not dismissed, only ONBOARDING is recorded instead of
            // presenting now.
            if (!PortraitRegistry.presentable && SplashOverlay.overlay?.let { !it.dismissed && it.parent != null } == true) {
              PortraitRegistry.state = SplashState.ONBOARDING
            } else {
              PortraitRegistry.present(act, "cold")
            }
          }
        }
      }
      promise.resolve(null)
    }
  }
  @ReactMethod
  fun finish(options: ReadableMap, promise: Promise) {
    ui(promise) { act ->
      trace("finish", options.toHashMap())
      // Only numeric entries survive, as doubles. A missing or null "dock" gives null.
      val dockFrame = if (options.hasKey("dock") && !options.isNull("dock"))
        options.getMap("dock")?.toHashMap()?.mapNotNull { (k, v) ->
          if (v is Number) k to v.toDouble() else null
        }?.toMap() else null

      val target = (options.getString("target") ?: "app")
      val done = { promise.resolve(null) }
      // True when no onboarding host exists but the splash is still on screen, so finish animates
      // out of the splash itself.
      val exiting = PortraitRegistry.host == null &&
          SplashOverlay.overlay?.let { !it.dismissed && it.parent != null } == true
      val host = PortraitRegistry.host
      // Nothing is showing, so the state is cleared and the promise resolves at once.
      if (host == null && !exiting) {
        PortraitRegistry.state = SplashState.NONE
        done()
      } else {
        val c = PortraitRegistry.obtainHost(act)
        PortraitRegistry.state = SplashState.NONE
        // Converts JavaScript dp into pixels relative to the host. For example, x=10 at density 3
        // with offset.x=0 gives 30 px, and width 100 gives 300 px. A rectangle with zero or
        // negative size becomes null, as happens when the keys are missing.
        val dock = dockFrame?.let {
          val density = act.resources.displayMetrics.density
          val offset = RootViewUtil.getViewportOffset(c)
          val x = (it["x"] ?: 0.0).toFloat() * density - offset.x
          val y = (it["y"] ?: 0.0).toFloat() * density - offset.y
          val w = (it["width"] ?: 0.0).toFloat() * density
          val h = (it["height"] ?: 0.0).toFloat() * density
          RectF(x, y, x + w, y + h).takeIf { r -> r.width() > 0f && r.height() > 0f }
        }
        // Both animation paths end here, and the promise resolves only after closeHost runs.
        val onExit = { PortraitRegistry.closeHost(c, target, done) }
        c.bottomSheet.dismiss()
        // Targets other than "app" skip the heart animation and fade the host out over 200 ms.
        if (target != "app") {
          c.animate().alpha(0f).setDuration(200L).withEndAction { onExit() }.start()
        } else {
          val e = c.welcomeView
          // The welcome view is handed over only on the welcome stage, and never while exiting the
          // splash.
          val agent = if (e != null && c.stage == "welcome" && !exiting) e else null
          val heart = HeartAnimationView(c, dock, exiting, agent, onExit)
          val root = heart.anchorView
          // Remember the views the animation covers before adding it on top of them.
          for (i in 0 until root.childCount) {
            heart.pendingActions.add(root.getChildAt(i))
          }
          root.addView(heart, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
          // A root that has not been laid out yet has width 0, so start is posted until after
          // layout.
          if (root.width == 0) {
            heart.post { heart.start() }
          } else {
            heart.start()
          }
        }
      }
    }
  }
  @ReactMethod
  fun ready(promise: Promise) {
    ui(promise) { _ ->
      trace("ready")

      val sink: (Map<String, Any?>) -> Unit = { e -> sendEvent(e) }
      PortraitRegistry.eventSink = sink
      val p = PortraitRegistry.pendingEvents

      // Takes a copy and clears the queue before dispatching, so each queued event is sent through
      // the new sink once.
      val pending = p.toList()
      p.clear()
      pending.forEach { e -> sink(e) }
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun setSession(options: ReadableMap, promise: Promise) {
    ui(promise) { act ->
      trace("setSession", options.toHashMap())
      val signedIn = options.hasKey("signedIn") && options.getBoolean("signedIn")
      // Persists "in" or "out" in private preferences. Signed-in users map to HOLD, everyone else
      // to ONBOARDING.
      act.getSharedPreferences("eternal_launch", Context.MODE_PRIVATE)
        .edit().putString("eternal_launch_session_v1", if (signedIn) "in" else "out").apply()
      PortraitRegistry.sessionState = if (signedIn) SplashState.HOLD else SplashState.ONBOARDING

      // Only a registry waiting in WAIT adopts the new session state. A signed-out user is also
      // presented cold when presentation is possible.
      if (PortraitRegistry.state == SplashState.WAIT) {
        PortraitRegistry.state = PortraitRegistry.sessionState!!
        if (!signedIn && PortraitRegistry.presentable) PortraitRegistry.present(act, "cold")
      }
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun setAuth(state: ReadableMap, promise: Promise) {
    ui(promise) { _ ->
      trace("setAuth")
      // Missing keys fall back to mode "signup", step "providers" and false flags. Without a host
      // the state is dropped.
      val next = AuthState(
        visible = state.hasKey("visible") && state.getBoolean("visible"),
        screen = (state.optString("mode") ?: "signup"),
        step = (state.optString("step") ?: "providers"),
        loading = state.hasKey("loading") && state.getBoolean("loading"),
        error = state.optString("error"),
        email = state.optString("email"),
      )
      PortraitRegistry.host?.setAuth(next)
      promise.resolve(null)
    }
  }

  /**
   * Returns null for both an absent key and an explicit null.
   */
  private fun ReadableMap.optString(key: String): String? =
    if (hasKey(key) && !isNull(key)) getString(key) else null

  @ReactMethod
  fun setStrings(options: ReadableMap, promise: Promise) {
    ui(promise) { act ->
      trace("setStrings")
      val raw = options.getMap("strings")?.toHashMap().orEmpty()
      // Non-string values are discarded. The map is stored in memory and as JSON in preferences,
      // then re-applied to each host view that exists.
      val next = raw.mapNotNull { (k, v) -> if (v is String) k to v else null }.toMap()
      Strings.load(act)
      Strings.translations = next
      act.getSharedPreferences("eternal_launch", Context.MODE_PRIVATE)
        .edit().putString("eternal_launch_strings_v1", JSONObject(next).toString()).apply()
      PortraitRegistry.host?.let {
        it.welcomeView?.bindText()
        it.whoView?.refreshLabels()
        it.meetView?.updateContentDescriptions()
        it.authView.refreshTexts()
        it.defaultForm.applyStrings()
      }
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun showAgent(agent: ReadableMap, promise: Promise) {
    ui(promise) { act ->
      trace("showAgent")
      // Missing fields default to an empty URL and name, "female" and "other". Age is kept only
      // when numeric and is truncated, so 34.9 becomes 34.
      val url = agent.getString("portraitUrl") ?: ""
      val ag = LaunchAgent(
        agent.getString("gender") ?: "female",
        agent.getString("name") ?: "",
        if (agent.hasKey("age") && agent.getType("age") == ReadableType.Number)
          agent.getDouble("age").toInt() else null,
        agent.optString("description"),
        agent.getString("pronoun") ?: "other",
        agent.optString("videoUrl"),
      )
      // On failure the error text serves as both the rejection code and the message.
      val cb = { error: String? ->
        if (error == null) promise.resolve(null) else promise.reject(error, error)
      }
      // Each request bumps agentGeneration and passes the new value to the background task.
      // showAgentError bumps it as well.
      val i = ++PortraitRegistry.agentGeneration
      PortraitRegistry.executor.execute(AgentTask(act, url, i, cb, ag))
    }
  }

  @ReactMethod
  fun showAgentError(options: ReadableMap, promise: Promise) {
    ui(promise) { _ ->
      trace("showAgentError")

      PortraitRegistry.agentGeneration++
      val host = PortraitRegistry.host
      // Resets the picker: it stops loading, cancels the timeout and re-enables both buttons. Only
      // the chosen gender's button is marked failed, and both animate back to full size and
      // opacity over 160 ms.
      host?.whoView?.let { picker ->
        picker.loading = false
        picker.removeCallbacks(picker.loadingTimeoutRunnable)
        listOf(picker.femaleButton, picker.maleButton).forEach { c ->
          c.setBusy(false); c.isEnabled = true; c.setFailed(c.gender == picker.chosenGender)
          c.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(160).start()
        }
      }
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun showConsent(options: ReadableMap, promise: Promise) {
    ui(promise) { _ ->
      trace("showConsent")
      val visible = options.hasKey("visible") && options.getBoolean("visible")
      val host = PortraitRegistry.host
      if (host != null) {
        val intro = host.defaultForm
        if (!visible) {
          // Hiding dismisses the sheet only while it shows the consent form. Any other form stays
          // open.
          if (host.formType == "consent") host.bottomSheet.dismiss()
        } else {

          // Clears the submitting state left from the previous attempt before the consent form is
          // shown again.
          intro.submitting = false
          intro.continueButton.setLoading(false)
          intro.setAgent(host.stateListener)
          host.showForm("consent")
        }
      }
      promise.resolve(null)
    }
  }

  @ReactMethod
  fun setChoices(options: ReadableMap, promise: Promise) {
    ui(promise) { act ->
      trace("setChoices")
      // Reads only "female" and "male", skipping null or empty URLs. For example, {female:"a",
      // male:""} starts a single female task.
      val next = listOf("female", "male")
        .mapNotNull { g ->
          options.takeIf { it.hasKey(g) && !it.isNull(g) }?.getString(g)
            ?.takeIf { it.isNotEmpty() }?.let { g to it }
        }
        .toMap()
      next.forEach { (g, u) -> PortraitRegistry.executor.execute(ChoiceTask(act, u, g)) }
      promise.resolve(null)
    }
  }

  private fun sendEvent(body: Map<String, Any?>) {
    // Every event goes to JavaScript under one name, "EternalLaunchEvent", with the map converted
    // to a native map.
    reactApplicationContext.emitDeviceEvent("EternalLaunchEvent", Arguments.makeNativeMap(body))
  }

}

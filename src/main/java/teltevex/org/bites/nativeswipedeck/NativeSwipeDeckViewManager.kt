/*
 * Bridges a native card deck view to React Native. React creates one CardDeckView per mounted
 * component and then calls the @ReactProp setters for each prop that changes, so a setter may run
 * many times on the same view. The setters turn bridge arrays into DeckProfile and URL lists and
 * dp sizes into pixels before handing them on. Commands arrive either by name or by the numeric
 * ids from getCommandsMap, and both receiveCommand overloads lead to the same four view calls.
 */
package teltevex.org.bites.nativeswipedeck

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

import kotlin.math.roundToInt

import unnamed.CardDeckView
import unnamed.DeckProfile
import unnamed.DragSource
import unnamed.SwipeDirection

/**
 * Exposes CardDeckView to React Native: props go through the view's setters (its fields are public
 * too, and property syntax would write them and skip the setters' work), commands drive swipes
 * and resets, and the view's events reach JS through the registered names below.
 */
class NativeSwipeDeckViewManager : SimpleViewManager<CardDeckView>() {

    override fun getName(): String = "NativeSwipeDeckView"

    override fun createViewInstance(reactContext: ThemedReactContext): CardDeckView = CardDeckView(reactContext)

    /**
     * Each key is the event name the view dispatches and registrationName is the JS prop that
     * receives it; here the two are the same, so the view must dispatch exactly these names for a
     * JS handler to fire.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> =
        MapBuilder.builder<String, Any>()
            .put("onSwipeLeft", MapBuilder.of("registrationName", "onSwipeLeft"))
            .put("onSwipeRight", MapBuilder.of("registrationName", "onSwipeRight"))
            .put("onSwipeLimitHit", MapBuilder.of("registrationName", "onSwipeLimitHit"))
            .put("onAuthRequired", MapBuilder.of("registrationName", "onAuthRequired"))
            .put("onGuestLeftBlock", MapBuilder.of("registrationName", "onGuestLeftBlock"))
            .put("onOpenDetail", MapBuilder.of("registrationName", "onOpenDetail"))
            .put("onToggleMute", MapBuilder.of("registrationName", "onToggleMute"))
            .put("onCardImpression", MapBuilder.of("registrationName", "onCardImpression"))
            .put("onDeckStateChange", MapBuilder.of("registrationName", "onDeckStateChange"))
            .build()

    /**
     * The ids come straight from the companion constants, which keeps them matched to the branches
     * of the Int receiveCommand overload.
     */
    override fun getCommandsMap(): Map<String, Int> = mapOf(
        "swipeLeft" to COMMAND_SWIPE_LEFT,
        "swipeRight" to COMMAND_SWIPE_RIGHT,
        "snapBack" to COMMAND_SNAP_BACK,
        "reload" to COMMAND_RELOAD
    )

    /**
     * Used when the command is sent by name; args are ignored, and any name not listed falls
     * through the when and does nothing.
     */
    override fun receiveCommand(root: CardDeckView, commandId: String, args: com.facebook.react.bridge.ReadableArray?) {
        when (commandId) {
            "swipeLeft" -> root.flyOffCard(SwipeDirection.LEFT, DragSource.JS_COMMAND, -1200f, -32f)
            "swipeRight" -> root.flyOffCard(SwipeDirection.RIGHT, DragSource.JS_COMMAND, 1200f, -32f)
            "snapBack" -> root.resetCurrentCard()
            "reload" -> root.resetDeck()
        }
    }

    @ReactProp(name = "profiles")
    @Suppress("NestedBlockDepth")
    fun setProfiles(view: CardDeckView, profiles: ReadableArray?) {
        // The list is rebuilt on every call, so a null or cleared prop hands the view an empty
        // deck rather than keeping the old profiles.
        val parsed = mutableListOf<DeckProfile>()
        if (profiles != null) {
            for (i in 0 until profiles.size()) {
                // Null entries are skipped, so positions can shift: a JS array [a, null, b] yields
                // two profiles with b at index 1.
                val entry: ReadableMap = profiles.getMap(i) ?: continue
                val tags = mutableListOf<String>()
                val tagsArray: ReadableArray? = entry.getArray("tags")
                if (tagsArray != null) {
                    for (t in 0 until tagsArray.size()) {
                        // Null tag strings are dropped instead of being stored.
                        tagsArray.getString(t)?.let { tags += it }
                    }
                }
                // Checking hasKey and isNull first turns a missing or null key into Kotlin null
                // instead of reading a value that is not there.
                val age: Int? = if (entry.hasKey("age") && !entry.isNull("age")) entry.getInt("age") else null
                val job: String? = if (entry.hasKey("job") && !entry.isNull("job")) entry.getString("job") else null
                val location: String? = if (entry.hasKey("location") && !entry.isNull("location")) entry.getString("location") else null
                val description: String? = if (entry.hasKey("description") && !entry.isNull("description")) entry.getString("description") else null
                val videoUrl: String? = if (entry.hasKey("videoUrl") && !entry.isNull("videoUrl")) entry.getString("videoUrl") else null
                // id, displayName and avatarUrl have no key check; when getString yields null,
                // orEmpty stores an empty string.
                parsed += DeckProfile(
                    id = entry.getString("id").orEmpty(),
                    displayName = entry.getString("displayName").orEmpty(),
                    age = age,
                    job = job,
                    location = location,
                    description = description,
                    avatarUrl = entry.getString("avatarUrl").orEmpty(),
                    videoUrl = videoUrl,
                    tags = tags
                )
            }
        }
        // The whole parsed list goes to the view in one call.
        view.setProfiles(parsed)
    }

    /**
     * When the prop is removed, React calls the setter again with the declared default, so
     * currentIndex goes back to 0 and visibleCount to 3.
     */
    @ReactProp(name = "currentIndex", defaultInt = 0)
    fun setCurrentIndex(view: CardDeckView, value: Int) { view.setCurrentIndex(value) }

    @ReactProp(name = "visibleCount", defaultInt = 3)
    fun setVisibleCount(view: CardDeckView, value: Int) { view.setVisibleCount(value) }

    @ReactProp(name = "isSwipeLocked", defaultBoolean = false)
    fun setIsSwipeLocked(view: CardDeckView, value: Boolean) { view.setSwipeLocked(value) }

    @ReactProp(name = "requiresAuth", defaultBoolean = false)
    fun setRequiresAuth(view: CardDeckView, value: Boolean) { view.setRequiresAuth(value) }

    @ReactProp(name = "blockLeft", defaultBoolean = false)
    fun setBlockLeft(view: CardDeckView, value: Boolean) { view.setBlockLeft(value) }

    /**
     * Muted defaults to true, so audio stays off unless JS sets it to false.
     */
    @ReactProp(name = "muted", defaultBoolean = true)
    fun setMuted(view: CardDeckView, value: Boolean) { view.setMuted(value) }

    @ReactProp(name = "videoPaused", defaultBoolean = false)
    fun setVideoPaused(view: CardDeckView, value: Boolean) { view.setVideoPaused(value) }

    @ReactProp(name = "enableNativeVideo", defaultBoolean = false)
    fun setEnableNativeVideo(view: CardDeckView, value: Boolean) { view.setEnableNativeVideo(value) }

    /**
     * dp values go through toPixels first; for example, 10 dp at density 2.625 gives 26.25, which
     * rounds to 26 px.
     */
    @ReactProp(name = "bottomInset", defaultInt = 0)
    fun setBottomInset(view: CardDeckView, dpValue: Int) {
        view.setBottomInset(toPixels(view, dpValue))
    }

    @ReactProp(name = "bottomNavHeight", defaultInt = 0)
    fun setBottomNavHeight(view: CardDeckView, dpValue: Int) {
        view.setBottomNavHeight(toPixels(view, dpValue))
    }

    @ReactProp(name = "showNativeActionButtons", defaultBoolean = true)
    fun setShowNativeActionButtons(view: CardDeckView, value: Boolean) {
        view.setShowNativeActionButtons(value)
    }

    @ReactProp(name = "likeButtonEnabled", defaultBoolean = true)
    fun setLikeButtonEnabled(view: CardDeckView, value: Boolean) { view.setLikeButtonEnabled(value) }

    @ReactProp(name = "dislikeButtonEnabled", defaultBoolean = true)
    fun setDislikeButtonEnabled(view: CardDeckView, value: Boolean) { view.setDislikeButtonEnabled(value) }

    /**
     * With the default of 56 dp on a density 3.0 screen, the view receives 168 px.
     */
    @ReactProp(name = "actionButtonSize", defaultInt = 56)
    fun setActionButtonSize(view: CardDeckView, dpValue: Int) {
        view.setActionButtonSize(toPixels(view, dpValue))
    }

    @ReactProp(name = "actionButtonGap", defaultInt = 24)
    fun setActionButtonGap(view: CardDeckView, dpValue: Int) {
        view.setActionButtonGap(toPixels(view, dpValue))
    }

    @ReactProp(name = "actionButtonsBottomOffset", defaultInt = 16)
    fun setActionButtonsBottomOffset(view: CardDeckView, dpValue: Int) {
        view.setActionButtonsBottomOffset(toPixels(view, dpValue))
    }

    @ReactProp(name = "detailOpen", defaultBoolean = false)
    fun setDetailOpen(view: CardDeckView, value: Boolean) { view.setDetailOpen(value) }

    @ReactProp(name = "separateDetails", defaultBoolean = false)
    fun setSeparateDetails(view: CardDeckView, value: Boolean) { view.setSeparateDetails(value) }

    /**
     * A null countdown becomes an empty string, so the view is always given a string.
     */
    @ReactProp(name = "countdown")
    fun setCountdown(view: CardDeckView, value: String?) { view.setCountdown(value ?: "") }

    @ReactProp(name = "prefetchUrls")
    fun setPrefetchUrls(view: CardDeckView, value: ReadableArray?) {
        // Null entries are skipped and a null array gives an empty list, the same as in
        // setProfiles.
        val urls = mutableListOf<String>()
        if (value != null) {
            for (i in 0 until value.size()) {
                value.getString(i)?.let { urls += it }
            }
        }
        view.setPrefetchUrls(urls)
    }

    /**
     * Used when the command is sent as one of the numeric ids from getCommandsMap; it repeats the
     * name-based overload branch for branch.
     */
    override fun receiveCommand(root: CardDeckView, commandId: Int, args: com.facebook.react.bridge.ReadableArray?) {
        when (commandId) {
            COMMAND_SWIPE_LEFT -> root.flyOffCard(SwipeDirection.LEFT, DragSource.JS_COMMAND, -1200f, -32f)
            COMMAND_SWIPE_RIGHT -> root.flyOffCard(SwipeDirection.RIGHT, DragSource.JS_COMMAND, 1200f, -32f)
            COMMAND_SNAP_BACK -> root.resetCurrentCard()
            COMMAND_RELOAD -> root.resetDeck()
        }
    }

    /**
     * Command ids exported through getCommandsMap; changing one here also changes the id JS
     * receives, so the two stay in step.
     */
    companion object {
        private const val COMMAND_SWIPE_LEFT = 1
        private const val COMMAND_SWIPE_RIGHT = 2
        private const val COMMAND_SNAP_BACK = 3
        private const val COMMAND_RELOAD = 4

        // Converts a dp value to pixels using the view's display density.
        private fun toPixels(view: CardDeckView, dpValue: Int): Int =
            (dpValue * view.resources.displayMetrics.density).roundToInt()
    }
}

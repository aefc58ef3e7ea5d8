/*
 * Builds and maintains a native chat header. setContent parses a string payload, tears down the
 * previous view tree with clear(), and rebuilds it inside root: a row holding the back button,
 * profile pill, spacer and action buttons, plus an optional hint bubble. The profile pill is one
 * long-lived EpisodeGlowRow that is detached and re-added on every rebuild, so its glow state
 * carries over while the room and session stay the same. Taps go through emit, which drops events
 * from stale payloads, and then out through onAction; measuredHeight reports the header height
 * through onHeight. Host lifecycle callbacks keep the pill's foreground flag in step with the app.
 */
package expo.modules.eternalchat

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import teltevex.org.bites.R
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.viewevent.EventDispatcher
import expo.modules.kotlin.viewevent.ViewEventCallback
import kotlin.math.ceil
import kotlin.math.max
import unnamed.ActionButton
import unnamed.ButtonModel
import unnamed.ButtonStyle
import unnamed.ChatColors
import unnamed.ChatHeaderContent2
import unnamed.ChatHeaderJson
import unnamed.ChatViewTags
import unnamed.EpisodeGlowRow
import unnamed.ExactLineHeightTextView
import unnamed.FlingEpisodesChip
import unnamed.HeaderRow
import unnamed.IconView
import unnamed.LoadingImageView
import unnamed.ProfileTitleRow
import unnamed.addPressFeedback
import unnamed.applyFont
import unnamed.applyTypography
import unnamed.roundedBackground
import unnamed.strokedBackground
import unnamed.toPx

internal class EternalChatHeaderView(context: Context, appContext: AppContext) :
    ChatIntrinsicView(context, appContext), LifecycleEventListener {
    /**
     * Receives sessionKey, the tapped control id and its anchor, and is called only from emit.
     */
    private val onAction: ViewEventCallback<Map<String, Any?>> by EventDispatcher<Map<String, Any?>>()
    /**
     * Called only from measuredHeight, with the header height less the top safe inset and a fixed
     * allowance.
     */
    private val onHeight: ViewEventCallback<Map<String, Any?>> by EventDispatcher<Map<String, Any?>>()
    /**
     * Holds the payload the current tree was built from; emit compares each callback's payload
     * against it by identity.
     */
    private var content: ChatHeaderContent2? = null
    /**
     * Only destroy sets this. Once it is true, setContent, emit and measuredHeight all return
     * early.
     */
    private var destroyed = false
    /**
     * Holds the image views created during a rebuild; clear() resets them and empties the list.
     */
    private val images = mutableListOf<LoadingImageView>()
    /**
     * Holds the action buttons created during a rebuild; clear() releases them and empties the
     * list.
     */
    private val controls = mutableListOf<ActionButton>()
    @JvmField
    val profile: EpisodeGlowRow = EpisodeGlowRow(context)
    /**
     * Tracks host resume and pause, and starts out true.
     */
    private var foreground = true

    fun setContent(value: String) {
        // A payload that fails to parse is ignored silently, and the current header stays as it
        // is.
        val parsed = runCatching { ChatHeaderJson.parse(value) }.getOrNull() ?: return
        // An equal payload is skipped, so repeated identical input does not rebuild the views.
        if (destroyed || content == parsed) {
            return
        }
        // Captured before the rebuild. It later allows a tap-triggered pulse only when the header
        // is attached, focused and in the foreground.
        val canPulse = isAttachedToWindow && hasWindowFocus() && foreground
        // Must run before building. It detaches profile and subtitleRow from their old parents,
        // because adding a view that still has a parent throws.
        clear()
        content = parsed
        sessionKey = parsed.sessionKey
        // The episode chip exists only when the payload is neither loading nor disabled.
        val flingEpisode = parsed.flingEpisode?.takeIf { !parsed.loading && !parsed.disabled }
        val episodeChip = flingEpisode?.let { episode ->
            FlingEpisodesChip(context).apply {
                resetVisuals()
                expanded = episode.expanded
                // The callback captures this exact parsed instance. Once a newer payload replaces
                // content, emit discards taps from this chip.
                callback = { emit(parsed, "flingEpisodes", this) }
                isEnabled = true
                contentDescription = episode.description
                val labelColor = if (expanded) ChatColors.primary else ChatColors.secondary
                label.applyTypography(10.0f, 14.0f, "semibold", labelColor)
                label.text = episode.text
                caret.setColor(label.currentTextColor)
                caret.rotation = if (expanded) 90.0f else -90.0f
                updateBackground()
                requestLayout()
            }
        }
        // Top padding is 9 dp plus the safe-area top inset; bottom padding is a fixed 15 dp.
        root.setPadding(
            context.toPx(parsed.insetLeft),
            context.toPx(9.0 + parsed.safeTop),
            context.toPx(parsed.insetRight),
            toPx(15.0),
        )
        // Only an integrated header without a shared surface gets an opaque dark fill; every other
        // case stays transparent.
        root.setBackgroundColor(if (!parsed.integrated || parsed.sharedSurface) Color.TRANSPARENT else Color.rgb(17, 17, 19))
        val accent = ChatColors.accent
        val soft = ChatColors.white(0.10)
        val fontScale = resources.configuration.fontScale.toDouble()
        // With large fonts the episode chip moves below the title instead of sitting beside it.
        val fling = episodeChip != null && fontScale > 1.5
        val titleSize = (if (parsed.regular) 18 else 17) * fontScale
        val subtitleSize = if (parsed.subtitle.isNullOrEmpty()) 0.0 else 14 * fontScale
        val subtitleHeight = subtitleSize + if (subtitleSize > 0.0) 1 else 0
        // Gives the row height in dp, never below 44. Example: a regular title at fontScale 1.0
        // with a subtitle gives 18 + (14 + 1) + 10 = 43, which is raised to 44. At fontScale 2.0
        // with a chip, fling is true, so the chip's targetHeight converted to dp, plus 4, is added
        // to 36 + 29 + 10.
        val profileHeight = max(44.0, titleSize + subtitleHeight + (if (fling) episodeChip!!.targetHeight / resources.displayMetrics.density.toDouble() + 4.0 else 0.0) + 10.0)

        val group = FrameLayout(context).apply {
            clipChildren = false
            clipToPadding = false
        }
        val row = HeaderRow(this, parsed, context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.TOP
            clipChildren = false
        }
        // The group and its row share one height. The group does not clip, so the hint added to it
        // later can hang below the row.
        group.addView(row, FrameLayout.LayoutParams(-1, toPx(profileHeight)))
        root.addView(group, LinearLayout.LayoutParams(-1, toPx(profileHeight)))

        if (!parsed.hideBack) {
            row.addView(
                createActionButton(parsed, accent, soft, parsed.back),
                LinearLayout.LayoutParams(toPx(44.0), toPx(44.0)).apply { marginEnd = context.toPx(8.0) },
            )
        }

        with(profile) {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            clipChildren = true
            // When the chip sits inline beside the title, the pill has no vertical padding;
            // otherwise it has 5 dp. Stacked mode also widens the start padding to 12 dp, since
            // the avatar is left out there.
            val vertical = if (episodeChip != null && !fling) 0 else context.toPx(5.0)
            setPaddingRelative(context.toPx(if (fling) 12.0 else 5.0), vertical, context.toPx(14.0), vertical)
            background = context.roundedBackground(accent, 22.0, soft)
            contentDescription = listOfNotNull(parsed.profileLabel, parsed.subtitle).joinToString(", ")
            isFocusable = true
            isEnabled = !parsed.disabled && !parsed.loading
            ChatViewTags.setTestId(this, "chat-header-agent-pill", true)
            addPressFeedback(this, 0.75f)
            // isEnabled is checked at click time because it is recomputed below on each rebuild.
            setOnClickListener {
                if (isEnabled) {
                    emit(parsed, "profile", this)
                }
            }
        }
        val subtitle = profile.subtitle
        // Restart the glow state when the pill is bound to another room or session.
        if (profile.mediaRoomKey != parsed.mediaRoomKey || profile.sessionKey != parsed.sessionKey) {
            profile.stopAnimators()
            profile.mediaRoomKey = parsed.mediaRoomKey
            profile.sessionKey = parsed.sessionKey
            profile.dashOffset = 0.0f
            profile.lastTapId = ""
            profile.lastAnnounceTime = -350L
            profile.announcePending = false
            profile.refreshAnimations()
        }
        // Episode info is withheld while loading, which also hides the glyph and blocks tap
        // pulses.
        profile.episodeInfo = parsed.mediaProcessing.takeIf { !parsed.loading }
        // A pending pulse request survives only while the trigger is still "tap".
        if (profile.episodeInfo?.trigger != "tap") {
            profile.announcePending = false
        }
        profile.contentDescription = parsed.profileLabel
        profile.isEnabled = !parsed.disabled && !parsed.loading
        // The subtitle is tinted when episode info is present and uses a dim white otherwise.
        subtitle.applyTypography(if (parsed.regular) 10.0f else 11.0f, 14.0f, "regular", if (profile.episodeInfo == null) ChatColors.white(0.52) else Color.rgb(216, 204, 255))
        subtitle.text = parsed.subtitle ?: ""
        profile.subtitleRow.visibility = if (!parsed.loading && !parsed.subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
        val glyphDrawable = profile.episodeInfo?.let {
            profile.context.getDrawable(if (it.kind == "video") R.drawable.chat_icon_videocamera_regular else R.drawable.chat_icon_camera_regular)
        }
        profile.glyph.setImageDrawable(glyphDrawable)
        profile.glyph.visibility = if (glyphDrawable != null) View.VISIBLE else View.GONE
        profile.requestLayout()
        // The pill pulses once per distinct tap id. lastTapId records the id, so the same id in a
        // later payload does not pulse again.
        profile.episodeInfo?.takeIf { it.trigger == "tap" && it.id != profile.lastTapId }?.let { tap ->
            profile.lastTapId = tap.id
            profile.announcePending = canPulse && profile.isGlowActive() && profile.isEnabled
        }
        // updateGlow runs after every glow-related field above has been set.
        profile.refreshAnimations()
        profile.requestLayout()
        profile.invalidate()
        profile.setForeground(foreground)
        // The 42 dp equals the 34 dp avatar plus its 8 dp margin; it is 0 in stacked mode, where
        // the avatar is omitted.
        profile.identityLeadingWidth = context.toPx(if (fling) 0.0 else 42.0)
        profile.episodeTarget = episodeChip

        val avatar = FrameLayout(context).apply {
            clipChildren = false
            // The native id tag is set only when the pill is interactive and a room key exists.
            if (!parsed.disabled && !parsed.loading && parsed.mediaRoomKey != null) setTag(com.facebook.react.R.id.view_tag_native_id, "chat-media-avatar-${parsed.mediaRoomKey}")
        }
        val avatarLayout = avatar
        avatarLayout.addView(
            ExactLineHeightTextView(context).apply {
                maximumFontScale = Float.MAX_VALUE
                applyTypography(size = 12.0f, lineHeight = 0.0f, weight = "semibold", color = ChatColors.text)
                text = parsed.initials ?: ""
                gravity = Gravity.CENTER
                background = context.roundedBackground(if (parsed.loading) ChatColors.white(0.10) else ChatColors.chipSurface, 17.0)
            },
            FrameLayout.LayoutParams(-1, -1),
        )
        if (!parsed.loading) {
            avatarLayout.addView(
                LoadingImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    background = context.roundedBackground(Color.TRANSPARENT, 17.0)
                    clipToOutline = true
                    maximumDecodeDp = 68
                    setImage(parsed.avatarURL, null)
                    // Registered so that clear() can reset the view on the next rebuild.
                    images += this
                },
                FrameLayout.LayoutParams(-1, -1),
            )
        }
        // A vibe takes precedence over badgeURL. A vibe gives a 17 dp colored circle with an
        // accent stroke and an icon; otherwise a 16 dp dark circle holds an 11 dp image.
        if (!parsed.loading && (parsed.vibe != null || parsed.badgeURL != null)) {
            val xl = parsed.vibe != null
            val badgeSizeDp = if (xl) 17 else 16
            val badgeWrap = FrameLayout(context).apply {
                background = context.strokedBackground(
                    if (xl) ChatColors.vibeColor(parsed.vibe!!) else Color.argb(240, 12, 14, 18),
                    8.5,
                    if (xl) accent else ChatColors.white(0.18),
                    strokeWidth = if (xl) 2.0 else 1.0,
                )
            }
            if (xl) {
                badgeWrap.addView(
                    IconView(context).apply { setIcon("vibe:${parsed.vibe}") },
                    FrameLayout.LayoutParams(toPx(10.0), toPx(10.0), Gravity.CENTER),
                )
            } else {
                badgeWrap.addView(
                    LoadingImageView(context).apply {
                        maximumDecodeDp = 22
                        setImage(parsed.badgeURL, null)
                        images += this
                    },
                    FrameLayout.LayoutParams(toPx(11.0), toPx(11.0), Gravity.CENTER),
                )
            }
            avatarLayout.addView(
                badgeWrap,
                FrameLayout.LayoutParams(context.toPx(badgeSizeDp.toDouble()), toPx(badgeSizeDp.toDouble()), Gravity.BOTTOM or Gravity.END).apply {
                    // The negative margins push the badge 2 dp past the avatar's corner; the
                    // avatar frame does not clip it.
                    rightMargin = -toPx(2.0)
                    bottomMargin = -toPx(2.0)
                },
            )
        }
        // In stacked mode the avatar is left out, matching the zero identityLeadingWidth.
        if (!fling) {
            profile.addView(avatar, LinearLayout.LayoutParams(toPx(34.0), toPx(34.0)).apply { marginEnd = context.toPx(8.0) })
        }

        val center = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            clipChildren = false
        }
        // While loading, two skeleton bars stand in for the title and subtitle, and titleWidth is
        // fixed at 76 dp.
        if (parsed.loading) {
            center.addView(
                View(context).apply { background = context.roundedBackground(ChatColors.white(0.14), 99.0) },
                LinearLayout.LayoutParams(toPx(66.0), toPx(9.0)).apply { bottomMargin = toPx(5.0) },
            )
            center.addView(
                View(context).apply { background = context.roundedBackground(ChatColors.white(0.08), 99.0) },
                LinearLayout.LayoutParams(toPx(48.0), toPx(7.0)),
            )
            profile.addView(center, LinearLayout.LayoutParams(toPx(76.0), ViewGroup.LayoutParams.WRAP_CONTENT))
            profile.titleWidth = context.toPx(76.0)
        } else {
            val title = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val titleText = ExactLineHeightTextView(context).apply {
                maximumFontScale = Float.MAX_VALUE
                applyTypography(size = 14.0f, lineHeight = if (parsed.regular) 18.0f else 17.0f, weight = if (parsed.regular) "semibold" else "medium", color = Color.WHITE)
                text = parsed.title
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
            }
            // With a chip, the title wraps its text so the chip can follow it directly; without
            // one, the title takes the remaining width and ellipsizes.
            title.addView(
                titleText,
                if (episodeChip != null) LinearLayout.LayoutParams(-2, -1) else LinearLayout.LayoutParams(0, -1, 1f),
            )
            if (parsed.exclusive) {
                title.addView(
                    ExactLineHeightTextView(context).apply {
                        maximumFontScale = Float.MAX_VALUE
                        text = "✓"
                        applyFont(this, 7.0f, "bold", Color.BLACK)
                        gravity = Gravity.CENTER
                        background = context.roundedBackground(ChatColors.verified, 6.0)
                    },
                    LinearLayout.LayoutParams(toPx(12.0), toPx(12.0)).apply { leftMargin = toPx(4.0) },
                )
            }
            if (parsed.isPrivate) {
                title.addView(
                    IconView(context).apply {
                        setIcon("lock")
                        setColor(ChatColors.white(0.50))
                    },
                    LinearLayout.LayoutParams(toPx(12.0), toPx(12.0)).apply { leftMargin = toPx(4.0) },
                )
            }
            // Estimates the title width. Example: text measuring 100.3 px becomes 101 px, plus 16
            // dp for the verified badge and 16 dp for the lock when they are present.
            profile.titleWidth = ceil(titleText.paint.measureText(parsed.title)).toInt() + context.toPx((if (parsed.exclusive) 16 else 0) + (if (parsed.isPrivate) 16 else 0).toDouble())
            episodeChip?.let { episode ->
                val fullWidth = episode.naturalWidth
                // Stacked mode puts the chip below the title, so the wider of the two counts;
                // inline mode adds the title, a 4 dp gap and the chip's width.
                profile.titleWidth = if (fling) {
                    max(profile.titleWidth, fullWidth)
                } else {
                    profile.titleWidth + context.toPx(4.0) + fullWidth
                }
                val middle = ProfileTitleRow(
                    context = context,
                    title = title,
                    subtitle = profile.subtitleRow.takeIf { !parsed.subtitle.isNullOrEmpty() },
                    chip = episode,
                    titleHeight = toPx(titleSize),
                    subtitleHeight = toPx(subtitleSize),
                    collapseSubtitle = fling,
                )
                // The title row takes the pill's remaining width through weight 1.
                profile.addView(middle, LinearLayout.LayoutParams(0, -2, 1.0f))
            } ?: run {
                // Without a chip, the title and subtitle stack vertically in center at their
                // computed heights.
                center.addView(title, LinearLayout.LayoutParams(-1, toPx(titleSize)))
                if (!parsed.subtitle.isNullOrEmpty()) {
                    center.addView(profile.subtitleRow, LinearLayout.LayoutParams(-1, toPx(subtitleSize)).apply { topMargin = toPx(1.0) })
                }
                profile.addView(center, LinearLayout.LayoutParams(0, -2, 1.0f))
            }
        }
        // The pill wraps its width, and the zero-width weighted spacer after it pushes the actions
        // to the end.
        row.addView(profile, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, toPx(profileHeight)))
        row.addView(View(context), LinearLayout.LayoutParams(0, 1, 1.0f))
        if (!parsed.loading) {
            // Actions are omitted while loading. The action with id "vip" gets crown styling.
            parsed.actions.forEach { action ->
                row.addView(
                    createActionButton(parsed, accent, soft, action, action.id == "vip"),
                    LinearLayout.LayoutParams(toPx(44.0), toPx(44.0)).apply { marginStart = context.toPx(8.0) },
                )
            }
        }
        // The hint appears only when it is non-empty and not loading. It sits 52 dp down at the
        // right edge, raised above the row, with a 10 dp square rotated 45 degrees poking 5 dp
        // above the bubble as a pointer.
        parsed.hint?.takeIf { it.isNotEmpty() && !parsed.loading }?.let { hintText ->
            val hint = FrameLayout(context).apply {
                clipChildren = false
                elevation = context.toPx(4.0).toFloat()
            }
            val fill = Color.argb(245, 18, 20, 24)
            val bubble = ExactLineHeightTextView(context).apply {
                maximumFontScale = Float.MAX_VALUE
                applyTypography(12.0f, 16.0f, "medium", Color.WHITE)
                text = hintText
                setPadding(context.toPx(12.0), context.toPx(10.0), context.toPx(12.0), context.toPx(10.0))
                background = context.roundedBackground(fill, 12.0, ChatColors.white(0.08))
            }
            val corner = View(context).apply {
                rotation = 45f
                background = context.roundedBackground(fill, 0.0, ChatColors.white(0.08))
            }
            hint.addView(corner, FrameLayout.LayoutParams(toPx(10.0), toPx(10.0), Gravity.TOP or Gravity.END).apply {
                topMargin = -toPx(5.0)
                rightMargin = toPx(13.0)
            })
            // The bubble is added after the corner, so it draws over the square's lower half.
            hint.addView(bubble, FrameLayout.LayoutParams(-1, -2))
            group.addView(hint, FrameLayout.LayoutParams(toPx(190.0), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
                topMargin = toPx(52.0)
                rightMargin = -toPx(2.0)
            })
        }
        requestLayout()
    }

    /**
     * The flag is set first, so any callback arriving during teardown is dropped. Then the glow is
     * stopped, the tree is cleared and the lifecycle listener is removed.
     */
    fun destroy() {
        destroyed = true
        profile.setForeground(false)
        clear()
        content = null
        (appContext.reactContext as? ReactContext)?.removeLifecycleEventListener(this)
    }

    /**
     * Registers for host lifecycle events on each attach and reapplies the current foreground
     * state to the pill.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (appContext.reactContext as? ReactContext)?.addLifecycleEventListener(this)
        profile.setForeground(foreground)
    }

    override fun onDetachedFromWindow() {
        (appContext.reactContext as? ReactContext)?.removeLifecycleEventListener(this)
        super.onDetachedFromWindow()
    }

    override fun onHostResume() {
        foreground = true
        profile.setForeground(true)
    }

    /**
     * Pausing also resets the chip's visuals, besides marking the header as background.
     */
    override fun onHostPause() {
        foreground = false
        profile.episodeTarget?.resetVisuals()
        profile.setForeground(false)
    }

    override fun onHostDestroy() {
        foreground = false
        profile.setForeground(false)
    }

    /**
     * Consumes every touch that reaches the header itself, so taps on its empty areas do not fall
     * through to the views behind it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = true

    /**
     * Disarms the chip first so a late tap cannot fire. It then detaches the reused profile and
     * subtitleRow from whatever parents they had, so the next rebuild can add them again.
     */
    private fun clear() {
        profile.episodeTarget?.let { target ->
            target.resetVisuals()
            target.callback = null
            target.isEnabled = false
        }
        profile.episodeTarget = null
        images.forEach { it.reset() }
        images.clear()
        controls.forEach { it.release() }
        controls.clear()
        (profile.parent as? ViewGroup)?.removeView(profile)
        root.removeAllViews()
        (profile.subtitleRow.parent as? ViewGroup)?.removeView(profile.subtitleRow)
        profile.removeAllViews()
    }

    private fun emit(value: ChatHeaderContent2, id: String, anchoredView: View) {
        // Drops stale events: a different content instance, a changed sessionKey, a detached
        // header or a disabled anchor. Because && binds tighter than ||, the final clause applies
        // only to "flingEpisodes", which is also dropped when the payload is disabled, loading or
        // has no episode.
        if (destroyed || content !== value || sessionKey != value.sessionKey || !isAttachedToWindow || !anchoredView.isEnabled || id == "flingEpisodes" && (value.disabled || value.loading || value.flingEpisode == null)) {
            return
        }
        onAction(mapOf("sessionKey" to sessionKey, "id" to id, "anchor" to ChatViewTags.anchorOf(anchoredView)))
    }

    override fun measuredHeight(sessionKey: String, height: Double) {
        val current = content ?: return
        if (destroyed || current.sessionKey != sessionKey) return
        // Example: a height of 120 with safeTop 47 reports 120 - 47 - 24 = 49; a height of 60 with
        // safeTop 20 gives 16, which is raised to 44.
        onHeight(mapOf("sessionKey" to sessionKey, "height" to max(44.0, height - current.safeTop - 24.0)))
    }

    private fun createActionButton(
        value: ChatHeaderContent2,
        accent: Int,
        soft: Int,
        model: ButtonModel,
        crown: Boolean = false,
    ): ActionButton {
        // Gold fill applies only when crown styling is requested and vipKind is "crown"; crown
        // styling without it gets a transparent background and no border.
        val goldCrown = crown && value.vipKind == "crown"
        return ActionButton(context).apply {
            // The back button gets icon size 20 and the others 22. The share icon is swapped for
            // "shareNetwork", and a disabled payload disables every button.
            bind(
                model.copy(
                    icon = if (model.id == "share") "shareNetwork" else model.icon,
                    disabled = model.disabled || value.disabled,
                ),
                style = ButtonStyle(
                    iconSize = if (model.id == value.back.id) 20 else 22,
                    width = if (value.vipKind == "tier") 42 else 44,
                    height = if (value.vipKind == "tier") 42 else 44,
                    backgroundColor = if (goldCrown) Color.rgb(212, 163, 71) else if (crown) Color.TRANSPARENT else accent,
                    borderColor = if (goldCrown) Color.argb(184, 255, 224, 148) else if (crown) null else soft,
                    tintColor = if (goldCrown) Color.rgb(21, 16, 8) else Color.WHITE,
                ),
                handler = { this@EternalChatHeaderView.emit(value, model.id, this) },
            )
            // Tracked in controls so that clear() can release the button on the next rebuild.
            addPressFeedback(this, 0.75f)
            controls += this
            if (crown) ChatViewTags.setTestId(this, "chat-header-subscribe-button", false)
            if (model.id == "share") ChatViewTags.setTestId(this, "chat-header-share-scene-button", false)
        }
    }
}

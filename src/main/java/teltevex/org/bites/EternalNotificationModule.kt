/*
 * Posts an Android chat notification for one agent from a React Native payload and resolves a
 * promise with whether it was posted. Payload fields are read through helpers that treat blank or
 * wrongly typed values as missing. The avatar is downloaded once through Glide with retries. That
 * one bitmap feeds the sender Person, the conversation shortcut, the large icon and the circular
 * avatar drawn into both custom layouts. The shortcut id derived from the username links the
 * shortcut, the locus id, the per-conversation channel and the tap PendingIntent, so every message
 * from one agent reuses them.
 */
package teltevex.org.bites

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

import java.util.concurrent.TimeUnit

import kotlin.math.min

/**
 * Keeps no per-call state of its own; what persists between calls is what the system stores, such
 * as channels, shortcuts and posted notifications.
 */
class EternalNotificationModule(
  private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return "EternalNotification"
  }

  /**
   * JavaScript reads this map when the module loads; the flag is always true.
   */
  override fun getConstants(): Map<String, Any> {
    return mapOf(
      "supportsResolvedDeepLink" to true
    )
  }

  @ReactMethod
  fun displayChatNotification(payload: ReadableMap, promise: Promise) {
    // A fresh thread per call keeps the blocking image download off the bridge thread. In the
    // worst case that download takes about 33.5 s: four waits of 8 s plus three 500 ms pauses. Any
    // exception becomes a rejection with code E_ANDROID_CHAT_NOTIFICATION.
    Thread {
      try {
        promise.resolve(displayChatNotification(payload))
      } catch (error: Exception) {
        promise.reject("E_ANDROID_CHAT_NOTIFICATION", error)
      }
    }.start()
  }

  /**
   * Returns false without posting when notifications are blocked or agentUsername is absent or
   * blank; otherwise it posts and returns true.
   */
  private fun displayChatNotification(payload: ReadableMap): Boolean {
    if (!notificationsEnabled()) {
      return false
    }

    val agentUsername = stringValue(payload, "agentUsername") ?: return false
    val title = stringValue(payload, "title") ?: agentUsername
    val body = stringValue(payload, "body") ?: DEFAULT_MESSAGE_PREVIEW
    // Accepts a JS number or a numeric string and falls back to the current time.
    val sentAtMs = longValue(payload, "sentAtMs") ?: System.currentTimeMillis()
    val messageId = stringValue(payload, "messageId") ?: agentUsername
    val deepLink = stringValue(payload, "deepLink") ?: "teltevex://chat/${Uri.encode(agentUsername)}"
    // The avatar is requested at 64 dp, e.g. 128 px at density 2.0, and is later center-cropped
    // and scaled down to the 40 dp avatar.
    val targetAvatarSize = dp(NOTIFICATION_AVATAR_SOURCE_SIZE_DP)
    val agentAvatarBitmap = downloadBitmap(stringValue(payload, "agentAvatarUrl"), targetAvatarSize)
    val pushData = mapValue(payload, "data")

    // e.g. username "jo@x" gives shortcut id "chat_jo_x".
    val shortcutId = "chat_${cleanIdPart(agentUsername)}"
    val contentIntent =
      buildContentIntent(deepLink, agentUsername, pushData, shortcutId)

    val agentPerson = buildPerson(title, agentUsername, agentAvatarBitmap, true, true)

    publishConversationShortcut(
      shortcutId = shortcutId,
      deepLink = deepLink,
      title = title,
      sender = agentPerson,
      avatarBitmap = agentAvatarBitmap
    )
    // The conversation channel on API 30+ names this shortcut id as its conversation, and it is
    // created after the shortcut has been pushed.
    val channelId = createNotificationChannel(shortcutId, title)
    val currentUser = buildPerson("Eternal", "current_user", null)
    // Style has its own apply(builder), so the setter is chained rather than called in apply {}.
    val messagingStyle = NotificationCompat.MessagingStyle(currentUser).setGroupConversation(false)
    // This is the style's own list, so adding to it attaches the message to the style.
    val messages = messagingStyle.messages
    messages.add(NotificationCompat.MessagingStyle.Message(body, sentAtMs, agentPerson))
    // Keep at most 25 messages in the style, dropping the oldest
    if (messages.size > 25) {
      messages.removeAt(0)
    }
    val builder = NotificationCompat.Builder(reactContext, channelId).apply {
      setSmallIcon(R.drawable.ic_notification_message)
      setColor(Color.parseColor("#FF4F76"))
      setContentTitle(title)
      setContentText(body)
      // "msg" is the value of NotificationCompat.CATEGORY_MESSAGE.
      setCategory("msg")
      setPriority(NotificationCompat.PRIORITY_HIGH)
      setAutoCancel(true)
      setShowWhen(true)
      setWhen(sentAtMs)
      setGroup(GROUP_ID)
      setContentIntent(contentIntent)
      setStyle(messagingStyle)
      setShortcutId(shortcutId)
      setLocusId(LocusIdCompat(shortcutId))
      addPerson(agentPerson)
      if (agentAvatarBitmap != null) {
        setLargeIcon(agentAvatarBitmap)
      }
      // Collapsed and expanded views are built separately, and each renders its own avatar bitmap.
      setCustomContentView(buildChatContentView(title, body, agentAvatarBitmap))
      setCustomBigContentView(buildChatContentView(title, body, agentAvatarBitmap))
    }

    // messageId falls back to agentUsername, so payloads without a messageId keep one notification
    // slot per agent that each new message replaces.
    NotificationManagerCompat.from(reactContext).notify(notificationId(messageId), builder.build())
    return true
  }

  /**
   * Below API 26 no channel exists and the returned id is only passed to the builder. From API 26
   * to 29 only the shared channel is used. Creating a channel whose id already exists does not
   * reset the user's settings for it.
   */
  private fun createNotificationChannel(shortcutId: String, title: String): String {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return CHANNEL_ID
    }

    val manager = reactContext.getSystemService(NotificationManager::class.java)
    val defaultChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
    manager.createNotificationChannel(defaultChannel)

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      return CHANNEL_ID
    }

    // Per-conversation channel
    val conversationChannelId = "${CHANNEL_ID}_${cleanIdPart(shortcutId)}"
    val conversationChannel =
      NotificationChannel(conversationChannelId, title, NotificationManager.IMPORTANCE_HIGH)
    // Marks this channel as the conversation channel for shortcutId, with the shared channel as
    // its parent.
    conversationChannel.setConversationId(CHANNEL_ID, shortcutId)
    manager.createNotificationChannel(conversationChannel)
    return conversationChannelId
  }

  private fun buildContentIntent(
    deepLink: String,
    agentUsername: String,
    pushData: ReadableMap?,
    shortcutId: String
  ): PendingIntent {
    // Every tap URI carries notification_source=native_android in addition to the deep link's own
    // query parameters.
    val uri = Uri.parse(deepLink).buildUpon()
      .appendQueryParameter("notification_source", "native_android")
      .build()
    // CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward with the new
    // intent instead of stacking another copy.
    val intent = Intent(Intent.ACTION_VIEW, uri, reactContext, MainActivity::class.java).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_SINGLE_TOP
      putExtra("notification_shortcut_id", shortcutId)
      putExtra("screen", "message")
      putExtra("agent_username", agentUsername)
      // Runs after the fixed extras, so a push-data key such as "screen" overwrites the fixed
      // value.
      copyStringExtras(this, pushData)
    }

    // The request code comes from the shortcut id, so each agent has one PendingIntent.
    // FLAG_UPDATE_CURRENT refreshes its extras with the latest message, and API 31+ requires the
    // mutability flag.
    return PendingIntent.getActivity(
      reactContext,
      notificationId(shortcutId),
      intent,
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
  }

  private fun buildPerson(
    name: String,
    key: String,
    avatarBitmap: Bitmap?,
    isBot: Boolean = false,
    isImportant: Boolean = false
  ): Person {
    // A null bitmap yields a Person without an icon.
    val avatarIcon = avatarBitmap?.let { IconCompat.createWithBitmap(it) }
    return Person.Builder().apply {
      setName(name)
      setIcon(avatarIcon)
      setKey(key)
      setBot(isBot)
      setImportant(isImportant)
    }.build()
  }

  private fun buildChatContentView(
    title: String,
    body: String,
    avatarBitmap: Bitmap?
  ): RemoteViews {
    // Read once so that both text colors and the avatar ring follow the same mode.
    val isDarkMode = isDarkMode()
    return RemoteViews(reactContext.packageName, R.layout.notification_chat_content).apply {
      setTextViewText(R.id.notification_chat_title, title)
      setTextViewText(R.id.notification_chat_body, body)
      setTextColor(R.id.notification_chat_title, titleColor(isDarkMode))
      setTextColor(R.id.notification_chat_body, bodyColor(isDarkMode))
      setImageViewBitmap(
        R.id.notification_chat_avatar,
        buildNotificationAvatar(
          sourceBitmap = avatarBitmap,
          title = title,
          sizePx = dp(NOTIFICATION_AVATAR_SIZE_DP),
          isDarkMode = isDarkMode
        )
      )
    }
  }

  /**
   * Produces a square ARGB bitmap: a circular photo or an initial, then a thin ring whose tint
   * depends on the mode.
   */
  private fun buildNotificationAvatar(
    sourceBitmap: Bitmap?,
    title: String,
    sizePx: Int,
    isDarkMode: Boolean
  ): Bitmap {
    val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    if (sourceBitmap != null) {
      drawCroppedAvatar(canvas, sourceBitmap, sizePx)
    } else {
      drawFallbackAvatar(canvas, title, sizePx)
    }

    val ringWidth = dp(1).toFloat()
    val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = if (isDarkMode) Color.argb(90, 255, 255, 255) else Color.argb(36, 0, 0, 0)
      style = Paint.Style.STROKE
      strokeWidth = ringWidth
    }
    val radius = sizePx / 2f
    // The stroke is centered on its path, so pulling the radius in by half the width keeps the
    // ring inside the bitmap. e.g. at 80 px with a 2 px ring, the ring is drawn at radius 39.
    canvas.drawCircle(radius, radius, radius - (ringWidth / 2f), ringPaint)

    return output
  }

  private fun drawCroppedAvatar(canvas: Canvas, sourceBitmap: Bitmap, sizePx: Int) {
    // Center-crops to a square, e.g. 200x120 gives sourceSize 120, left 40 and top 0.
    val sourceSize = min(sourceBitmap.width, sourceBitmap.height)
    val left = (sourceBitmap.width - sourceSize) / 2
    val top = (sourceBitmap.height - sourceSize) / 2
    val cropped = Bitmap.createBitmap(sourceBitmap, left, top, sourceSize, sourceSize)
    val scaled = Bitmap.createScaledBitmap(cropped, sizePx, sizePx, true)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      // The scaled bitmap matches the output size, so the shader paints it unchanged and the
      // circle clips it.
      shader = BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }
    val radius = sizePx / 2f
    canvas.drawCircle(radius, radius, radius, paint)
  }

  private fun drawFallbackAvatar(canvas: Canvas, title: String, sizePx: Int) {
    val radius = sizePx / 2f
    val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.parseColor("#8A8F98")
    }
    canvas.drawCircle(radius, radius, radius, background)

    // Uses the first non-space character in upper case, or "E" for an empty title.
    val initial = title.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "E"
    val textBounds = Rect()
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      textAlign = Paint.Align.CENTER
      textSize = sizePx * 0.44f
      typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    textPaint.getTextBounds(initial, 0, initial.length, textBounds)
    // exactCenterY is negative for glyphs above the baseline, so subtracting it centers the letter
    // vertically in the circle.
    canvas.drawText(initial, radius, radius - textBounds.exactCenterY(), textPaint)
  }

  private fun titleColor(isDarkMode: Boolean): Int {
    return Color.parseColor(if (isDarkMode) "#F7F7F8" else "#202124")
  }

  private fun bodyColor(isDarkMode: Boolean): Int {
    return Color.parseColor(if (isDarkMode) "#C8CDD4" else "#5F6368")
  }

  private fun isDarkMode(): Boolean {
    val nightMode = reactContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightMode == Configuration.UI_MODE_NIGHT_YES
  }

  private fun publishConversationShortcut(
    shortcutId: String,
    deepLink: String,
    title: String,
    sender: Person,
    avatarBitmap: Bitmap?
  ) {
    val shortcutIcon = if (avatarBitmap != null) {
      IconCompat.createWithBitmap(avatarBitmap)
    } else {
      IconCompat.createWithResource(
        reactContext.resources,
        reactContext.packageName,
        R.drawable.ic_notification_message
      )
    }
    // The shortcut intent uses the bare deep link, without the notification_source parameter or
    // the extras the notification tap carries.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink), reactContext, MainActivity::class.java)

    try {
      // The label is cut to 24 characters, and "Chat" replaces a blank result; the long label
      // keeps the full title.
      val shortLabel = title.take(MAX_SHORT_LABEL_LENGTH).ifBlank { "Chat" }
      val shortcut = ShortcutInfoCompat.Builder(reactContext, shortcutId).apply {
        setShortLabel(shortLabel)
        setLongLabel(title)
        setIcon(shortcutIcon)
        setPersons(arrayOf(sender))
        setLongLived(true)
        setIntents(arrayOf(intent))
      }.build()
      if (TextUtils.isEmpty(shortLabel)) {
        throw IllegalArgumentException("Shortcut must have a non-empty label")
      }
      val intents = shortcut.intents
      if (intents == null || intents.isEmpty()) {
        throw IllegalArgumentException("Shortcut must have an intent")
      }
      // Pushing again with the same id on later messages updates the existing shortcut.
      ShortcutManagerCompat.pushDynamicShortcut(reactContext, shortcut)
    } catch (error: Exception) {
      // Shortcut publication is best-effort; the notification is posted regardless.
    }
  }

  /**
   * A null or blank URL returns null at once. Otherwise it makes up to four attempts, pausing 500
   * ms between them but not after the last, and gives up early once the thread is interrupted.
   */
  private fun downloadBitmap(url: String?, requestedSizePx: Int): Bitmap? {
    if (url.isNullOrBlank()) {
      return null
    }

    for (attempt in 0 until IMAGE_DOWNLOAD_ATTEMPTS) {
      val bitmap = tryDownloadBitmap(url, requestedSizePx)
      if (bitmap != null) {
        return bitmap
      }
      if (Thread.currentThread().isInterrupted) {
        return null
      }
      if (attempt < IMAGE_DOWNLOAD_ATTEMPTS - 1) {
        try {
          Thread.sleep(IMAGE_RETRY_DELAY_MS)
        } catch (error: InterruptedException) {
          // Restores the interrupt flag that sleep cleared, so the caller can still see it.
          Thread.currentThread().interrupt()
          return null
        }
      }
    }

    return null
  }

  /**
   * Blocks the calling thread. Hardware bitmaps are disabled so the result can be read by software
   * Canvas drawing and BitmapShader.
   */
  private fun tryDownloadBitmap(url: String, requestedSizePx: Int): Bitmap? {
    try {
      val requestManager = Glide.with(reactContext)
      val futureTarget = requestManager
        .asBitmap()
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(false)
        .override(requestedSizePx, requestedSizePx)
        .set(HttpGlideUrlLoader.TIMEOUT, IMAGE_TIMEOUT_MS)
        .set(Downsampler.ALLOW_HARDWARE_CONFIG, false)
        // Original size
        .submit(Int.MIN_VALUE, Int.MIN_VALUE)
      try {
        // Copies the bitmap because clear() in the finally block hands Glide's instance back to
        // its pool.
        return (futureTarget.get(IMAGE_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS) as Bitmap)
          .copy(Bitmap.Config.ARGB_8888, false)
      } finally {
        // Runs even when get times out or throws, so the request is always released.
        requestManager.clear(futureTarget)
      }
    } catch (error: InterruptedException) {
      // Restores the interrupt flag. Any other failure, such as a timeout or a decode error,
      // returns null, which lets downloadBitmap retry.
      Thread.currentThread().interrupt()
    } catch (error: Exception) {
    }
    return null
  }

  /**
   * Copies only strings, numbers and booleans, all as String extras; nested maps and arrays are
   * skipped. Numbers go through getDouble, so 42 becomes "42.0".
   */
  private fun copyStringExtras(intent: Intent, pushData: ReadableMap?) {
    if (pushData == null) {
      return
    }

    val iterator = pushData.keySetIterator()
    while (iterator.hasNextKey()) {
      val key = iterator.nextKey()
      if (pushData.isNull(key)) {
        continue
      }
      when (pushData.getType(key)) {
        ReadableType.String -> intent.putExtra(key, pushData.getString(key))
        ReadableType.Number -> intent.putExtra(key, pushData.getDouble(key).toString())
        ReadableType.Boolean -> intent.putExtra(key, pushData.getBoolean(key).toString())
        else -> Unit
      }
    }
  }

  private fun stringValue(map: ReadableMap, key: String): String? {
    if (!map.hasKey(key) || map.isNull(key) || map.getType(key) != ReadableType.String) {
      return null
    }
    // Blank strings are treated as missing, so callers apply their fallbacks.
    return map.getString(key)?.takeIf { it.isNotBlank() }
  }

  private fun longValue(map: ReadableMap, key: String): Long? {
    if (!map.hasKey(key) || map.isNull(key)) {
      return null
    }
    return when (map.getType(key)) {
      // A fractional number is truncated toward zero.
      ReadableType.Number -> map.getDouble(key).toLong()
      // Only whole-number text parses; "1700000000000.5" returns null.
      ReadableType.String -> map.getString(key)?.toLongOrNull()
      else -> null
    }
  }

  private fun mapValue(map: ReadableMap, key: String): ReadableMap? {
    if (!map.hasKey(key) || map.isNull(key) || map.getType(key) != ReadableType.Map) {
      return null
    }
    return map.getMap(key)
  }

  private fun cleanIdPart(value: String): String {
    // Characters outside letters, digits, underscore, dot and hyphen become "_", and the result is
    // cut to 96 characters.
    return value.replace(Regex("[^a-zA-Z0-9_.-]"), "_").take(96)
  }

  private fun notificationId(value: String): Int {
    val id = value.hashCode()
    // abs(Int.MIN_VALUE) stays negative, so that one hash maps to 1. Distinct strings can still
    // collide on the same id.
    return if (id == Int.MIN_VALUE) 1 else kotlin.math.abs(id)
  }

  private fun notificationsEnabled(): Boolean {
    if (!NotificationManagerCompat.from(reactContext).areNotificationsEnabled()) {
      return false
    }
    // Before API 33 there is no runtime notification permission, so the app-level switch alone
    // decides.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      return true
    }

    return ContextCompat.checkSelfPermission(
      reactContext,
      Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
  }

  private fun dp(value: Int): Int {
    // Rounds to the nearest pixel, e.g. 40 dp at density 2.625 is 105 px.
    return (value * reactContext.resources.displayMetrics.density + 0.5f).toInt()
  }

  private companion object {
    /**
     * Serves as the shared channel id, the parent of conversation channels and the prefix of their
     * ids.
     */
    const val CHANNEL_ID = "chat_messages"
    const val CHANNEL_NAME = "Chat messages"
    const val GROUP_ID = "chat_messages"
    const val DEFAULT_MESSAGE_PREVIEW = "Sent you a message"
    /**
     * Used both as Glide's HTTP timeout and as the wait on the future.
     */
    const val IMAGE_TIMEOUT_MS = 8_000
    const val IMAGE_DOWNLOAD_ATTEMPTS = 4
    const val IMAGE_RETRY_DELAY_MS = 500L
    const val NOTIFICATION_AVATAR_SIZE_DP = 40
    const val NOTIFICATION_AVATAR_SOURCE_SIZE_DP = 64
    const val MAX_SHORT_LABEL_LENGTH = 24
  }
}

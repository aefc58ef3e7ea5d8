package unnamed

// A chat room's snapshot as RoomPayloadParser reads it from the timeline's `content` JSON (field
// names are the JSON keys), and the timeline's scroll command (`scrollCommand`). Data classes, so
// the timeline's diff and the cells' rebind checks compare contents.

data class PlaybackEvent(
  @JvmField val roomKey: String,
  @JvmField val revision: Long,
  @JvmField val rows: List<ChatRow>,
  @JvmField val loading: Boolean,
  @JvmField val activeVoicePlaybackId: String?,
  @JvmField val mediaRoomKey: String?,
  @JvmField val mediaFlights: List<MediaFlight>,
  @JvmField val mediaProcessingIds: List<String>,
  @JvmField val presentationSession: PresentationSession?,
  @JvmField val sendReceipt: SendReceipt?
)

data class ChatRow(
  @JvmField val id: String,
  @JvmField val dataIndex: Int,
  @JvmField val kind: String,
  @JvmField val blocks: List<BlockModel>,
  @JvmField val messageId: String?,
  @JvmField val isUser: Boolean,
  @JvmField val groupStart: Boolean,
  @JvmField val groupEnd: Boolean,
  @JvmField val appearance: String,
  @JvmField val label: String?,
  @JvmField val status: String?,
  @JvmField val failed: Boolean,
  @JvmField val entryDelayMs: Int?,
  @JvmField val pending: Boolean,
  @JvmField val senderSwitchAfter: Boolean,
  @JvmField val hasRoleplayNarration: Boolean,
  @JvmField val retry: ButtonModel?,
  @JvmField val typingExiting: Boolean,
  @JvmField val entryInitialOpacity: Double,
  @JvmField val text: String?,
  @JvmField val accentColor: String?,
  @JvmField val mediaArrival: Boolean,
  @JvmField val flingEpisode: FlingEpisode?
) {
  /** A row that only shows its blocks, as the message menu's preview does. */
  constructor(id: String, kind: String, blocks: List<BlockModel>, isUser: Boolean) : this(
    id, 0, kind, blocks, null, isUser, true, true, "default", null, null, false, null, false, false,
    false, null, false, 1.0, null, null, false, null
  )
}

/** One row of the timeline's list: the row and the room it belongs to. */
data class MessageRecord(@JvmField val roomKey: String, @JvmField val row: ChatRow) {
  // Row ids are unique within a snapshot (RoomPayloadParser checks it).
  fun id(): String = row.id

  fun key(): String = "$roomKey/${row.id}"
}

data class BlockModel(
  @JvmField val id: String,
  @JvmField val kind: String,
  @JvmField val text: String?,
  @JvmField val runs: List<TextRun>,
  @JvmField val label: String?,
  @JvmField val subtitle: String?,
  @JvmField val url: String?,
  @JvmField val previewUrl: String?,
  @JvmField val aspectRatio: Double,
  @JvmField val duration: Double?,
  @JvmField val playbackId: String?,
  @JvmField val loading: Boolean,
  @JvmField val buttons: List<ButtonModel>,
  @JvmField val accessibilityLabel: String?,
  @JvmField val partIndex: Int?,
  @JvmField val partCount: Int?,
  @JvmField val reaction: String?,
  @JvmField val highlighted: Boolean,
  @JvmField val sprite: MediaCallback?,
  @JvmField val textMaxLines: Int?,
  @JvmField val expandButton: ButtonModel?,
  @JvmField val mediaKind: String?,
  @JvmField val playbackPosition: Double,
  @JvmField val autoPlay: Boolean,
  @JvmField val visualKind: String?,
  @JvmField val initial: String?,
  @JvmField val tags: List<String>,
  @JvmField val chips: List<ChipModel>,
  @JvmField val postTitle: String?,
  @JvmField val postBody: String?,
  @JvmField val emojiOnly: Boolean,
  @JvmField val partHasNarration: Boolean,
  @JvmField val partBlockIndex: Int?,
  @JvmField val partBlockCount: Int?,
  @JvmField val linkedMedia: Boolean,
  @JvmField val highlightToken: Long?,
  @JvmField val locked: LockedInfo?,
  @JvmField val chapter: ChapterInfo?,
  @JvmField val mediaArrival: Boolean
) {
  // What the cell shows: a "card" block is drawn as its visual kind (chapterDivider,
  // sceneChips, ...); other blocks as their kind.
  @JvmField val type: String = visualKind ?: kind

  fun withChips(chips: List<ChipModel>) = copy(chips = chips)

  fun withChapter(chapter: ChapterInfo?) = copy(chapter = chapter)
}

data class TextRun(@JvmField val text: String, @JvmField val weight: String, @JvmField val url: String?)

/** A block's button, a row's retry button, and the chat header's and menus' buttons (JsonParsingUtils). */
data class ButtonModel @JvmOverloads constructor(
  @JvmField val id: String,
  @JvmField val label: String,
  @JvmField val icon: String? = null,
  @JvmField val imageURL: String? = null,
  @JvmField val accessibilityLabel: String? = null,
  @JvmField val disabled: Boolean = false,
  @JvmField val loading: Boolean = false,
  @JvmField val secondary: Boolean = false,
  @JvmField val selected: Boolean = false,
  @JvmField val imageSize: Double? = null,
  @JvmField val textIcon: String? = null,
  @JvmField val saved: Boolean = false,
  @JvmField val media: MediaCallback? = null,
  // False where the menu draws its own art in place of the icon.
  @JvmField val iconVisible: Boolean = true
) {
  constructor(id: String, label: String, disabled: Boolean, loading: Boolean, secondary: Boolean) :
    this(id, label, null, null, null, disabled, loading, secondary)
}

/** The part of a sprite sheet that a block shows, in the sheet's pixels. */
data class MediaCallback(
  @JvmField val x: Double,
  @JvmField val y: Double,
  @JvmField val width: Double,
  @JvmField val height: Double,
  @JvmField val imageWidth: Double,
  @JvmField val imageHeight: Double
)

data class ChipModel(@JvmField val label: String, @JvmField val kind: String, @JvmField val vibe: String?)

data class LockedInfo(
  @JvmField val planLine: String?,
  @JvmField val benefit: String?,
  @JvmField val freeHint: String?,
  @JvmField val initialLoading: Boolean,
  @JvmField val processing: Boolean
)

data class ChapterInfo(
  @JvmField val number: Int,
  @JvmField val total: Int?,
  @JvmField val storyCompleted: Boolean,
  @JvmField val goal: String?,
  @JvmField val transitionPending: Boolean
) {
  /** Without the pending transition, which the card plays without being rebuilt. */
  fun normalized() = copy(transitionPending = false)
}

data class FlingEpisode(
  @JvmField val messageId: String,
  @JvmField val slug: String,
  @JvmField val label: String,
  @JvmField val thumbnailURL: String?,
  @JvmField val accessibilityLabel: String
)

data class MediaFlight(@JvmField val messageId: String, @JvmField val token: Double)

data class PresentationSession(@JvmField val ownerScope: String, @JvmField val sessionKey: String)

/** The JS side's answer to a send: whether the row it added is the composer's message. */
data class SendReceipt(
  @JvmField val nonce: Long,
  @JvmField val accepted: Boolean,
  @JvmField val immediate: Boolean,
  @JvmField val rowKey: String?,
  @JvmField val expectedKey: String?,
  @JvmField val eventCount: Int
)

/** A scroll command: where to scroll (offset, data index or message id) and how. */
data class ViewState(
  @JvmField val id: Long,
  @JvmField val roomKey: String,
  @JvmField val animated: Boolean,
  @JvmField val offset: Double?,
  @JvmField val dataIndex: Int?,
  @JvmField val viewPosition: Double,
  @JvmField val viewOffset: Double,
  @JvmField val messageId: String?,
  @JvmField val requestId: Long?,
  @JvmField val highlight: Boolean,
  @JvmField val revision: Long?
)

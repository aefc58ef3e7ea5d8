package unnamed

// The entries of the inbox list, in the order EternalInboxListView builds them.
sealed class InboxItem

data class BannerItem(val content: InboxContent) : InboxItem()

data class SectionItem(val section: InboxSection, val colors: InboxColors) : InboxItem()

// The filter row in the list; the sticky bar stands in for it once it scrolls under the header.
data class FilterItem(val content: InboxContent) : InboxItem()

data class RowItem(val row: InboxRow, val colors: InboxColors) : InboxItem()

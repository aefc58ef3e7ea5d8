/*
 * Immutable value that holds a chat row, a delay in milliseconds and a flag for replacing typing.
 * Equality, hashing and the text form are all built from these three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChatTimelineEntry {
    public final ChatRow row;
    public final long delayMs;
    public final boolean replacesTyping;

    public ChatTimelineEntry(ChatRow row, long delayMs, boolean replacesTyping) {
        this.row = row;
        this.delayMs = delayMs;
        this.replacesTyping = replacesTyping;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatTimelineEntry)) return false;
        ChatTimelineEntry that = (ChatTimelineEntry) other;
        if (!Intrinsics.areEqual(this.row, that.row)) return false;
        if (this.delayMs != that.delayMs) return false;
        return this.replacesTyping == that.replacesTyping;
    }

    public final int hashCode() {
        // The row hash is multiplied by 31 and passed to HashCombiner.combine with 31 and delayMs.
        // The flag's hash is then added without a further multiply.
        int result = HashCombiner.combine(this.row.hashCode() * 31, 31, this.delayMs);
        return Boolean.hashCode(this.replacesTyping) + result;
    }

    public final String toString() {
        return "ChatTimelineEntry(row=" + this.row + ", delayMs=" + this.delayMs + ", replacesTyping=" + this.replacesTyping + ")";
    }
}

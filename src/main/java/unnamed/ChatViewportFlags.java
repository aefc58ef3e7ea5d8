/*
 * Immutable value holding three viewport booleans, with value equality, a matching hash and a
 * readable toString.
 */
package unnamed;

public final class ChatViewportFlags {
  public final boolean nearLatest;
  public final boolean loadMore;
  public final boolean scrolledFromTop;

  public ChatViewportFlags(boolean nearLatest, boolean loadMore, boolean scrolledFromTop) {
    this.nearLatest = nearLatest;
    this.loadMore = loadMore;
    this.scrolledFromTop = scrolledFromTop;
  }

  /**
   * By default the viewport is near the latest items, is not loading more and is not scrolled from
   * the top.
   */
  public ChatViewportFlags() {
    this(true, false, false);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof ChatViewportFlags)) return false;
    ChatViewportFlags that = (ChatViewportFlags) object;
    if (this.nearLatest != that.nearLatest) return false;
    if (this.loadMore != that.loadMore) return false;
    return this.scrolledFromTop == that.scrolledFromTop;
  }

  @Override
  public final int hashCode() {
    // The hash folds the fields in order with a factor of 31 and depends only on the three fields
    // that equals compares.
    int result = HashCombiner.combine(Boolean.hashCode(this.nearLatest) * 31, 31, this.loadMore);
    return Boolean.hashCode(this.scrolledFromTop) + result;
  }

  @Override
  public final String toString() {
    return "ChatViewportFlags(nearLatest=" + this.nearLatest + ", loadMore=" + this.loadMore + ", scrolledFromTop=" + this.scrolledFromTop + ")";
  }
}

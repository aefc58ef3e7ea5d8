/*
 * Mutable holder of values for a layout pass. toString prints the available space, current
 * position, item and layout directions and start and end lines, but leaves out recycle, preLayout
 * and refreshing.
 */
package unnamed;

public final class LayoutState {
	public boolean recycle;
	public int available;
	public int currentPosition;

	public int startLine;
	public int endLine;

	public int layoutDirection;
	public boolean preLayout;
	public boolean refreshing;

	public int itemDirection;

	@Override
	public final String toString() {
		return "LayoutState{mAvailable="
			+ this.available
			+ ", mCurrentPosition="
			+ this.currentPosition
			+ ", mItemDirection="
			+ this.itemDirection
			+ ", mLayoutDirection="
			+ this.layoutDirection
			+ ", mStartLine="
			+ this.startLine
			+ ", mEndLine="
			+ this.endLine
			+ '}';
    }
}

/*
 * On attach, this React view finds its first direct child that is a ScrollView or NestedScrollView
 * and hands itself and that child to the nearest ancestor of type e3a, through that ancestor's a
 * method. The attached flag stops this from repeating until the view is detached; if no such child
 * exists, a message is logged and the search repeats on the next attach.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.facebook.react.views.view.ReactViewGroup;

public final class ScrollViewMarker extends ReactViewGroup {
	public boolean attached;

	public ScrollViewMarker(Context context) {
		super(context);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A second attach without a detach in between does not register again;
		// onDetachedFromWindow clears the flag.
		if (this.attached) {
			return;
		}
		int scrollViewIndex = 0;
		View scrollView;
		// Finds the first direct child that is a supported scroll view.
		while (true) {
			if (scrollViewIndex >= getChildCount()) {
				scrollView = null;
				break;
			}
			int nextIndex = scrollViewIndex + 1;
			scrollView = getChildAt(scrollViewIndex);
			// A null child at an index below the child count goes to ErrorUtils.indexOutOfBounds
			// and ends the attach without setting the flag.
			if (scrollView == null) {
				ErrorUtils.indexOutOfBounds();
				return;
			}
			if (scrollView instanceof ScrollView || scrollView instanceof NestedScrollView) {
				break;
			}
			scrollViewIndex = nextIndex;
		}
		if (scrollView != null) {
			ViewGroup scrollViewGroup = (ViewGroup) scrollView;
			e3a screenContainer = null;
			// Walks parent by parent up the hierarchy and stops at the first e3a.
			for (ViewParent viewParent = getParent(); viewParent != null; viewParent = viewParent.getParent()) {
				if (viewParent instanceof e3a) {
					screenContainer = (e3a) viewParent;
					break;
				}
			}
			if (screenContainer != null) {
				screenContainer.a(this, scrollViewGroup);
			}
			// Set even when no e3a ancestor was found, so no retry happens until the view is
			// detached.
			this.attached = true;
			return;
		}
		// attached stays false here, so the search runs again on the next attach.
		ScreensLog.log("[RNScreens] Failed to find supported type of ScrollView in children of ScrollViewMarker");
	}

	@Override
	public final void onDetachedFromWindow() {
		this.attached = false;
		super.onDetachedFromWindow();
	}
}

/*
 * Runs one of several view actions chosen by kind, each reading or updating the shared
 * RecyclerHostView. Kind 0 registers the attached view in a static view set, 1 reads a boolean
 * state, 2 snapshots the configured locales, 3 reacts to the last motion event and then runs a
 * pending callback, and any other kind re-lays out flagged children.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

public final class HostViewSupplier implements ValueSupplier
{

	public final int kind;
	public final RecyclerHostView view;

	public HostViewSupplier(final RecyclerHostView view, final int kind)
	{
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final Object invoke()
	{
		switch(this.kind) {
		case 0:
			if(Build.VERSION.SDK_INT > 28 && view.isAttachedToWindow()) {
				// Registers a SystemProperties change callback once, through reflection.
				if(RecyclerHostView.propertyChangeCallback == null) {
					// The callback is stored before the reflective lookup, so a failed lookup is
					// not retried while this static field stays set.
					final ChangeCallback callback = RecyclerHostView.propertyChangeCallback = new ChangeCallback(1);
					final StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
					try {
						if(RecyclerHostView.systemPropertiesClass == null) {
							RecyclerHostView.systemPropertiesClass = Class.forName("android.os.SystemProperties");
						}
						if(RecyclerHostView.addChangeCallbackMethod == null) {
							// The VM policy is relaxed only around the reflective method lookup;
							// the saved policy is put back after the try, even when the lookup
							// throws.
							StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
							RecyclerHostView.addChangeCallbackMethod =
									(RecyclerHostView.systemPropertiesClass != null ? RecyclerHostView.systemPropertiesClass.getDeclaredMethod("addChangeCallback", new Class[] {
											Runnable.class }) : null);
						}
						final Method method = RecyclerHostView.addChangeCallbackMethod;
						if(method != null) {
							method.invoke(null, callback);
						}
					} catch (final Throwable ignore) {
						// Do nothing...
					}
					StrictMode.setVmPolicy(vmPolicy);
				}
				final HostViewSet views = RecyclerHostView.attachedViews;
				// The attached-view set is static and shared, so adds are made under its lock.
				synchronized(views) {
					views.add(view);
				}
			}
			return Unit.INSTANCE;
		case 1:
			final Boolean value = (Boolean) this.view.booleanState.getValue();
			// Unboxes the stored value, so a null state throws.
			return(value.booleanValue());
		case 2:
			final LocaleList locales = this.view.getConfiguration().getLocales();
			LocaleListWrapper wrappers = new LocaleListWrapper(new LocaleListAdapter(locales));
			// An empty configuration list is replaced by the system default list, so the snapshot
			// is empty only if both lists are empty.
			if(locales.isEmpty()) {
				final LocaleList fallbackLocales = LocaleList.getDefault();
				wrappers = new LocaleListWrapper(new LocaleListAdapter(fallbackLocales));
			}
			final int size = wrappers.size();
			final ArrayList<LocaleItem> items = new ArrayList<LocaleItem>(size);

			for (int i = 0; i < size; i++) {
				items.add(new LocaleItem(Objects.requireNonNull(wrappers.get(i))));
			}

			return new LocaleSnapshot(items);
		case 3:
			final MotionEvent ev = this.view.previousMotionEvent;

			if(ev != null) {
				final boolean isScroll =
						CollectionHelpers.setOf(new Integer[] {
								MotionEvent.ACTION_HOVER_MOVE,
								MotionEvent.ACTION_SCROLL,
								MotionEvent.ACTION_HOVER_ENTER }).contains(ev.getActionMasked());
				final MotionEvent ev1 = this.view.previousMotionEvent;
				// Button state 0 means no mouse button is held; when both tests pass, the hover
				// time is stamped and motionRunnable is posted.
				final boolean isNotSelecting = ev1 != null && ev1.getButtonState() == 0;

				if(isScroll && isNotSelecting) {
					this.view.lastHoverTimeMs = SystemClock.uptimeMillis();
					this.view.post(this.view.motionRunnable);
				}
			}
			// Runs whether or not the event qualified, and also when there is no previous event.
			this.view.pendingCallback.invoke();
			return Unit.INSTANCE;
		default:
			final ViewGroup group = this.view.childContainer;
			if(group != null) {
				for(int i = 0, j = group.getChildCount(); i < j; ++i) {
					final View child = group.getChildAt(i);
					final RectAdjuster view = (child instanceof RectAdjuster ? (RectAdjuster)child : null);
					if(view != null && view.isLayoutRequested()) {
						// Laying out at its current bounds serves the pending request without
						// moving the child; children of other types are skipped.
						view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
					}
				}
			}
			return Unit.INSTANCE;
		}
	}
}

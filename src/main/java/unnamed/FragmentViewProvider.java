package unnamed;

import android.view.View;

public final class FragmentViewProvider extends ChildViewSource {
    public final HostFragment fragment;

    public FragmentViewProvider(HostFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must already have a view. Otherwise throwIllegalState is called, and null is
     * returned only if it comes back.
     */
    @Override
    public final View getViewAt(int viewId) {
        HostFragment fragment = this.fragment;
        View mView = fragment.mView;
        if (mView != null) {
            return mView.findViewById(viewId);
        }
        ResultCallback3.throwIllegalState(DpUtils.concat("Fragment ", fragment, " does not have a view"));
        return null;
    }

    /**
     * Tells callers whether getViewAt can succeed.
     */
    @Override
    public final boolean hasContent() {
        return this.fragment.mView != null;
    }
}

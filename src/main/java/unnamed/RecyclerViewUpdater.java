/*
 * Requests a layout pass for one RecyclerView, either by posting its runnable i for the next
 * animation frame or by setting e0 and calling requestLayout.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewUpdater {
   public final RecyclerView recyclerView;

   public RecyclerViewUpdater(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   public final void scheduleLayout() {
      RecyclerView view = this.recyclerView;
      // The post path is taken only when both U and T are set.
      if (view.U && view.T) {
         LayoutRunnable updateRunnable = view.i;
         WeakHashMap viewMap = ViewStore.viewMap;
         view.postOnAnimation(updateRunnable);
      } else {
         view.e0 = true;
         view.requestLayout();
      }
   }
}

/*
 * Adapts a four-argument callback to one of two EternalPlayListView handlers, chosen by the index
 * given at construction, always passing the bound view first.
 */
package unnamed;

import expo.modules.eternalplaylist.EternalPlayListView;

import kotlin.jvm.functions.Function4;

public final class PlayListLambda implements Function4 {
  public final int index;

  public final EternalPlayListView view;

  public PlayListLambda(EternalPlayListView view, int index) {
    this.index = index;
    this.view = view;
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3, Object p4) {
    // Index 0 forwards to onCardAction and any other index to onFlingCardOpen; the fourth argument
    // must be a non-null Long, or the cast or unboxing throws.
    switch (this.index) {
      case 0:
        String id = (String) p1;
        String metadata = (String) p2;
        String prompt = (String) p3;
        long durationMs = ((Long) p4).longValue();
        return EternalPlayListView.onCardAction(this.view, id, metadata, prompt, durationMs);
      default:
        String id2 = (String) p1;
        String title = (String) p2;
        String ytUrl = (String) p3;
        long flingTs = ((Long) p4).longValue();
        return EternalPlayListView.onFlingCardOpen(this.view, id2, title, ytUrl, flingTs);
    }
  }
}

/*
 * One Function1 class whose kind picks among several callbacks that all share the given ValueRef.
 * Some cases store the visited item in ref.value, one collects layout nodes into a list kept
 * there, and others compare the item with ref.value by identity.
 */
package unnamed;

import com.swmansion.rnscreens.ScreenStackFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Function1 {
  public final int kind;
  public final ValueRef ref;

  public FilterPredicate(int kind, ValueRef ref) {
    this.kind = kind;
    this.ref = ref;
  }

  @Override
  public final Object invoke(Object o) {
    int kind = this.kind;
    // result stays false unless a case sets it, so cases 1 and 3 return false after storing and
    // true after skipping.
    boolean result = false;
    ValueRef ref = this.ref;
    switch (kind) {
      case 0:
        ref.value = (CapturedTarget) o;
        return Boolean.TRUE;
      case 1:
        {
          WorkItem item = (WorkItem) o;
          // Only a "waiting" item is captured; any other status leaves ref untouched and returns
          // true.
          if (Equality.areEqual(item.getStatus(), "waiting")) {
            ref.value = item;
          } else {
            result = true;
          }
          return result;
        }
      case 2:
        {
          CandidateNode node = (CandidateNode) o;
          Object current = ref.value;
          // Keeps only the first candidate seen, since a stored value is never overwritten.
          if (current == null && node.isCandidate) {
            ref.value = node;
          }
          return Boolean.TRUE;
        }
      case 3:
        {
          TreeNode node = (TreeNode) o;
          if (((AttachableNode) node).node.isAttached) {
            ref.value = node;
          } else {
            result = true;
          }
          return result;
        }
      case 4:
        {
          TreeNode node = (TreeNode) o;
          LayoutNodeRef layoutNode = ((LayoutTreeNode) node).layoutNode;
          // The list is created on the first call and grown on later ones, so ref ends up holding
          // every layout node visited.
          List list = (List) ref.value;
          if (list != null) {
            list.add(layoutNode);
          } else {
            list = ListFactory.mutableListOf(new LayoutNodeRef[]{layoutNode});
          }
          ref.value = list;
          return TraversalAction.SkipSubtreeAndContinueTraversal;
        }
      case 5:
        {
          ScreenStackFragment fragment = (ScreenStackFragment) o;
          // True only for a fragment other than the stored one for which a() also returns true.
          return fragment != ref.value && fragment.a();
        }
      case 6:
        {
          ScreenRecord screen = (ScreenRecord) o;
          // Identity comparison: true for any screen except the exact object held in ref.value.
          return screen != ref.value;
        }
      case 7:
        {
          ScreenRecord screen = (ScreenRecord) o;
          return screen != ref.value;
        }
      default:
        {
          CapturedItem item = (CapturedItem) o;
          ref.value = item;
          return Unit.INSTANCE;
        }
    }
  }
}

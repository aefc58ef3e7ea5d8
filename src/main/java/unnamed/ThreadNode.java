package unnamed;

public final class ThreadNode {
  // Shared node that carries no thread.
  public static final ThreadNode EMPTY = new ThreadNode(0);
  // The thread waiting on this node.
  public volatile Thread owner;
  // The next node in the list.
  public volatile ThreadNode next;

  public ThreadNode() {
    // Records the creating thread through NodeFieldAccess rather than assigning owner directly.
    NodeFieldAccess.INSTANCE.putThread(this, Thread.currentThread());
  }

  // Creates a node without setting its thread.
  public ThreadNode(int i) {}
}

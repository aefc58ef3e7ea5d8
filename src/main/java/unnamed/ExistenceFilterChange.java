/*
 * Remote change carrying a target id and the membership filter reported for it, with a readable
 * toString.
 */
package unnamed;

public final class ExistenceFilterChange extends RemoteChange {
  public final int targetId;
  public final MembershipFilter existenceFilter;

  public ExistenceFilterChange(int targetId, MembershipFilter existenceFilter) {
    this.targetId = targetId;
    this.existenceFilter = existenceFilter;
  }

  @Override
  public final String toString() {
    return "ExistenceFilterWatchChange{"
        + "targetId="
        + targetId
        + ", existenceFilter="
        + existenceFilter
        + '}';
  }
}

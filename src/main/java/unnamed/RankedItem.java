package unnamed;

public abstract class RankedItem {

  public final String name;
  public final boolean enabled;

  public RankedItem(String name, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
  }

  @Override
  public final String toString() {
    return this.getName();
  }

  /**
   * Compares the registered ranks of this item and another one.
   * @param otherDecorator The other item to compare to.
   * @return 0 for the same item, the rank difference, or null if a rank is missing or both ranks are equal.
   */
  public Integer compareRank(RankedItem otherDecorator) {
    RankTable ranks = RankRegistry.ranks;
    if (this == otherDecorator) {
      return 0;
    }
    // Ranks are looked up by identity of this item in the shared RankRegistry table.
    Integer rank = (Integer) ranks.get(this);
    Integer otherRank = (Integer) ranks.get(otherDecorator);
    // Distinct items with equal ranks return null, not 0. For example, ranks 5 and 2 give 3.
    if (rank != null && otherRank != null && !rank.equals(otherRank)) {
      return rank.intValue() - otherRank.intValue();
    }
    return null;
  }

  public String getName() {
    return name;
  }
  
  public RankedItem unwrap() {
  	return this;
  }
}

/*
 * Two sort directions, each carrying an Identifier built from its lowercase name.
 */
package unnamed;

public enum SortOrder {
    ASCENDING(Identifiers.of("ascending")),
    DESCENDING(Identifiers.of("descending"));

    public final Identifier label;

	private SortOrder(Identifier identifier) {
		this.label = identifier;
	}
}

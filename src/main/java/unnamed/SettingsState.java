/*
 * Holds the version list 2, 1, 5 and five flags that all start true; version and locked cannot
 * change after construction.
 */
package unnamed;

public final class SettingsState {
    public final ValueList version;
    public boolean enabled;
    public boolean visible;
    public final boolean locked;
    public boolean pending;
    public boolean dirty;

	public SettingsState() {
        this.version = ValueList.of(2, 1, 5);
		this.enabled = true;
		this.visible = true;
        this.locked = true;
        this.pending = true;
        this.dirty = true;
    }
}

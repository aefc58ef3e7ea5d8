/*
 * An immutable value object that holds an animation's name, enabled flag, repeat flag and duration
 * in milliseconds, copied from a builder when it is constructed. Two configs are equal only when
 * they are of exactly this class and all four fields match. The name must be non-null, because
 * both equals and hashCode call methods on it.
 */
package unnamed;

public final class AnimationConfig {
	public final boolean enabled;
	public final String name;
	public final boolean repeating;
	public final long durationMillis;

	public AnimationConfig(AnimationConfigBuilder builder) {
		this.name = builder.name;
		this.enabled = builder.enabled;
		this.repeating = builder.repeating;
		this.durationMillis = builder.durationMillis;
	}

	@Override
	public final boolean equals(Object other) {
		if(this == other) {
			return true;
		}

		if(other == null) {
			return false;
		}

		if(AnimationConfig.class != other.getClass()) {
			return false;
		}

		AnimationConfig config = (AnimationConfig) other;
		if(this.enabled != config.enabled) {
			return false;
		}

		if(this.repeating != config.repeating) {
			return false;
		}

		if(this.durationMillis != config.durationMillis) {
			return false;
		}

		if(!this.name.equals(config.name)) {
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode() {
		// The fields are folded in the same order equals checks them, using the usual multiplier
		// of 31 (0x1F) at each step.
		int result = ((this.name.hashCode() * 0x1F + (this.enabled ? 1 : 0)) * 0x1F + (this.repeating ? 1 : 0)) * 0x1F;
		// The 64-bit duration is reduced to 32 bits by XORing its high half onto its low half. For
		// example, a duration of 1000 has no high bits, so it adds 1000. The total is then
		// multiplied by 31 once more.
		return (result + (int)(this.durationMillis ^ this.durationMillis >>> 0x20)) * 0x1F;
	}

	@Override
	public final String toString() {
		throw null;
	}
}

/*
 * Value class for one log entry, with a timestamp, a message and optional code, level, duration,
 * update id, asset id and stack trace. toJson always writes the four core fields, adds duration
 * and the two ids only when non-null, and adds the stack trace only when non-empty. equals,
 * hashCode and toString cover all eight fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdatesLogEntry {

	public final long timestamp;
	public final String message;
	public final String code;
	public final String level;
	public final Long duration;
	public final String updateId;
	public final String assetId;
	public final List stacktrace;

	public UpdatesLogEntry(
		long timestamp,
		String message,
		String code,
		String level,
		Long duration,
		String updateId,
		String assetId,
		ArrayList stacktrace) {
		this.timestamp = timestamp;
		this.message = message;
		this.code = code;
		this.level = level;
		this.duration = duration;
		this.updateId = updateId;
		this.assetId = assetId;
		this.stacktrace = stacktrace;
	}

	public final String toJson() {
		try {
			// The four core fields are gathered into a map and passed to the JSONObject
			// constructor, with the timestamp boxed as a Long.
			Pair[] pairs = new Pair[4];
			pairs[0] = new Pair<>("timestamp", this.timestamp);
			pairs[1] = new Pair<>("message", this.message);
			pairs[2] = new Pair<>("code", this.code);
			pairs[3] = new Pair<>("level", this.level);
			Map map = MapsKt.mapOf(pairs);

			JSONObject jsonObj = new JSONObject(map);

			Long l = this.duration;
			if (l != null) {
				jsonObj.put("duration", l.longValue());
			}
			String str = this.updateId;
			if (str != null) {
				jsonObj.put("updateId", str);
			}
			String str2 = this.assetId;
			if (str2 != null) {
				jsonObj.put("assetId", str2);
			}
			Collection list = (Collection) this.stacktrace;
			// An empty stack trace is left out just like a null one, so the JSON can't tell them
			// apart, although equals can.
			if (list != null && !list.isEmpty()) {
				JSONArray stacktraceArray = new JSONArray(list);
				jsonObj.put("stacktrace", stacktraceArray);
			}
			String string = jsonObj.toString();
			return string;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UpdatesLogEntry)) {
			return false;
		}
		UpdatesLogEntry other = (UpdatesLogEntry) obj;
		// message is compared with its own equals, so it must be non-null on this side; the
		// nullable fields go through areEqual.
		return this.timestamp == other.timestamp && this.message.equals(other.message) && Intrinsics.areEqual(this.code, other.code) &&
			Intrinsics.areEqual(this.level, other.level) &&
			Intrinsics.areEqual(this.duration, other.duration) &&
			Intrinsics.areEqual(this.updateId, other.updateId) &&
			Intrinsics.areEqual(this.assetId, other.assetId) &&
			Intrinsics.areEqual(this.stacktrace, other.stacktrace);
	}

	@Override
	public final int hashCode() {
		int combined = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.timestamp) * 31, 31, this.message), 31, this.code), 31, this.level);
		Long l = this.duration;
		// After the first four fields, each nullable field adds its hash, or 0 for null, and the
		// sum is multiplied by 31. Example: with duration, both ids and the stack trace all null,
		// the result is combined × 29791, that is combined × 31³.
		int result = (combined + (l == null ? 0 : l.hashCode())) * 31;
		String str = this.updateId;
		int result2 = (result + (str == null ? 0 : str.hashCode())) * 31;
		String str2 = this.assetId;
		int result3 = (result2 + (str2 == null ? 0 : str2.hashCode())) * 31;
		List list = this.stacktrace;
		return result3 + (list != null ? list.hashCode() : 0);
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("UpdatesLogEntry(timestamp=");
		builder.append(this.timestamp);
		builder.append(", message=");
		builder.append(this.message);
		builder.append(", code=").append(this.code).append(", level=").append(this.level);
		return builder.append(", duration=").append(this.duration).append(", updateId=").append(this.updateId).append(", assetId=").append(this.assetId)
			.append(", stacktrace=").append(this.stacktrace).append(")").toString();
	}

	// Rethrows checked exceptions (such as JSONException) without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the throwable passed in is thrown as it is,
		// whatever its type.
		throw (T) thrown;
	}
}

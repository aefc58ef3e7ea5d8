/*
 * Immutable snapshot of a playback position: the media item and period, the position and content
 * position in milliseconds, and the ad group and ad index, where -1 means no ad. It converts to
 * and from an Android Bundle under one-character keys and leaves out default values for bundle
 * versions 3 and up. It can also produce a copy with some fields reset to defaults. equals
 * compares every field, while isSamePositionAs ignores the two uid objects, which are never
 * written to a bundle.
 */
package unnamed;

import android.os.Bundle;
import androidx.media3.common.MediaItem;
import com.google.common.base.Preconditions;

import java.util.Objects;

public final class PositionInfo {

    /**
     * Not serialized; fromBundle always sets it to null, so a bundle round trip loses it, as it
     * does periodUid.
     */
    public final Object uid;


    public final int mediaItemIndex;

    public final MediaItem mediaItem;


    public final Object periodUid;


    public final int periodIndex;


    public final long positionMs;


    public final long contentPositionMs;


    public final int adGroupIndex;


    public final int adIndexInGroup;

    public PositionInfo(
            Object uid,
            int mediaItemIndex,
            MediaItem mediaItem,
            Object periodUid,
            int periodIndex,
            long positionMs,
            long contentPositionMs,
            int adGroupIndex,
            int adIndexInGroup) {
        // Both indices must be non-negative or Preconditions throws IllegalArgumentException,
        // which is why fromBundle clamps them.
        Preconditions.checkArgument(mediaItemIndex >= 0);
        Preconditions.checkArgument(periodIndex >= 0);
        this.uid = uid;
        this.mediaItemIndex = mediaItemIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInGroup = adIndexInGroup;
    }

    /**
     * Compares everything except uid and periodUid, and compares mediaItem through Objects.equals,
     * so two null items match.
     */
    public boolean isSamePositionAs(PositionInfo otherPositionInfo) {
        return this.mediaItemIndex == otherPositionInfo.mediaItemIndex
                && this.periodIndex == otherPositionInfo.periodIndex
                && this.positionMs == otherPositionInfo.positionMs
                && this.contentPositionMs == otherPositionInfo.contentPositionMs
                && this.adGroupIndex == otherPositionInfo.adGroupIndex
                && this.adIndexInGroup == otherPositionInfo.adIndexInGroup
                && Objects.equals(this.mediaItem, otherPositionInfo.mediaItem);
    }


    /**
     * A true flag keeps its group of fields and a false flag resets it. excludePosition keeps
     * mediaItem, both positions and the ad indices; excludeMediaIndices keeps mediaItemIndex and
     * periodIndex. For example, (false, true) keeps the indices but yields a null mediaItem,
     * positions of 0 and ad indices of -1. uid and periodUid are always carried over.
     */
    public PositionInfo copyWithFlags(boolean excludePosition, boolean excludeMediaIndices) {
        if (excludePosition && excludeMediaIndices) {
            // Nothing would change, so the same instance is returned instead of a copy.
            return this;
        }

        int newMediaItemIndex = excludeMediaIndices ? mediaItemIndex : 0;
        MediaItem newMediaItem = excludePosition ? mediaItem : null;
        int newPeriodIndex = excludeMediaIndices ? periodIndex : 0;
        long newPositionMs = excludePosition ? positionMs : 0;
        long newContentPositionMs = excludePosition ? contentPositionMs : 0;
        int newAdGroupIndex = excludePosition ? adGroupIndex : -1;
        int newAdIndexInGroup = excludePosition ? adIndexInGroup : -1;
        return new PositionInfo(
                uid,
                newMediaItemIndex,
                newMediaItem,
                periodUid,
                newPeriodIndex,
                newPositionMs,
                newContentPositionMs,
                newAdGroupIndex,
                newAdIndexInGroup);
    }

    public Bundle toBundle(int bundleConfigurationVersion) {
        Bundle bundle = new Bundle();
        // Versions below 3 write every index and position. From version 3 on, a zero value is left
        // out, because fromBundle reads a missing key as 0.
        if (bundleConfigurationVersion < 3 || mediaItemIndex != 0) {
            bundle.putInt(FIELD_MEDIA_ITEM_INDEX, mediaItemIndex);
        }
        if (mediaItem != null) {
            bundle.putBundle(FIELD_MEDIA_ITEM, mediaItem.toBundle());
        }
        if (bundleConfigurationVersion < 3 || periodIndex != 0) {
            bundle.putInt(FIELD_PERIOD_INDEX, periodIndex);
        }
        if (bundleConfigurationVersion < 3 || positionMs != 0) {
            bundle.putLong(FIELD_POSITION_MS, positionMs);
        }
        if (bundleConfigurationVersion < 3 || contentPositionMs != 0) {
            bundle.putLong(FIELD_CONTENT_POSITION_MS, contentPositionMs);
        }
        // Ad indices are written only when set, since -1 is the default that fromBundle uses for a
        // missing key.
        if (adGroupIndex != -1) {
            bundle.putInt(FIELD_AD_GROUP_INDEX, adGroupIndex);
        }
        if (adIndexInGroup != -1) {
            bundle.putInt(FIELD_AD_INDEX_IN_GROUP, adIndexInGroup);
        }
        return bundle;
    }

    public static PositionInfo fromBundle(Bundle bundle) {
        // Math.max stops a negative stored index from failing the constructor's non-negative
        // check.
        int mediaItemIndex = Math.max(0, bundle.getInt(FIELD_MEDIA_ITEM_INDEX, /* defaultValue= */ 0));
        Bundle mediaItemBundle = bundle.getBundle(FIELD_MEDIA_ITEM);
        MediaItem mediaItem =
                mediaItemBundle == null ? null : MediaItem.fromBundle(mediaItemBundle);
        int periodIndex = Math.max(0, bundle.getInt(FIELD_PERIOD_INDEX, /* defaultValue= */ 0));
        long positionMs = bundle.getLong(FIELD_POSITION_MS, /* defaultValue= */ 0);
        long contentPositionMs = bundle.getLong(FIELD_CONTENT_POSITION_MS, /* defaultValue= */ 0);
        int adGroupIndex = bundle.getInt(FIELD_AD_GROUP_INDEX, /* defaultValue= */ -1);
        int adIndexInGroup = bundle.getInt(FIELD_AD_INDEX_IN_GROUP, /* defaultValue= */ -1);
        return new PositionInfo(
                /* uid= */ null,
                mediaItemIndex,
                mediaItem,
                /* periodUid= */ null,
                periodIndex,
                positionMs,
                contentPositionMs,
                adGroupIndex,
                adIndexInGroup);
    }

    /**
     * Base-36 renderings of 0 to 6 give the one-character keys "0" through "6", and toBundle and
     * fromBundle must share them.
     */
    public static final String FIELD_MEDIA_ITEM_INDEX =
            Integer.toString(0, 36);
    public static final String FIELD_MEDIA_ITEM =
            Integer.toString(1, 36);
    public static final String FIELD_PERIOD_INDEX =
            Integer.toString(2, 36);
    public static final String FIELD_POSITION_MS =
            Integer.toString(3, 36);
    public static final String FIELD_CONTENT_POSITION_MS =
            Integer.toString(4, 36);
    public static final String FIELD_AD_GROUP_INDEX =
            Integer.toString(5, 36);
    public static final String FIELD_AD_INDEX_IN_GROUP =
            Integer.toString(6, 36);


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class rather than a subclass, then adds the uid comparisons to
        // isSamePositionAs.
        if (o == null || PositionInfo.class != o.getClass()) {
            return false;
        }
        PositionInfo that = (PositionInfo) o;
        return isSamePositionAs(that)
                && Objects.equals(uid, that.uid)
                && Objects.equals(periodUid, that.periodUid);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects hash alike.
        return Objects.hash(
                uid,
                mediaItemIndex,
                mediaItem,
                periodUid,
                periodIndex,
                positionMs,
                contentPositionMs,
                adGroupIndex,
                adIndexInGroup);
    }

    @Override
    public String toString() {
        String result = "mediaItem=" + mediaItemIndex + ", period=" + periodIndex + ", pos=" + positionMs;
        // Ad details are appended only when the position is inside an ad group.
        if (adGroupIndex == -1) {
            return result;
        }
        return result
                + ", contentPos="
                + contentPositionMs
                + ", adGroup="
                + adGroupIndex
                + ""
                + adIndexInGroup;
    }
}

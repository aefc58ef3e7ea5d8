/*
 * An immutable value object holding eighteen fields: identity strings, heading texts, card and
 * option lists, status and message, filter state, an optional creator banner, character cards and
 * an optional layout. equals, hashCode and toString each cover all eighteen fields in declaration
 * order. A field added to the constructor has to be added to all three, or equality, hashing and
 * printing drift apart.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayRow {
    public final String key;
    public final String kind;
    public final String sectionKey;
    public final String title;
    public final String titleAccessibilityLabel;
    public final String iconUrl;
    /**
     * A raw ArrayList compared with ArrayList.equals, so both the element order and the equality
     * of each element count.
     */
    public final ArrayList cards;
    public final String status;
    public final String message;
    public final boolean showHint;
    public final ArrayList options;
    public final String activeCategory;
    public final boolean filterEnabled;
    public final String filterAccessibilityLabel;
    public final int filterCount;
    /**
     * Nullable: equals compares it with Intrinsics.areEqual and hashCode uses 0 in its place when
     * it is null.
     */
    public final CreatorBanner creatorBanner;
    public final List characterCards;
    /**
     * Nullable too, and handled like creatorBanner in equals and hashCode.
     */
    public final PlayLayout layout;

    /**
     * Stores the arguments as given, with no copying or checks; the lists stay shared with the
     * caller, so later changes to them change this row's equality and hash.
     */
    public PlayRow(String key, String kind, String sectionKey, String title, String titleAccessibilityLabel, String iconUrl, ArrayList cards, String status, String message, boolean showHint, ArrayList options, String activeCategory, boolean filterEnabled, String filterAccessibilityLabel, int filterCount, CreatorBanner creatorBanner, List characterCards, PlayLayout layout) {
        this.key = key;
        this.kind = kind;
        this.sectionKey = sectionKey;
        this.title = title;
        this.titleAccessibilityLabel = titleAccessibilityLabel;
        this.iconUrl = iconUrl;
        this.cards = cards;
        this.status = status;
        this.message = message;
        this.showHint = showHint;
        this.options = options;
        this.activeCategory = activeCategory;
        this.filterEnabled = filterEnabled;
        this.filterAccessibilityLabel = filterAccessibilityLabel;
        this.filterCount = filterCount;
        this.creatorBanner = creatorBanner;
        this.characterCards = characterCards;
        this.layout = layout;
    }

    /**
     * Every field except creatorBanner and layout is compared by calling equals on this row's
     * value. A null in any of those fields throws NullPointerException once the && chain reaches
     * it, and the chain stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayRow)) return false;
        PlayRow row = (PlayRow) other;
        return key.equals(row.key) && kind.equals(row.kind) && sectionKey.equals(row.sectionKey) && title.equals(row.title) && titleAccessibilityLabel.equals(row.titleAccessibilityLabel) && iconUrl.equals(row.iconUrl) && cards.equals(row.cards) && status.equals(row.status) && message.equals(row.message) && showHint == row.showHint && options.equals(row.options) && activeCategory.equals(row.activeCategory) && filterEnabled == row.filterEnabled && filterAccessibilityLabel.equals(row.filterAccessibilityLabel) && filterCount == row.filterCount && Intrinsics.areEqual(creatorBanner, row.creatorBanner) && characterCards.equals(row.characterCards) && Intrinsics.areEqual(layout, row.layout);
    }

    /**
     * Folds the fields in declaration order with multiplier 31, starting from key.hashCode() * 31.
     * Each HashCombiner.combine step takes the running hash and the next field. Booleans go
     * through combineBoolean, filterCount through StringJoin.hashStep and characterCards through
     * combineList. key, cards and options have hashCode called on them directly, so a null there
     * throws.
     */
    @Override
    public final int hashCode() {
        int hash = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(key.hashCode() * 31, 31, kind), 31, sectionKey), 31, title), 31, titleAccessibilityLabel), 31, iconUrl);
        int hash2 = HashCombiner.combineBoolean(HashCombiner.combine(HashCombiner.combine((cards.hashCode() + hash) * 31, 31, status), 31, message), 31, showHint);
        int hash3 = HashCombiner.combine(HashCombiner.combineBoolean(HashCombiner.combine((options.hashCode() + hash2) * 31, 31, activeCategory), 31, filterEnabled), 31, filterAccessibilityLabel);
        int hash4 = StringJoin.hashStep(filterCount, hash3, 31);
        CreatorBanner banner = this.creatorBanner;
        // A null creatorBanner adds 0 before characterCards is folded in; layout is added last the
        // same way.
        int hash5 = HashCombiner.combineList((hash4 + (banner == null ? 0 : banner.hashCode())) * 31, 31, characterCards);
        PlayLayout rowLayout = this.layout;
        return hash5 + (rowLayout != null ? rowLayout.hashCode() : 0);
    }

    /**
     * Builds PlayRow(key=…, kind=…, …, layout=…) from label and value pieces passed in alternating
     * order. The first six values go through DpUtils helpers and the rest through
     * StringBuilder.append, which writes null for a null banner or layout.
     */
    @Override
    public final String toString() {
        StringBuilder append = DpUtils.startBuilder("PlayRow(key=", this.key, ", kind=", this.kind, ", sectionKey=");
        DpUtils.appendFields(append, this.sectionKey, ", title=", this.title, ", titleAccessibilityLabel=");
        DpUtils.appendFields(append, this.titleAccessibilityLabel, ", iconUrl=", this.iconUrl, ", cards=");
        append.append(this.cards);
        append.append(", status=");
        append.append(this.status);
        append.append(", message=");
        append.append(this.message);
        append.append(", showHint=");
        append.append(this.showHint);
        append.append(", options=");
        append.append(this.options);
        append.append(", activeCategory=");
        append.append(this.activeCategory);
        append.append(", filterEnabled=");
        append.append(this.filterEnabled);
        append.append(", filterAccessibilityLabel=");
        append.append(this.filterAccessibilityLabel);
        append.append(", filterCount=");
        append.append(this.filterCount);
        append.append(", creatorBanner=");
        append.append(this.creatorBanner);
        append.append(", characterCards=");
        append.append(this.characterCards);
        append.append(", layout=");
        append.append(this.layout);
        append.append(")");
        return append.toString();
    }
}

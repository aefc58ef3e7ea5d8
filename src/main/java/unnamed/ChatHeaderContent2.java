/*
 * Immutable value holding what a chat header is drawn from: texts, avatar and badge links, state
 * flags, layout insets, a back button, a list of action buttons and optional media-episode data.
 * Equality, hashing and the text form all walk the fields in constructor order, so adding a field
 * means changing the constructor and all three methods together. sessionKey, back, actions and
 * avatarKind are dereferenced without a null check in equals or hashCode, so they are treated as
 * required; the other reference fields may be null.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatHeaderContent2 {
    public final List<ButtonModel> actions;
    public final ButtonModel back;
    public final String hint;
    public final String initials;
    public final double insetLeft;
    public final double insetRight;
    public final boolean integrated;
    public final double safeTop;
    public final boolean loading;
    public final boolean isPrivate;
    public final boolean hideBack;
    public final boolean exclusive;
    public final boolean disabled;
    public final String vipKind;
    public final String title;
    public final String avatarURL;
    public final String subtitle;
    public final String vibe;
    public final String sessionKey;
    public final String badgeURL;
    public final boolean regular;
    public final String profileLabel;
    public final String avatarKind;
    public final boolean sharedSurface;
    public final String mediaRoomKey;
    public final EpisodeInfo mediaProcessing;
    public final HeaderFlingEpisodes flingEpisode;

    /**
     * Arguments are positional and do not follow field declaration order. str to str6 are
     * sessionKey, title, subtitle, avatarURL, badgeURL and vibe. z to z5 are exclusive, isPrivate,
     * loading, disabled and integrated, and d is safeTop. str7 is profileLabel; str8 to str11 are
     * hint, initials, vipKind and avatarKind. z6 is sharedSurface and str12 is mediaRoomKey. z7
     * and z8 are regular and hideBack, and d2 and d3 are the left and right insets.
     */
    public ChatHeaderContent2(String str, String str2, String str3, String str4, String str5, String str6, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, double d, ButtonModel buttonModel, String str7, List<ButtonModel> list, String str8, String str9, String str10, String str11, boolean z6, String str12, EpisodeInfo episodeInfo, HeaderFlingEpisodes flingEpisode2, boolean z7, boolean z8, double d2, double d3) {
        this.sessionKey = str;
        this.title = str2;
        this.subtitle = str3;
        this.avatarURL = str4;
        this.badgeURL = str5;
        this.vibe = str6;
        this.exclusive = z;
        this.isPrivate = z2;
        this.loading = z3;
        this.disabled = z4;
        this.integrated = z5;
        this.safeTop = d;
        this.back = buttonModel;
        this.profileLabel = str7;
        this.actions = list;
        this.hint = str8;
        this.initials = str9;
        this.vipKind = str10;
        this.avatarKind = str11;
        this.sharedSurface = z6;
        this.mediaRoomKey = str12;
        this.mediaProcessing = episodeInfo;
        this.flingEpisode = flingEpisode2;
        this.regular = z7;
        this.hideBack = z8;
        this.insetLeft = d2;
        this.insetRight = d3;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same-instance check lets a header compared with itself skip all 27 field
        // comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatHeaderContent2)) {
            return false;
        }
        ChatHeaderContent2 chatHeaderContent2 = (ChatHeaderContent2) obj;
        // Doubles go through Double.compare rather than ==, so two headers whose safeTop is NaN
        // are equal, while 0.0 and -0.0 insets differ. Nullable references use
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(this.sessionKey, chatHeaderContent2.sessionKey) || !Intrinsics.areEqual(this.title, chatHeaderContent2.title) || !Intrinsics.areEqual(this.subtitle, chatHeaderContent2.subtitle) || !Intrinsics.areEqual(this.avatarURL, chatHeaderContent2.avatarURL) || !Intrinsics.areEqual(this.badgeURL, chatHeaderContent2.badgeURL) || !Intrinsics.areEqual(this.vibe, chatHeaderContent2.vibe) || this.exclusive != chatHeaderContent2.exclusive || this.isPrivate != chatHeaderContent2.isPrivate || this.loading != chatHeaderContent2.loading || this.disabled != chatHeaderContent2.disabled || this.integrated != chatHeaderContent2.integrated || Double.compare(this.safeTop, chatHeaderContent2.safeTop) != 0 || !this.back.equals(chatHeaderContent2.back) || !Intrinsics.areEqual(this.profileLabel, chatHeaderContent2.profileLabel) || !this.actions.equals(chatHeaderContent2.actions) || !Intrinsics.areEqual(this.hint, chatHeaderContent2.hint) || !Intrinsics.areEqual(this.initials, chatHeaderContent2.initials) || !Intrinsics.areEqual(this.vipKind, chatHeaderContent2.vipKind) || !this.avatarKind.equals(chatHeaderContent2.avatarKind) || this.sharedSurface != chatHeaderContent2.sharedSurface || !Intrinsics.areEqual(this.mediaRoomKey, chatHeaderContent2.mediaRoomKey) || !Intrinsics.areEqual(this.mediaProcessing, chatHeaderContent2.mediaProcessing) || !Intrinsics.areEqual(this.flingEpisode, chatHeaderContent2.flingEpisode) || this.regular != chatHeaderContent2.regular || this.hideBack != chatHeaderContent2.hideBack || Double.compare(this.insetLeft, chatHeaderContent2.insetLeft) != 0 || Double.compare(this.insetRight, chatHeaderContent2.insetRight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash follows the same field order as equals, multiplying by 31 between steps.
        // HashCombiner.combine folds in the fields it is given. Each nullable field handled inline
        // adds 0 when null; for example, a null subtitle makes this step (d + 0) * 31.
        int d = HashCombiner.combine(this.sessionKey.hashCode() * 31, 31, this.title);
        int i = 0;
        String str = this.subtitle;
        int hashCode = (d + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.avatarURL;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.badgeURL;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.vibe;
        int e = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine((hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31, 31, this.exclusive), 31, this.isPrivate), 31, this.loading), 31, this.disabled), 31, this.integrated);
        int b = HashCombiner.combine(e, 31, this.safeTop);
        int g = HashCombiner.combine(HashCombiner.combine((this.back.hashCode() + b) * 31, 31, this.profileLabel), 31, this.actions);
        String str5 = this.hint;
        int hashCode4 = (g + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.initials;
        int hashCode5 = (hashCode4 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.vipKind;
        int e2 = HashCombiner.combine(HashCombiner.combine((hashCode5 + (str7 == null ? 0 : str7.hashCode())) * 31, 31, this.avatarKind), 31, this.sharedSurface);
        String str8 = this.mediaRoomKey;
        int hashCode6 = (e2 + (str8 == null ? 0 : str8.hashCode())) * 31;
        EpisodeInfo episodeInfo = this.mediaProcessing;
        int hashCode7 = (hashCode6 + (episodeInfo == null ? 0 : episodeInfo.hashCode())) * 31;
        HeaderFlingEpisodes flingEpisode2 = this.flingEpisode;
        // i stays 0 when flingEpisode is null, the same null rule as the inline fields above.
        if (flingEpisode2 != null) {
            i = flingEpisode2.hashCode();
        }
        int e3 = HashCombiner.combine(HashCombiner.combine((hashCode7 + i) * 31, 31, this.regular), 31, this.hideBack);
        int b1 = HashCombiner.combine(e3, 31, this.insetLeft);
        // The last field, insetRight, is added without a trailing multiply by 31. Double.hashCode
        // uses the value's bits, matching the Double.compare test in equals, so 0.0 and -0.0 hash
        // apart just as they compare apart.
        return Double.hashCode(this.insetRight) + b1;
    }

    @Override
    public final String toString() {
        // The text form starts with the label ChatHeaderContent, not the class name, and names
        // isPrivate as private. The DpUtils helpers take label and value pieces in output order,
        // so reordering their arguments reorders the text.
        StringBuilder s = DpUtils.startBuilder("ChatHeaderContent(sessionKey=", this.sessionKey, ", title=", this.title, ", subtitle=");
        DpUtils.appendFields(s, this.subtitle, ", avatarURL=", this.avatarURL, ", badgeURL=");
        DpUtils.appendFields(s, this.badgeURL, ", vibe=", this.vibe, ", exclusive=");
        DpUtils.appendFlags(s, this.exclusive, ", private=", this.isPrivate, ", loading=");
        DpUtils.appendFlags(s, this.loading, ", disabled=", this.disabled, ", integrated=");
        s.append(this.integrated);
        s.append(", safeTop=");
        s.append(this.safeTop);
        s.append(", back=");
        s.append(this.back);
        s.append(", profileLabel=");
        s.append(this.profileLabel);
        s.append(", actions=");
        s.append(this.actions);
        s.append(", hint=");
        s.append(this.hint);
        // Here the label comes first because hint was appended by hand just above. The earlier
        // helper calls begin with a value whose label the previous call already wrote.
        DpUtils.appendFields(s, ", initials=", this.initials, ", vipKind=", this.vipKind);
        s.append(", avatarKind=");
        s.append(this.avatarKind);
        s.append(", sharedSurface=");
        s.append(this.sharedSurface);
        s.append(", mediaRoomKey=");
        s.append(this.mediaRoomKey);
        s.append(", mediaProcessing=");
        s.append(this.mediaProcessing);
        s.append(", flingEpisode=");
        s.append(this.flingEpisode);
        s.append(", regular=");
        s.append(this.regular);
        s.append(", hideBack=");
        s.append(this.hideBack);
        s.append(", insetLeft=");
        s.append(this.insetLeft);
        s.append(", insetRight=");
        s.append(this.insetRight);
        s.append(")");
        return s.toString();
    }
}

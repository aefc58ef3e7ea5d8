/*
 * Immutable value object holding one preview item's slug, cover URL, number and accessibility
 * labels, read flag and progress, with equals, hashCode and toString built from all six fields.
 */
package unnamed;

public final class PlayFlingPreview {
    public final String accessibilityLabel;
    public final String coverUrl;
    public final String numberLabel;
    public final double progress;
    public final boolean read;
    public final String slug;

    public PlayFlingPreview(String slug, String coverUrl, String numberLabel, String accessibilityLabel, boolean read, double progress) {
        this.slug = slug;
        this.coverUrl = coverUrl;
        this.numberLabel = numberLabel;
        this.accessibilityLabel = accessibilityLabel;
        this.read = read;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object o) {
        // Strings are compared with equals, so this object's four string fields must be non-null;
        // progress uses Double.compare, so two NaN progresses are equal while 0.0 and -0.0 are
        // not.
        if (this != o) {
            if (o instanceof PlayFlingPreview) {
                PlayFlingPreview playFlingPreview = (PlayFlingPreview) o;
                if (this.slug.equals(playFlingPreview.slug) && this.coverUrl.equals(playFlingPreview.coverUrl) && this.numberLabel.equals(playFlingPreview.numberLabel) && this.accessibilityLabel.equals(playFlingPreview.accessibilityLabel) && this.read == playFlingPreview.read && Double.compare(this.progress, playFlingPreview.progress) == 0) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the slug's hash times 31, folds in the other three strings and the read flag
        // through HashCombiner with 31 at each step, and then adds Double.hashCode(progress),
        // which matches the Double.compare test in equals.
        int n = this.slug.hashCode();
        return Double.hashCode(this.progress) + HashCombiner.combineBoolean(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(n * 31, 31, this.coverUrl), 31, this.numberLabel), 31, this.accessibilityLabel), 31, this.read);
    }

    @Override
    public final String toString() {
        String slug = this.slug;
        String coverUrl = this.coverUrl;
        String numberLabel = this.numberLabel;
        String accessibilityLabel = this.accessibilityLabel;
        boolean read = this.read;
        double progress = this.progress;
        // Builds a data-class style string that begins with "PlayFlingPreview(slug=" and ends with
        // the progress and a closing parenthesis.
        StringBuilder sb = new StringBuilder("PlayFlingPreview(slug=");
        sb.append(slug);
        sb.append(", coverUrl=");
        sb.append(coverUrl);
        sb.append(", numberLabel=");
        DpUtils.appendFields(sb, numberLabel, ", accessibilityLabel=", accessibilityLabel, ", read=");
        sb.append(read);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Value holding an image URL and a circle given by its center coordinates and diameter. Equality,
 * hash and text form cover all four fields.
 */
package unnamed;

public final class PlayCreatorAvatarFrame {
    public final double centerX;
    public final double centerY;
    public final double diameter;
    public final String imageUrl;

    public PlayCreatorAvatarFrame(String imageUrl, double centerX, double centerY, double diameter) {
        this.imageUrl = imageUrl;
        this.centerX = centerX;
        this.centerY = centerY;
        this.diameter = diameter;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Doubles are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0
            // differ, which matches Double.hashCode.
            return (obj instanceof PlayCreatorAvatarFrame) && this.imageUrl.equals(((PlayCreatorAvatarFrame) obj).imageUrl) && Double.compare(this.centerX, ((PlayCreatorAvatarFrame) obj).centerX) == 0 && Double.compare(this.centerY, ((PlayCreatorAvatarFrame) obj).centerY) == 0 && Double.compare(this.diameter, ((PlayCreatorAvatarFrame) obj).diameter) == 0;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the URL hash times 31, then centerX and centerY through mixDouble with multiplier
        // 31, and adds the diameter hash last.
        return Double.hashCode(this.diameter) + HashCombiner.mixDouble(this.centerY, HashCombiner.mixDouble(this.centerX, this.imageUrl.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PlayCreatorAvatarFrame(imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", centerX=");
        sb.append(this.centerX);
        HashCombiner.appendDouble(sb, ", centerY=", this.centerY, ", diameter=");
        return sb.append(this.diameter).append(")").toString();
    }
}

/*
 * Value object pairing a width and a height, equal only when both match.
 */
package unnamed;

public final class VideoFrameSize {
    public final int width;
    public final int height;

    public VideoFrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoFrameSize)) return false;
        VideoFrameSize other = (VideoFrameSize) obj;
        if (this.width != other.width) return false;
        return this.height == other.height;
    }

    /**
     * Combines the two as 31 * width + height, so 2 by 3 hashes to 65.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.width);
        result = result * 31;
        result = result + Integer.hashCode(this.height);
        return result;
    }

    @Override
    public String toString() {
        // Prints with the label PlayVideoFrame rather than the class name.
        return "PlayVideoFrame(width=" + this.width + ", height=" + this.height + ")";
    }
}

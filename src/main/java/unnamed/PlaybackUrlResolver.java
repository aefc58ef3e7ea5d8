package unnamed;

import android.net.Uri;

/**
 * Checks the texts and URLs of a room snapshot.
 */
public final class PlaybackUrlResolver {
    private PlaybackUrlResolver() {
    }

    /** Text without control characters other than tab and line breaks. */
    public static boolean isValidText(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') {
                return false;
            }
        }
        return true;
    }

    /**
     * An http(s) URL, or with allowLocal also a file:, content: or absolute path; anything else,
     * blank or absent gives null.
     */
    public static String normalizeUrl(String url, boolean allowLocal) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        String trimmed = url.trim();
        if (allowLocal && trimmed.startsWith("/")) {
            return trimmed;
        }
        String scheme = Uri.parse(trimmed).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)
                || (allowLocal && ("file".equals(scheme) || "content".equals(scheme)))) {
            return trimmed;
        }
        return null;
    }
}

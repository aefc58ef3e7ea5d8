package unnamed;

import android.graphics.Color;

/**
 * The chat screens' palette: light text on dark surfaces, a violet accent.
 */
public final class ChatColors {
    public static final int text = 0xFFF5F5F7;
    public static final int secondary = 0xB3FFFFFF;
    public static final int muted = 0x80FFFFFF;
    public static final int accent = 0xFFA78BFA;
    public static final int primary = 0xFFC4B5FD;
    public static final int surface = 0xFF1C1B22;
    public static final int chipSurface = 0x1FFFFFFF;
    public static final int warning = 0xFFF59E0B;
    public static final int danger = 0xFFEF4444;
    public static final int verified = 0xFF60A5FA;
    public static final int link = 0xFF93C5FD;
    public static final int outgoingBubble = 0xFF6D28D9;
    public static final int characterBubble = 0xFF2A2833;
    public static final int defaultBubble = 0xFF24232B;
    public static final int mediaBackground = 0xFF17161C;
    public static final int avatarBackground = 0xFF3F3D4A;
    public static final int hiddenBackground = 0x14FFFFFF;
    public static final int storyFill = 0xFF2E1F4F;
    public static final int storyStroke = 0x66A78BFA;
    public static final int storyText = 0xFFE9DDFF;
    public static final int photoTint = 0xFF1E3350;
    public static final int editorialTint = 0xFF3A2E1E;

    private ChatColors() {
    }

    /** White at the given opacity, 0 to 1: the translucent fills, strokes and texts. */
    public static int white(double alpha) {
        return Color.argb((int) Math.round(Math.max(0.0, Math.min(1.0, alpha)) * 255.0), 255, 255, 255);
    }

    /** A colour the JS side sends as "#RRGGBB" or "#AARRGGBB"; the text colour when it can't be read. */
    public static int parse(String hex) {
        try {
            return Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** The colour of an agent's vibe badge; the accent for a vibe without its own. */
    public static int vibeColor(String vibe) {
        switch (vibe) {
            case "flirty":
                return 0xFFF472B6;
            case "chill":
                return 0xFF34D399;
            case "mysterious":
                return 0xFF818CF8;
            default:
                return accent;
        }
    }
}

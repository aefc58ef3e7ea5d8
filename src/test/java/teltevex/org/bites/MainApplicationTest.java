/*
 * Checks the fonts registered while the application starts. Each .ttf and .otf file in
 * assets/fonts should go into React Native's font manager under its file name up to the last dot,
 * and other files should be passed over. A font the manager rejects should be logged and skipped
 * without stopping the rest. The shadow below makes the manager reject one file, and the test
 * reads the manager's private cache without triggering anything itself.
 */
package teltevex.org.bites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Typeface;

import com.facebook.react.common.assets.ReactFontManager;

import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainApplicationTest.ShadowFailingFontManager.class)
public class MainApplicationTest {
    // The platform makes a typeface of anything it can open, so registration fails only when the
    // font cannot be kept: here, Test-Broken.
    @Implements(ReactFontManager.class)
    public static class ShadowFailingFontManager {
        @RealObject
        private ReactFontManager realManager;

        @Implementation
        protected void addCustomFont(String fontFamily, Typeface font) {
            // Any other family reaches the real method; the @Direct reflector calls it past this
            // shadow, which would otherwise be entered again.
            if (fontFamily.equals("Test-Broken")) {
                throw new IllegalStateException("cannot keep " + fontFamily);
            }
            reflector(FontManagerReflector.class, realManager).addCustomFont(fontFamily, font);
        }
    }

    @ForType(ReactFontManager.class)
    interface FontManagerReflector {
        @Direct
        void addCustomFont(String fontFamily, Typeface font);
    }

    // assets/fonts holds the app's two fonts and, from src/test/assets, Test.Font.otf,
    // Test-Broken.ttf and Test-Notes.txt.
    @Test
    public void registersEachTtfAndOtfFontUnderItsNameBeforeTheLastDotAndSkipsOneThatFails() {
        Map<String, ?> fonts = ReflectionHelpers.getField(ReactFontManager.Companion.getInstance(), "customTypefaceCache");
        // A TreeSet sorts the keys into a fixed order. Test.Font.otf keeps the dot before its
        // extension, Test-Notes.txt is absent, and Test-Broken never got in.
        assertEquals("[MomoTrustSans-Medium, MomoTrustSans-Regular, Test.Font]", new TreeSet<>(fonts.keySet()).toString());
        assertEquals("Unable to register Test-Broken.ttf", ShadowLog.getLogsForTag("AppFonts").get(0).msg);
    }
}

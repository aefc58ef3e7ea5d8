/*
 * Static helpers for styling native views: unwrapping a JSON array, parsing color strings,
 * converting dp and sp to pixels, resolving image sources, building rounded background drawables
 * and applying a PlayTheme text style.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.facebook.react.common.assets.ReactFontManager;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ViewStyleUtils {
    public static final ArrayList toJsonObjectList(JSONArray array) throws JSONException {
        int length = array.length();
        ArrayList result = new ArrayList<>(length);
        // getJSONObject throws JSONException when an element is not an object, so one bad element
        // fails the whole conversion.
        for (int i = 0; i < length; i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }

    public static final int parseColor(String s) {
        // The rgb prefix test is case-sensitive. Other strings go to Color.parseColor, which
        // throws IllegalArgumentException for unknown colors.
        if (!StringsKt.startsWith(s, "rgb", false)) {
            return Color.parseColor(s);
        }
        // Takes the text between the first '(' and the last ')' and splits it on commas; for
        // example, "rgba(255, 0, 0, 0.5)" gives 255, 0, 0 and 0.5.
        Iterable parts = (Iterable) StringsKt.split(StringsKt.substringBeforeLast(StringsKt.substringAfter(s, '(', s), ')', s), new char[]{','}, false, 0);
        ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (String part : (Iterable<String>) parts) {
            values.add(Double.valueOf(Double.parseDouble(StringsKt.trim(part).toString())));
        }
        // Alpha is 255 unless a fourth value is present, which is scaled from the 0..1 range; for
        // example, 0.5 becomes 127. Fewer than three values make get throw.
        return Color.argb(values.size() == 4 ? (int) (((Number) values.get(3)).doubleValue() * 255.0) : 255,
                (int) ((Number) values.get(0)).doubleValue(), (int) ((Number) values.get(1)).doubleValue(),
                (int) ((Number) values.get(2)).doubleValue());
    }

    public static final int dpToPx(Context context, double dp) {
        // Truncates; for example, 10 dp at density 1.5 gives 15 px, and 1.3 dp at density 2 gives
        // 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static final Object resolveImageSource(Context context, String name) {
        // Only a bare name with no ':' or '/' is looked up as a drawable resource; a match returns
        // the boxed resource id.
        if (!StringsKt.contains(name, ':', false) && !StringsKt.contains(name, '/', false)) {
            int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (resId != 0) {
                return resId;
            }
        }
        if (StringsKt.startsWith(name, "asset:/", false)) {
            return Intrinsics.stringPlus("file:///android_asset/", StringsKt.trimStart(StringsKt.substringAfter(name, "asset:/", name), '/'));
        }
        // Bare names with no drawable and all other URIs come back as given.
        return name;
    }

    public static final GradientDrawable createRoundedDrawable(int fillColor, float cornerRadius, Integer strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(cornerRadius);
        if (strokeColor != null) {
            // The stroke width is a fixed 1 pixel, added only when a stroke color is given.
            drawable.setStroke(1, strokeColor.intValue());
        }

        return drawable;
    }

    public static final float spToPx(Context context, float sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result scales with the user's font size
        // setting.
        return TypedValue.applyDimension(2, sp, context.getResources().getDisplayMetrics());
    }

    public static final void applyTextStyle(TextView view, PlayTheme theme, float fontSize, boolean bold, int colorOverride) {
        view.setTextSize(2, fontSize);
        view.setTextColor(colorOverride);
        view.setIncludeFontPadding(false);
        String fontFamily = bold ? theme.boldFontFamily : theme.fontFamily;
        // A blank family falls back to sans-serif with style 1 (bold) or 0 (normal). A named
        // family is loaded through ReactFontManager with style 0, so boldness comes only from
        // choosing the bold family.
        view.setTypeface(StringsKt.isBlank(fontFamily) ? Typeface.create("sans-serif", bold ? 1 : 0)
                : ReactFontManager.Companion.getInstance().getTypeface(fontFamily, 0, view.getContext().getAssets()));
        view.setEllipsize(TextUtils.TruncateAt.END);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services skip this text.
        view.setImportantForAccessibility(2);
    }

    public static void applyTextStyleDefaults(TextView view, PlayTheme theme, float fontSize, int colorOverride, int defaults) {
        // Defaults-mask wrapper: setting bit 4 turns bold off (bold is on otherwise), and setting
        // bit 8 replaces colorOverride with the theme foreground.
        applyTextStyle(view, theme, fontSize, (defaults & 4) == 0, (defaults & 8) != 0 ? theme.foreground : colorOverride);
    }
}

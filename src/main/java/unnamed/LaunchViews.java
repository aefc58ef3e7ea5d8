package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import teltevex.org.bites.R;

/** View helpers of the launch screens (splash, onboarding, sign-in sheet). */
public final class LaunchViews {
    private LaunchViews() {
    }

    public static int dp(View view, float dp) {
        return MathKt.roundToInt(dpF(view, dp));
    }

    public static float dpF(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    /** 0 at start, rising linearly to 1 after duration ms. */
    public static float progress(long now, long start, long duration) {
        return RangesKt.coerceIn((now - start) / (float) duration, 0f, 1f);
    }

    /**
     * Size, typeface, colour and line height of a text; the mask marks the arguments left at
     * their defaults as Kotlin passes it: 4 the colour (white), 8 the line height (the font's).
     */
    public static void styleText(TextView view, float sp, Typeface typeface, int color, Float lineHeight, int mask) {
        if ((mask & 4) != 0) {
            color = Color.WHITE;
        }
        if ((mask & 8) != 0) {
            lineHeight = null;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTypeface(typeface);
        view.setTextColor(color);
        view.setIncludeFontPadding(false);
        if (lineHeight != null) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineHeight, view.getResources().getDisplayMetrics());
            view.setLineSpacing(px - view.getPaint().getFontMetrics(null), 1f);
        }
    }

    /** A display text: styleText with a line height and a letter spacing in sp. */
    public static void applyTextStyle(TextView view, float sp, Typeface typeface, int color, float lineHeight, float letterSpacing) {
        styleText(view, sp, typeface, color, lineHeight, 0);
        view.setLetterSpacing(letterSpacing / sp);
    }

    public static GradientDrawable roundedRect(int fill, float radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** Clips the view to a rounded outline; the returned provider's radius may change later. */
    public static ElevationHolder applyRoundedOutline(View view, float radius) {
        ElevationHolder holder = new ElevationHolder(radius);
        view.setOutlineProvider(holder);
        view.setClipToOutline(true);
        return holder;
    }

    public static ProgressBar spinner(Context context, int color, float sizeDp) {
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        bar.setMinimumWidth(dp(bar, sizeDp));
        bar.setMinimumHeight(dp(bar, sizeDp));
        return bar;
    }

    public static void onTap(View.OnClickListener listener, View view) {
        view.setClickable(true);
        view.setOnClickListener(listener);
    }

    public static void setOnClick(Function0<?> action, View view) {
        onTap(v -> action.invoke(), view);
    }

    /** A round 44 dp back button; the label is read out and written on it. */
    public static FrameLayout createBackButton(Context context, String label, Function0<?> action) {
        FrameLayout button = new FrameLayout(context);
        button.setBackground(roundedRect(Color.argb(46, 255, 255, 255), dpF(button, 22f), 0, 0));
        button.setContentDescription(label);
        TextView glyph = new TextView(context);
        glyph.setText("<");
        glyph.setTextColor(Color.WHITE);
        glyph.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        glyph.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        button.addView(glyph, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        setOnClick(action, button);
        return button;
    }

    /** A sheet's top bar with its drag handle. */
    public static FrameLayout createHeader(Context context) {
        FrameLayout header = new FrameLayout(context);
        View handle = new View(context);
        handle.setBackground(roundedRect(Color.argb(77, 255, 255, 255), dpF(header, 2.5f), 0, 0));
        header.addView(handle, new FrameLayout.LayoutParams(dp(header, 36f), dp(header, 5f), Gravity.CENTER));
        return header;
    }

    public static TextView bodyText(Context context, float alpha) {
        TextView text = new TextView(context);
        styleText(text, 15f, ResourcesCompat.getFont(context, R.font.launch_momo_sans),
                Color.argb(MathKt.roundToInt(255f * alpha), 255, 255, 255), 21f, 0);
        return text;
    }

    public static TextView errorText(Context context) {
        TextView text = bodyText(context, 1f);
        text.setTextColor(0xFFFF6B6B);
        text.setVisibility(View.GONE);
        return text;
    }

    /** Adds the view at full width below a top margin; mask 2 leaves the margin at 0. */
    public static void addWithMargin(LinearLayout parent, View view, float topDp, int mask) {
        if ((mask & 2) != 0) {
            topDp = 0f;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(parent, topDp);
        parent.addView(view, params);
    }

    public static void addSized(LinearLayout parent, View view, float topDp, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
        params.topMargin = dp(parent, topDp);
        parent.addView(view, params);
    }
}

/*
 * Builds a rounded card with a photo chosen by gender, a dark bottom gradient, a localized title
 * with an optional spinner beside it, and a full-size failure overlay holding an error message and
 * an underlined retry control. The constructor creates every child, stacks them in drawing order,
 * wires the click handlers and then fills the texts through updateLabels. Callers toggle the
 * spinner with setBusy and the overlay with setFailed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import teltevex.org.bites.R;

public final class OnboardingErrorView extends FrameLayout {
  /**
   * Must not be null, since the constructor calls gender.equals; any value other than exactly
   * "female" takes the second image, alignment and title key.
   */
  public final String gender;
  public Bitmap bitmap;
  public float alignY;
  public final AvatarImageView photoView;
  public final TextView title;
  public final ProgressBar spinner;
  public final LinearLayout failureContainer;
  public final TextView subtitle;
  public final TextView retryButton;
  public Function0 onRetry;

  public OnboardingErrorView(Context context, String gender, Function0 onRetry) {
    super(context);
    this.gender = gender;
    HashMap cache = ImageAssets.cache;
    // The value "female" picks the first image and a vertical alignment of 0.2, any other value
    // the second image and 0.15. The float is handed to AvatarImageView at construction, so later
    // changes to alignY do not reach the photo.
    bitmap =
        ImageAssets.loadBitmap(
            context,
            ImageAssets.resourceIdFor(gender.equals("female") ? "saskia" : "yeonwoo"));
    alignY = gender.equals("female") ? 0.2f : 0.15f;

    photoView = new AvatarImageView(context, alignY);

    TextView titleView = new TextView(context);
    LaunchViews.styleText(titleView, 30.0f, ResourcesCompat.getFont(context, R.font.launch_momo_display), 0, null, 28);
    title = titleView;

    ProgressBar spinnerView =
        LaunchViews.spinner(context, (int) android.graphics.Color.WHITE, 16.0f);
    spinnerView.setVisibility(8);
    spinner = spinnerView;

    LinearLayout failureContainerView = new LinearLayout(context);
    failureContainerView.setOrientation(LinearLayout.VERTICAL);
    failureContainerView.setGravity(17);
    // The alpha is roundToInt(193.8f) = 194 of 255, about 76 percent, over a near-black color.
    failureContainerView.setBackgroundColor(
        android.graphics.Color.argb(
            (int) MathKt.roundToInt(193.8f), 9, 9, 11));
    int padding = LaunchViews.dp(failureContainerView, 24.0f);
    failureContainerView.setPadding(padding, padding, padding, padding);
    failureContainerView.setVisibility(8);
    // Being clickable, the visible overlay consumes taps instead of letting them fall through to
    // the card's own click handler.
    failureContainerView.setClickable(true);
    failureContainer = failureContainerView;

    TextView subtitleView = new TextView(context);
    LaunchViews.styleText(
        subtitleView,
        15.0f,
        ResourcesCompat.getFont(context, R.font.launch_momo_sans),
        android.graphics.Color.WHITE,
        21.0f,
        16);
    subtitleView.setGravity(17);
    subtitle = subtitleView;

    TextView retryButtonView = new TextView(context);
    LaunchViews.styleText(
        retryButtonView, 15.0f, ResourcesCompat.getFont(context, R.font.launch_momo_sans_semibold), 0, null, 28);
    retryButtonView.setGravity(17);
    retryButtonView.setPaintFlags(retryButtonView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    retryButtonView.setMinHeight(LaunchViews.dp(retryButtonView, 48.0f));
    retryButtonView.setMinWidth(LaunchViews.dp(retryButtonView, 80.0f));
    int hPad = LaunchViews.dp(retryButtonView, 12.0f);
    retryButtonView.setPadding(hPad, 0, hPad, 0);
    retryButton = retryButtonView;

    this.onRetry = () -> Unit.INSTANCE;

    setBackground(
        LaunchViews.roundedRect(
            android.graphics.Color.argb(255, 26, 26, 28),
            LaunchViews.dpF(this, 28.0f),
            0,
            0));
    LaunchViews.applyRoundedOutline(this, LaunchViews.dpF(this, 28.0f));

    photoView.setImageBitmap(bitmap);
    addView(photoView, new FrameLayout.LayoutParams(-1, -1));

    // Bottom scrim so the title stays readable over the photo.
    int[] gradientColors =
        new int[] {
            0,
            android.graphics.Color.argb((int) MathKt.roundToInt(178.5f), 0, 0, 0)
        };
    // The scrim is 120dp tall along the bottom edge and fades from transparent (0) to black at
    // alpha 179, which is roundToInt(178.5f).
    addView(
        new CoverView(context, gradientColors, new float[] {0.0f, 1.0f}),
        new FrameLayout.LayoutParams(
            -1, LaunchViews.dp(this, 120.0f), android.view.Gravity.BOTTOM));

    LinearLayout titleRow = new LinearLayout(context);
    titleRow.setOrientation(LinearLayout.HORIZONTAL);
    titleRow.setGravity(Gravity.CENTER_VERTICAL);
    titleRow.addView(title);
    LinearLayout.LayoutParams spinnerLp =
        new LinearLayout.LayoutParams(LaunchViews.dp(this, 16.0f), LaunchViews.dp(this, 16.0f));
    spinnerLp.setMarginStart(LaunchViews.dp(this, 10.0f));
    titleRow.addView(spinner, spinnerLp);
    // Value 4 hides the row and its children from accessibility services; the card's content
    // description already carries the title text.
    titleRow.setImportantForAccessibility(4);

    FrameLayout.LayoutParams titleRowLp =
        new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.START | android.view.Gravity.BOTTOM);
    titleRowLp.setMarginStart(LaunchViews.dp(this, 22.0f));
    titleRowLp.bottomMargin = LaunchViews.dp(this, 18.0f);
    addView(titleRow, titleRowLp);

    failureContainer.addView(subtitle);
    failureContainer.addView(retryButton);
    // Added last and sized to match the parent, so the overlay draws above the photo, scrim and
    // title row.
    addView(failureContainer, new FrameLayout.LayoutParams(-1, -1));

    // The retry button reads the field when clicked, so setOnRetry changes its action; the card
    // itself stays bound to the constructor argument, and the field starts as a no-op.
    LaunchViews.setOnClick(() -> this.onRetry.invoke(), retryButton);
    LaunchViews.setOnClick(onRetry, this);

    updateLabels();
  }

  public final String getGender() {
    return gender;
  }

  public final Bitmap getBitmap() {
    return bitmap;
  }

  public final float getAlignY() {
    return alignY;
  }

  public final Function0 getOnRetry() {
    return onRetry;
  }

  public final void setOnRetry(Function0 onRetry) {
    this.onRetry = onRetry;
  }

  /**
   * Picks the title key from gender, copies the resulting title into the content description, and
   * refreshes the error and retry texts; calling it again re-reads all three strings.
   */
  public final void updateLabels() {
    Map variables = Strings.translations;
    String key = Intrinsics.areEqual(gender, "female") ? "onboarding.women" : "onboarding.men";
    String titleText = Strings.get(key, null, null, 6);
    title.setText(titleText);
    
    CharSequence contentDesc = title.getText();
    setContentDescription(contentDesc);
    
    String failSub = Strings.get("errors.generic", null, null, 6);
    subtitle.setText(failSub);
    
    String retryLabel = Strings.get("common.retry", null, null, 6);
    retryButton.setText(retryLabel);
  }

  public final void setBusy(boolean busy) {
    // GONE (8) instead of INVISIBLE, so a hidden spinner takes no room and the title sits alone in
    // its row.
    int v = busy ? 0 : 8;
    spinner.setVisibility(v);
  }

  public final void setFailed(boolean failed) {
    int v = failed ? 0 : 8;
    failureContainer.setVisibility(v);
  }
}

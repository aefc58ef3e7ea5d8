/*
 * Builds a vertical sign-in sheet with three steps: provider choice, email entry, and a six-digit
 * code. The steps share one FrameLayout inside a ScrollView, and only one step is its child at a
 * time. The owner pushes state through applyState, which updates the copy, prefills the email,
 * switches the step through showStep, moves the loading spinners to the active step and shows the
 * error only under the active step. User actions leave through the AuthOverlayView callbacks or
 * trackAuth. submitEmail and submitCode set the local loading flag, which blocks repeat submits
 * until applyState or reset replaces it.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

import teltevex.org.bites.R;

// AuthView — LinearLayout (vertical):
//   header (hidden by setForm(true))
//   closeContainer (shown by setForm(true))
//   stepContainer — three STEPS (providers / email / otp), one
//   visible at a time. Cross-fade + horizontal slide between steps.
//
// Per-step layouts:
//   providers — title + sub + Google + Email buttons + terms
//   email     — title + email/code hint + input + Send Code
//   otp       — 6-digit code grid (8dp gap, hidden EditText capture)
public final class AuthView extends LinearLayout {

    // ───── Callbacks ───────────────────────────────────────────────────
    public final AuthOverlayView callbacks;

    // ───── Props ───────────────────────────────────────────────────────
    public LaunchAgent agent;

    // ───── State ───────────────────────────────────────────────────────
    public String  step   = "providers";
    /**
     * Picks the providers-page title and subtitle in refreshTexts: "signin" and "create" have
     * their own copy, and any other value falls through to the save-chat copy. Only applyState
     * changes it.
     */
    public String  screen = "signup";
    /**
     * Blocks double submits in submitEmail and submitCode. Those methods set it to true,
     * applyState overwrites it with state.loading, and reset clears it.
     */
    public boolean loading;
    /**
     * Address that refreshTexts puts into the code-page subtitle. It is set from the trimmed input
     * on submit, or from a non-blank state.email.
     */
    public String  email  = "";
    /**
     * Outgoing step view while it fades inside the container's overlay. It is kept so that a later
     * showStep can cancel that fade, pull the view out of the overlay and restore its alpha and
     * translation before the view is reused.
     */
    public View exitingView;
    /**
     * Code length seen by the previous updateDigits call. A cell pops only when the length grows:
     * 2→3 animates cell index 2, while a backspace from 3→2 animates nothing.
     */
    public int     lastCodeLength;

    // ───── Step container ──────────────────────────────────────────────
    public final FrameLayout stepContainer;

    // ───── Outer scroll + header views ─────────────────────────────────
    public final ScrollView scrollView;
    /**
     * 52dp navigation bar. setForm shows it only when the view is not in form mode.
     */
    public final FrameLayout header;
    /**
     * Holds the close button. Its visibility is always the opposite of the header's.
     */
    public final FrameLayout closeContainer;

    // ───── Providers page ──────────────────────────────────────────────
    public final LinearLayout providersPage;
    public final TextView     titleView;
    public final TextView     subtitleView;
    public final TextView     googleLabel;
    public final FrameLayout  googleButton;
    public final ProgressBar  googleProgress;
    public final TextView     emailLabel;
    public final FrameLayout  emailButton;
    public final TextView     legalText;
    public final TextView     providersError;

    // ───── Email page ──────────────────────────────────────────────────
    public final LinearLayout emailPage;
    public final TextView     emailTitle;
    public final TextView     emailCodeHint;
    public final EditText     emailInput;
    public final TextView     emailError;
    public final ButtonView sendCodeButton;

    // ───── OTP page ────────────────────────────────────────────────────
    public final LinearLayout otpPage;
    public final TextView     otpTitle;
    public final TextView     otpSubtitle;
    public final EditText     codeInput;
    /**
     * Six render-only cells: cell i shows character i of codeInput, and a cell past the end of the
     * text shows an empty string.
     */
    public final ArrayList<TextView> digitViews;
    public final LinearLayout digitRow;
    public final android.view.View cursorView;
    /**
     * Alpha blink on cursorView. updateCursor cancels and restarts it on every change, so the 0.5
     * s start delay keeps the cursor solid while the user is typing.
     */
    public final ObjectAnimator  cursorBlink;
    public final TextView     otpError;
    public final ButtonView   verifyButton;
    /**
     * Underlined text button that only forwards taps to callbacks.onResend. It does not change
     * loading or clear the code.
     */
    public final TextView     resendButton;


    // ───── Back-button refs (for refreshing their labels) ──────────────
    public final ArrayList<FrameLayout> backButtons;

    /**
     * Every final view is created and styled here before buildLayout runs. buildLayout reads all
     * of these fields, so it has to stay the last statement.
     */
    public AuthView(Activity activity, AuthOverlayView callbacks) {
        super(activity);
        this.callbacks = callbacks;
        // Sized for the six code cells. updateDigits, updateCursor and submitCode all assume
        // exactly six entries.
        digitViews = new ArrayList<>(6);
        backButtons = new ArrayList<>();
        stepContainer = new FrameLayout(activity);

        // ScrollView with vertical scrollbar suppressed.
        ScrollView sv = new ScrollView(activity);
        sv.setVerticalScrollBarEnabled(false);
        sv.setFillViewport(false);
        scrollView = sv;

        // Header (nav bar) — hidden by setForm(true).
        header = LaunchViews.createHeader(activity);

        // Close button container (top-end).
        closeContainer = new FrameLayout(activity);

        // ── Providers page ──
        providersPage = new LinearLayout(activity);
        providersPage.setOrientation(VERTICAL);
        titleView = new TextView(activity);
        LaunchViews.styleText(titleView, 26f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_display),
                0xFFFFFFFF, 31f, 16);
        // The 0.64 passed here matches the other body texts on the email and code pages.
        subtitleView = LaunchViews.bodyText(activity, 0.64f);
        googleLabel = new TextView(activity);
        LaunchViews.styleText(googleLabel, 17f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_sans_semibold),
                0xFF09090B, 22f, 16);
        googleProgress = LaunchViews.spinner(activity, 0xFF09090B, 20f);
        googleProgress.setVisibility(GONE);
        googleButton = new FrameLayout(activity);
        emailLabel = new TextView(activity);
        LaunchViews.styleText(emailLabel, 17f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_sans_semibold),
                0xFFFFFFFF, 22f, 16);
        emailButton = new FrameLayout(activity);
        legalText = new TextView(activity);
        // The text colour uses alpha roundToInt(127.5) = 128 of 255, which is about half-opaque
        // white.
        LaunchViews.styleText(legalText, 12f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_sans),
                Color.argb(MathKt.roundToInt(127.5f), 255, 255, 255), 17f, 16);
        legalText.setGravity(Gravity.CENTER);
        // LinkMovementMethod lets the clickable spans built in refreshTexts receive taps. The
        // transparent highlight stops a tap from painting a coloured box behind the link.
        legalText.setMovementMethod(LinkMovementMethod.getInstance());
        legalText.setHighlightColor(Color.TRANSPARENT);
        providersError = LaunchViews.errorText(activity);

        // ── Email page ──
        emailPage = new LinearLayout(activity);
        emailPage.setOrientation(VERTICAL);
        emailTitle = new TextView(activity);
        LaunchViews.styleText(emailTitle, 22f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_display),
                0xFFFFFFFF, 28f, 16);
        emailTitle.setGravity(Gravity.CENTER);
        emailCodeHint = LaunchViews.bodyText(activity, 0.64f);
        emailCodeHint.setGravity(Gravity.CENTER);
        emailInput = new EditText(activity);
        emailError = LaunchViews.errorText(activity);
        sendCodeButton = new ButtonView(activity, null, false);

        // ── OTP page ──
        otpPage = new LinearLayout(activity);
        otpPage.setOrientation(VERTICAL);
        otpTitle = new TextView(activity);
        LaunchViews.styleText(otpTitle, 22f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_display),
                0xFFFFFFFF, 28f, 16);
        otpTitle.setGravity(Gravity.CENTER);
        otpSubtitle = LaunchViews.bodyText(activity, 0.64f);
        otpSubtitle.setGravity(Gravity.CENTER);
        // Stays the real input for the code. It is laid over the digit cells at near-zero alpha in
        // buildLayout.
        codeInput = new EditText(activity);
        // Render-only digit cells + a sized "cursor" line — OTP digits.
        // The hidden codeInput EditText still captures real input; these
        // TextViews mirror its content one char per cell.
        for (int i = 0; i < 6; i++) digitViews.add(new TextView(activity));
        digitRow = new LinearLayout(activity);
        digitRow.setOrientation(LinearLayout.HORIZONTAL);
        digitRow.setGravity(Gravity.CENTER);
        // The row and its cells are hidden from accessibility.
        digitRow.setImportantForAccessibility(
                4 /* IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS */);
        // Cursor line that pulses alpha 1 ↔ 0 every 0.5 s after a 0.5 s delay.
        cursorView = new android.view.View(activity);
        cursorView.setBackground(LaunchViews.roundedRect(
                0xFFFFFFFF, LaunchViews.dpF(cursorView, 1f), 0, 0));
        cursorView.setImportantForAccessibility(
                2 /* IMPORTANT_FOR_ACCESSIBILITY_NO */);
        cursorBlink = ObjectAnimator.ofFloat(cursorView,
                android.view.View.ALPHA, 1f, 0f);
        cursorBlink.setDuration(500);
        cursorBlink.setStartDelay(500);
        cursorBlink.setRepeatMode(ValueAnimator.REVERSE);
        cursorBlink.setRepeatCount(ValueAnimator.INFINITE);
        otpError = LaunchViews.errorText(activity);
        verifyButton = new ButtonView(activity, null, false);
        resendButton = new TextView(activity);
        // The text colour uses alpha 204 of 255, which is 80% white.
        LaunchViews.styleText(resendButton, 15f,
                ResourcesCompat.getFont(activity, R.font.launch_momo_sans_semibold),
                Color.argb(MathKt.roundToInt(204f), 255, 255, 255), null, 24);
        resendButton.setGravity(Gravity.CENTER);
        // Min tap target 44dp.
        resendButton.setMinHeight(LaunchViews.dp(resendButton, 44f));
        resendButton.setPaintFlags(resendButton.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);

        // Wires the views created above into the hierarchy and attaches the listeners.
        buildLayout(activity);
    }

    // ───── Layout assembly ────────────────────────────────────────────
    private void buildLayout(Context ctx) {
        // Children stack in the order they are added: header, closeContainer, then the scrolling
        // steps.
        setOrientation(VERTICAL);
        addView(header, new LayoutParams(
                LayoutParams.MATCH_PARENT, LaunchViews.dp(this, 52f)));

        // Close button: 44dp hit area, 24dp glyph, top-end anchored.
        FrameLayout closeWrap = new FrameLayout(ctx);
        closeWrap.setContentDescription(
                Strings.get("common.close", null, null, 6));
        IconView2 closeGlyph = new IconView2(ctx, "close");
        closeWrap.addView(closeGlyph, new FrameLayout.LayoutParams(
                LaunchViews.dp(closeWrap, 24f), LaunchViews.dp(closeWrap, 24f), Gravity.CENTER));
        // The close tap only notifies the callbacks. The view does not hide or reset itself.
        LaunchViews.onTap(args -> callbacks.onClose(), closeWrap);
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
                LaunchViews.dp(this, 44f),
                LaunchViews.dp(this, 44f),
                Gravity.TOP | Gravity.END);
        int topPad = LaunchViews.dp(this, 8f);
        closeLp.topMargin = topPad;
        closeLp.setMarginEnd(LaunchViews.dp(this, 24f));
        closeContainer.addView(closeWrap, closeLp);
        // Starts hidden, and only setForm(true) reveals it.
        closeContainer.setVisibility(GONE);
        addView(closeContainer, new LayoutParams(
                LayoutParams.MATCH_PARENT, LaunchViews.dp(this, 64f)));

        // The step views inside the ScrollView are swapped by showStep.
        scrollView.addView(stepContainer);
        LayoutParams scrollLp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 24dp side margins on both the start and end edges, so the margins follow layout
        // direction.
        scrollLp.setMarginStart(LaunchViews.dp(this, 24f));
        scrollLp.setMarginEnd(LaunchViews.dp(this, 24f));
        addView(scrollView, scrollLp);

        // ── Providers page ──
        LaunchViews.addWithMargin(providersPage, titleView, 0f, 6);
        LaunchViews.addWithMargin(providersPage, subtitleView, 8f, 4);

        // Google: white background, 20dp spinner replaces the label
        // while loading.
        int brandMarkPx = LaunchViews.dp(this, 20f);
        googleButton.setBackground(LaunchViews.roundedRect(
                0xFFFFFFFF, LaunchViews.dpF(this, 14f), 0, 0));
        LinearLayout gLabelRow = new LinearLayout(ctx);
        gLabelRow.setOrientation(HORIZONTAL);
        gLabelRow.setGravity(Gravity.CENTER);
        BrandIconView googleMark = new BrandIconView(
                        Objects.requireNonNull(getContext()), 2);
        LayoutParams gMarkLp = new LayoutParams(brandMarkPx, brandMarkPx);
        gMarkLp.setMarginEnd((LaunchViews.dp(this, 10f)));
        gLabelRow.addView(googleMark, gMarkLp);
        gLabelRow.addView(googleLabel);
        // gLabelRow must stay the first child of googleButton, because reset and applyState reach
        // it through getChildAt(0). Adding the spinner first would make them toggle the spinner
        // instead.
        googleButton.addView(gLabelRow, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        googleButton.addView(googleProgress, new FrameLayout.LayoutParams(
                LaunchViews.dp(this, 20f), LaunchViews.dp(this, 20f), Gravity.CENTER));
        // The tap notifies the callbacks and immediately swaps the label for the spinner without
        // setting loading. INVISIBLE keeps the row's space so the button does not shrink. The next
        // applyState or reset decides whether the spinner stays.
        LaunchViews.onTap(args -> {
            callbacks.onSelectGoogle();
            googleProgress.setVisibility(VISIBLE);
            gLabelRow.setVisibility(INVISIBLE);
        }, googleButton);
        LaunchViews.addSized(providersPage, googleButton, 22f, LaunchViews.dp(this, 54f));
        // Email button: transparent fill, translucent white 1dp stroke,
        // envelope glyph + label.
        emailButton.setBackground(LaunchViews.roundedRect(0, LaunchViews.dpF(this, 14f),
                Color.argb(MathKt.roundToInt(40.8f), 255, 255, 255), LaunchViews.dp(this, 1f)));
        LinearLayout mLabelRow = new LinearLayout(ctx);
        mLabelRow.setOrientation(HORIZONTAL);
        mLabelRow.setGravity(Gravity.CENTER);
        IconView2 mailIcon = new IconView2(
                Objects.requireNonNull(getContext()), "mail");
        LayoutParams mIconLp = new LayoutParams(
                LaunchViews.dp(this, 20f), LaunchViews.dp(this, 20f));
        mIconLp.setMarginEnd((LaunchViews.dp(this, 10f)));
        mLabelRow.addView(mailIcon, mIconLp);
        mLabelRow.addView(emailLabel);
        emailButton.addView(mLabelRow, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only notifies the callbacks. Moving to the email step happens when applyState later
        // delivers that step.
        LaunchViews.onTap(args -> callbacks.onSelectEmail(), emailButton);
        LaunchViews.addSized(providersPage, emailButton, 12f, LaunchViews.dp(this, 54f));
        LaunchViews.addWithMargin(providersPage, providersError, 10f, 4);
        LaunchViews.addWithMargin(providersPage, legalText, 16f, 4);

        // ── Email page ──
        LaunchViews.addWithMargin(emailPage, wrapWithBack(emailTitle, v -> {
            showStep("providers", true);
            return null;
        }), 0f, 6);
        LaunchViews.addWithMargin(emailPage, emailCodeHint, 8f, 4);
        styleInput(emailInput);
        // The email variation gives an email keyboard, and NO_SUGGESTIONS keeps autocorrect out of
        // addresses.
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        emailInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            emailInput.setAutofillHints("emailAddress");
        }
        // The keyboard's Send action runs the same submit as the button. Returning true consumes
        // the action, and any other action falls through to the default handling.
        emailInput.setOnEditorActionListener((v, actionId, ev) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitEmail();
                return true;
            }
            return false;
        });
        // Runs after every keystroke so the Send Code button fades to .45
        // until the field contains an '@'.
        emailInput.addTextChangedListener(new TextWatcherAdapter(this, 0));
        // 20dp top margin separates the input from the email hint above.
        LaunchViews.addSized(emailPage, emailInput, 20f, LaunchViews.dp(this, 52f));
        LaunchViews.addWithMargin(emailPage, emailError, 8f, 4);
        LaunchViews.onTap(args -> submitEmail(), sendCodeButton);
        LaunchViews.addSized(emailPage, sendCodeButton, 14f, LaunchViews.dp(this, 54f));
        // Sets the starting state: the empty field has no '@', so Send Code begins disabled at
        // 0.45 alpha.
        updateSendButton();

        // ── OTP page ──
        LaunchViews.addWithMargin(otpPage, wrapWithBack(otpTitle, v -> {
            showStep("email", true);
            return null;
        }), 0f, 6);
        LaunchViews.addWithMargin(otpPage, otpSubtitle, 8f, 4);
        // Digit cells: 46×56 with 8dp gaps; 24sp semibold digit centered.
        int digitIdx = 0;
        for (TextView dv : digitViews) {
            LaunchViews.styleText(dv, 24f, ResourcesCompat.getFont(ctx, R.font.launch_momo_sans_semibold), 0,
                    null, 28);
            dv.setGravity(Gravity.CENTER);
            LayoutParams dLp = new LayoutParams(
                    LaunchViews.dp(this, 46f), LaunchViews.dp(this, 56f));
            if (digitIdx++ > 0) {
                dLp.setMarginStart(LaunchViews.dp(this, 8f));
            }
            digitRow.addView(dv, dLp);
        }

        // Cursor overlay sits over the current digit cell.
        android.widget.FrameLayout digitWrap = new android.widget.FrameLayout(getContext());
        digitWrap.addView(digitRow, new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LaunchViews.dp(this, 56f)));
        // The cursor is 2×24dp and only vertically centred. Its horizontal place comes from the
        // translationX set in updateCursor.
        android.widget.FrameLayout.LayoutParams cursorLp =
                new android.widget.FrameLayout.LayoutParams(LaunchViews.dp(this, 2f),
                        LaunchViews.dp(this, 24f), Gravity.CENTER_VERTICAL);
        digitWrap.addView(cursorView, cursorLp);
        // Cell positions are known only after layout, so the cursor is placed again every time the
        // row is laid out.
        digitRow.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, orr, ob) -> updateCursor());
        styleInput(codeInput);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the code at six characters, so the text never runs past the six cells that
        // updateDigits and updateCursor index.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            codeInput.setAutofillHints("smsOTPCode");
        }
        // Visually hide the system text but keep it focusable so the
        // soft keyboard shows + Backspace works. The digit boxes are
        // the actual visible UI.
        codeInput.setAlpha(0.01f);
        codeInput.setCursorVisible(false);
        codeInput.addTextChangedListener(new TextWatcherAdapter(this, 1));
        // Focus changes move the highlighted stroke and show or hide the cursor, so the cells are
        // repainted.
        codeInput.setOnFocusChangeListener((v, hasFocus) -> updateDigits());
        digitWrap.addView(codeInput, new android.widget.FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LaunchViews.dp(this, 56f)));
        LaunchViews.addSized(otpPage, digitWrap, 20f, LaunchViews.dp(this, 56f));
        LaunchViews.addWithMargin(otpPage, otpError, 8f, 4);
        LaunchViews.onTap(args -> submitCode(), verifyButton);
        LaunchViews.addSized(otpPage, verifyButton, 14f, LaunchViews.dp(this, 54f));
        LaunchViews.onTap(args -> callbacks.onResend(), resendButton);
        LaunchViews.addWithMargin(otpPage, resendButton, 6f, 4);

        // Paint the empty grid before any input.
        updateDigits();

        // providersPage is the initial child. Because showStep returns early when the step is
        // unchanged and the container is not empty, a first showStep("providers") does nothing.
        stepContainer.addView(providersPage);
        // Fills every label before first display, using the initial "signup" screen and no agent.
        refreshTexts();
    }

    /**
     * Shared by both inputs: dark 12dp rounded fill, 16dp horizontal padding and no vertical
     * padding. The height therefore comes from the 52dp or 56dp given where the input is added.
     */
    public static void styleInput(EditText in) {
        in.setBackground(LaunchViews.roundedRect(
                0xFF2C2C2E, LaunchViews.dpF(in, 12f), 0, 0));
        int h = LaunchViews.dp(in, 16f);
        in.setPadding(h, 0, h, 0);
        // Regular 17sp for OTP/email inputs.
        LaunchViews.styleText(in, 17f,
                ResourcesCompat.getFont(in.getContext(), R.font.launch_momo_sans),
                0xFFFFFFFF, null, 24);
        in.setHintTextColor(Color.argb(MathKt.roundToInt(102f), 255, 255, 255));  // white at 0.4
        // Single line, so Enter goes to the editor action instead of inserting a newline.
        in.setSingleLine(true);
    }

    // ───── Step navigation ────────────────────────────────────────────
    // Cross-fade + horizontal slide between steps. Forward navigation
    // slides in from the end side, backward from the start side; RTL
    // flips both directions.
    public final void showStep(String next, boolean animated) {
        // Returns early only when the step is unchanged and something is already shown. reset sets
        // step to "" to get past this check.
        if (next.equals(step) && stepContainer.getChildAt(0) != null) return;
        List<String> order = CollectionsKt.listOf(new String[]{"providers", "email", "otp"});
        int oldIdx = order.indexOf(step);
        int newIdx = order.indexOf(next);
        // Steps are ordered by index. otp(2) → email(1) is backward, while an equal index counts
        // as forward. A name outside the list has index -1, so leaving it is always forward.
        boolean forward = newIdx >= oldIdx;
        step = next;
        // Any name other than "email" or "otp" shows the providers page.
        View nextView = next.equals("email") ? this.emailPage
                : next.equals("otp") ? this.otpPage : this.providersPage;
        View current = stepContainer.getChildAt(0);
        if (current != nextView) {
            // Skip animation when there is no old step or the view is not attached.
            boolean shouldAnimate = animated && current != null && isAttachedToWindow();
            // Finishes an exit that is still running. The view is removed from the overlay before
            // the new one starts, because a view can have only one parent; if it is the next view,
            // it must leave the overlay before it can be added back as a child.
            if (exitingView != null) {
                exitingView.animate().cancel();
                stepContainer.getOverlay().remove(exitingView);
                exitingView.setAlpha(1f);
                exitingView.setTranslationX(0f);
            }
            exitingView = null;
            // Stops any fade still running on the incoming view, so it cannot finish at a stale
            // alpha or offset.
            nextView.animate().cancel();
            if (!shouldAnimate) {
                // Detach the existing children so two step views never overlap.
                stepContainer.removeAllViews();
                nextView.setAlpha(1f);
                nextView.setTranslationX(0f);
                stepContainer.addView(nextView);
            } else {
                Context ctx = getContext();
                // A global animator duration scale of 0 counts as reduced motion. Both views then
                // only fade, with no horizontal offset.
                boolean reduceMotion = Settings.Global.getFloat(
                        ctx.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                        == 0f;
                boolean isRtl = (getLayoutDirection()
                        == View.LAYOUT_DIRECTION_RTL);
                // Example: a forward move in left-to-right layout gives dx = +28dp, so the new
                // page enters from 28dp right and the old one leaves 14dp (−dx/2) to the left.
                // Backward or right-to-left layout flips the sign once, and both together cancel
                // out.
                float dx = LaunchViews.dpF(this, 28f) * (forward ? 1f : -1f)
                        * (isRtl ? -1f : 1f);
                // Animate the bounds of the parent so the enclosing sheet
                // resizes smoothly when the content height changes.
                ViewGroup anchor = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
                ViewParent outerSheet = anchor != null ? anchor.getParent() : null;
                if (outerSheet instanceof ViewGroup) {
                    TransitionManager.beginDelayedTransition(
                            (ViewGroup) outerSheet,
                            new ChangeBounds()
                                    .addTarget(anchor)
                                    .setDuration(320)
                                    .setInterpolator(new PathInterpolator(0.2f, 0f, 0f, 1f)));
                }
                // Outgoing layer: fade out + slight horizontal exit.
                if (current != null) {
                    // Adding current to the overlay takes it out of stepContainer's children, so
                    // after the next addView the container holds only the new page while the
                    // overlay still draws the fading old one.
                    stepContainer.getOverlay().add(current);
                    exitingView = current;
                    current.animate()
                            .alpha(0f)
                            .translationX(reduceMotion ? 0 : -dx / 2f)
                            .setStartDelay(0)
                            .setDuration(140)
                            .setInterpolator(new AccelerateInterpolator(1.5f))
                            .withEndAction(() -> {
                                stepContainer.getOverlay().remove(current);
                                if (exitingView == current) exitingView = null;
                            })
                            .start();
                }
                // Incoming layer: opacity 0 → 1, translationX dx → 0.
                stepContainer.addView(nextView);
                nextView.setAlpha(0f);
                nextView.setTranslationX(reduceMotion ? 0 : dx);
                nextView.animate()
                        .alpha(1f)
                        .translationX(0f)
                        .setStartDelay(50)
                        .setDuration(320)
                        .setInterpolator(new PathInterpolator(0.2f, 0f, 0f, 1f))
                        .start();
            }
        }
        // Step-specific focus + clear
        if (step.equals("otp")) codeInput.setText("");
        refreshTexts();
        // Defer focus until the new page is in the view tree.
        View focusTarget = step.equals("email") ? emailInput : step.equals("otp") ? codeInput : null;
        if (focusTarget != null) {
            // Posted because a page added during this call is not laid out yet, so requesting
            // focus right away might not bring up the keyboard.
            post(focusTarget::requestFocus);
        } else {
            // Dismiss keyboard so it doesn't overlay the modal.
            Object imObj = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager imm = imObj instanceof InputMethodManager ? (InputMethodManager) imObj : null;
            if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    // ───── Code-digit slot cursor ─────────────────────────────────────
    // Shows the blinking cursor over the next empty cell while the code
    // input has focus and is not full.
    public final void updateCursor() {
        // Example: with "123" typed and focus present, the cursor goes to cell 3. With six
        // characters or no focus it is hidden, and cell index 6 is never read.
        boolean focused = codeInput.hasFocus();
        boolean notFull = codeInput.getText().length() < digitViews.size();
        boolean wantVisible = focused && notFull;
        // Cancelling and setting alpha to 1 first means every change shows a solid cursor that
        // starts blinking again only after the 0.5 s delay.
        cursorBlink.cancel();
        cursorView.setAlpha(1f);
        cursorView.setVisibility(wantVisible ? VISIBLE : INVISIBLE);
        if (!wantVisible) return;
        TextView target = digitViews.get(codeInput.getText().length());
        // target.getLeft() is relative to digitRow, so adding digitRow.getLeft() moves it into
        // digitWrap's coordinates, where the cursor lives. Half the width difference, (46dp −
        // 2dp)/2 = 22dp, centres the cursor in the cell.
        float dx = (float) target.getLeft() + digitRow.getLeft()
                + ((float) (target.getWidth() - cursorView.getWidth())) / 2f;
        cursorView.setTranslationX(dx);
        cursorBlink.start();
    }

    // ───── Public lifecycle ───────────────────────────────────────────
    public final void setForm(boolean isForm) {
        // Form mode shows the close button and hides the header. Otherwise the header shows and
        // the close button is hidden.
        int h = isForm ? GONE : VISIBLE;
        int f = isForm ? VISIBLE : GONE;
        header.setVisibility(h);
        closeContainer.setVisibility(f);
    }

    public final void reset() {
        loading = false;
        // Force a step change so showStep does not return early.
        step = "";
        // The swap is not animated, so the providers page appears at once, and any overlay exit
        // still running is finished inside showStep.
        showStep("providers", false);
        googleProgress.setVisibility(GONE);
        // Google label was hidden during loading; restore.
        googleButton.getChildAt(0).setVisibility(VISIBLE);
        // Both buttons leave the loading state together with the local flag.
        sendCodeButton.setLoading(false);
        verifyButton.setLoading(false);
    }

    public final String getStep() {
        return step;
    }

    /**
     * Refreshes the text right away, because the title uses the agent's name and the subtitle key
     * depends on the agent's pronoun.
     */
    public final void setAgent(LaunchAgent a) {
        this.agent = a;
        refreshTexts();
    }

    // ───── Content updates ────────────────────────────────────────────
    public final void applyState(AuthState state) {
        boolean loadingNext = state.loading;
        String newScreen = state.screen;
        // Copy is refreshed only on a real screen change, and the final refreshTexts covers every
        // other case.
        if (!newScreen.equals(this.screen)) {
            this.screen = newScreen;
            refreshTexts();
        }
        // Prefill the email input only while it is still empty so
        // user-entered text is not overwritten.
        String incoming = state.email;
        // A null or blank incoming email leaves the stored email unchanged. A non-blank one
        // updates the stored value, but reaches the field only when the field is empty, so text
        // the user is typing is never replaced.
        if (incoming != null && !StringsKt.isBlank(incoming)) {
            this.email = incoming;
            if (emailInput.getText().length() == 0) {
                emailInput.setText(incoming);
            }
        }
        // Step transition: cross-fade + horizontal slide.
        showStep(state.step, true);
        this.loading = loadingNext;
        // While loading, the label hides and a spinner takes its place.
        googleProgress.setVisibility(loadingNext && Intrinsics.areEqual(step, "providers") ? VISIBLE : GONE);
        googleButton.getChildAt(0).setVisibility(
                loadingNext && Intrinsics.areEqual(step, "providers") ? INVISIBLE : VISIBLE);
        sendCodeButton.setLoading(loadingNext && Intrinsics.areEqual(step, "email"));
        verifyButton.setLoading(loadingNext && Intrinsics.areEqual(step, "otp"));

        // Error routing: each step renders its error in its own
        // surface; only the active step's error is visible at any time.
        String nextError = state.error;
        // A blank error counts as no error.
        if (nextError != null && StringsKt.isBlank(nextError)) nextError = null;
        // Every error view gets the same text and is hidden first. Then only the view for the
        // current step is shown, so switching steps never leaves a stale error visible.
        for (TextView tv : (List<TextView>) CollectionsKt.listOf(new TextView[]{
                this.providersError, this.emailError, this.otpError})) {
            tv.setText(nextError);
            tv.setVisibility(GONE);
        }
        TextView active = Intrinsics.areEqual(step, "email") ? emailError
                : Intrinsics.areEqual(step, "otp") ? otpError
                : providersError;
        active.setVisibility(nextError != null ? VISIBLE : GONE);
        // OTP entry failure: clear digits, reject haptic, shake the row
        // with keyframes [0, 10, -8, 6, -4, 2, 0] over 0.36 s, and refocus.
        if (nextError != null && Intrinsics.areEqual(step, "otp")) {
            codeInput.setText("");
            codeInput.requestFocus();
            // The REJECT haptic constant exists only from API 30, so older devices skip the
            // vibration.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                digitRow.performHapticFeedback(
                        HapticFeedbackConstants.REJECT);
            }
            Context ctx = getContext();
            boolean reduceMotion = Settings.Global.getFloat(
                    ctx.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                    == 0f;
            if (!reduceMotion) {
                // The keyframes are in dp: 0, 10, −8, 6, −4, 2, 0 spread evenly over 360 ms, so
                // each of the six segments takes about 60 ms and the swing dies down back to rest.
                float unit = LaunchViews.dpF(this, 1f);
                float[] frames = new float[]{
                        0f, 10f * unit, -8f * unit, 6f * unit, -4f * unit, 2f * unit, 0f,
                };
                ObjectAnimator shake = ObjectAnimator.ofFloat(digitRow,
                        android.view.View.TRANSLATION_X, frames);
                shake.setDuration(360);
                shake.start();
            }
            Object immObj = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodManager imm = immObj instanceof InputMethodManager ? (InputMethodManager) immObj : null;
            // SHOW_IMPLICIT asks for the keyboard on the refocused hidden field so the user can
            // retype at once.
            if (imm != null) imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
        }
        // Runs again at the end so the code-page subtitle picks up an email that changed in this
        // state.
        refreshTexts();
    }

    // ───── Text refresh ───────────────────────────────────────────────
    // Re-resolves every visible string via Strings.translate.
    public final void refreshTexts() {
        // Picks the subtitle key suffix. "female" and "male" map to Female and Male, and anything
        // else, including no agent, maps to Other, e.g. "onboarding.rememberOther".
        String pronoun = this.agent != null ? this.agent.pronoun : null;
        String pron = Intrinsics.areEqual(pronoun, "female") ? "Female"
                : Intrinsics.areEqual(pronoun, "male") ? "Male"
                : "Other";
        titleView.setText(Intrinsics.areEqual(screen, "signin") ? Strings.get("onboarding.welcomeBack", null, null, 6)
                : Intrinsics.areEqual(screen, "create") ? Strings.get("onboarding.createAccountTitle", null, null, 6)
                : Strings.get("onboarding.saveChat", this.agent != null ? this.agent.name : "", null, 4));
        subtitleView.setText(Intrinsics.areEqual(screen, "signin") ? Strings.get("onboarding.welcomeBackBody", null, null, 6)
                : Intrinsics.areEqual(screen, "create") ? Strings.get("onboarding.createAccountBody", null, null, 6)
                : Strings.get("onboarding.remember" + pron, null, null, 6));
        googleLabel.setText(Strings.get("auth.continueWithGoogle", null, null, 6));
        // Each button's label is a child view, so the button gets the same text as its content
        // description for screen readers.
        googleButton.setContentDescription(googleLabel.getText());
        emailLabel.setText(Strings.get("auth.continueWithEmail", null, null, 6));
        emailButton.setContentDescription(emailLabel.getText());
        // Legal text: age line + agreement prefix, with linked terms and
        // privacy policy.
        String template = Strings.get("onboarding.landingLegalAgeLine", null, null, 6) + "\n" + Strings.get("onboarding.landingLegalAgreementPrefix", null, null, 6);
        SpannableStringBuilder rendered = LandingDataKt.linkify(
                getContext(), template,
                Strings.get("onboarding.terms", null, null, 6),
                Strings.get("onboarding.legalAnd", null, null, 6),
                Strings.get("onboarding.privacyPolicy", null, null, 6),
                callbacks::onLink);
        legalText.setText(rendered);

        emailTitle.setText(Strings.get("auth.continueWithEmail", null, null, 6));
        emailCodeHint.setText(Strings.get("auth.oneTimeCode", null, null, 6));
        emailInput.setHint(Strings.get("auth.emailPlaceholder", null, null, 6));
        sendCodeButton.setLabel(Strings.get("auth.sendCode", null, null, 6));

        otpTitle.setText(Strings.get("auth.enterCode", null, null, 6));
        // Filled from the stored email, so the subtitle is only as current as the last submit or
        // state.
        otpSubtitle.setText(Strings.get("auth.sentTo", null, this.email, 2));
        verifyButton.setLabel(Strings.get("auth.verify", null, null, 6));
        resendButton.setText(Strings.get("auth.resendCode", null, null, 6));

        // Accessibility label of the back buttons.
        for (FrameLayout b : this.backButtons) {
            b.setContentDescription(Strings.get("common.back", null, null, 6));
        }
    }

    // ───── Email submit ───────────────────────────────────────────────
    public final void submitEmail() {
        String trimmed = StringsKt.trim((CharSequence) emailInput.getText().toString()).toString();
        // Returns without any message while loading or when there is no '@'. Otherwise loading is
        // set locally, and the next applyState replaces it.
        if (loading || !StringsKt.contains(trimmed, '@', false)) return;
        loading = true;
        email = trimmed;
        sendCodeButton.setLoading(true);
        AuthOverlayView.trackAuth(callbacks, "send", trimmed, null, 4);
    }

    // ───── OTP submit ─────────────────────────────────────────────────
    public final void submitCode() {
        String code = codeInput.getText().toString();
        // Accepts exactly six characters, which the length filter also makes the maximum.
        if (loading || code.length() != 6) return;
        loading = true;
        verifyButton.setLoading(true);
        // Dismiss keyboard before submitting.
        Object imObj = getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = imObj instanceof InputMethodManager ? (InputMethodManager) imObj : null;
        // The keyboard is hidden before the verify request so it does not cover the loading
        // button.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        AuthOverlayView.trackAuth(callbacks, "verify", null, code, 2);
    }

    // ───── Helpers ──────────────────────────────────────────
    public final FrameLayout wrapWithBack(TextView content, Function1 back) {
        // Puts a 44dp back target at the start of the title row.
        FrameLayout wrap = new FrameLayout(getContext());
        FrameLayout btnWrap = new FrameLayout(wrap.getContext());
        IconView2 backGlyph = new IconView2(
                Objects.requireNonNull(btnWrap.getContext()), "back");
        btnWrap.addView(backGlyph, new FrameLayout.LayoutParams(
                LaunchViews.dp(btnWrap, 22f), LaunchViews.dp(btnWrap, 22f),
                Gravity.CENTER));
        // The back action gets null as its argument, and its return value is ignored.
        LaunchViews.onTap(args -> back.invoke(null), btnWrap);
        // Track the back-button frame so refreshTexts can update its a11y label.
        backButtons.add(btnWrap);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // Equal 44dp margins on both sides keep the title centred across the full width and clear
        // of the back target.
        int guard = LaunchViews.dp(wrap, 44f);
        contentLp.setMarginStart(guard);
        contentLp.setMarginEnd(guard);
        wrap.addView(content, contentLp);
        FrameLayout.LayoutParams btnLp = new FrameLayout.LayoutParams(
                LaunchViews.dp(wrap, 44f), LaunchViews.dp(wrap, 44f),
                Gravity.START | Gravity.CENTER_VERTICAL);
        // The back button is added after the title, so it draws on top and takes the taps.
        wrap.addView(btnWrap, btnLp);
        return wrap;
    }

    // ───── Digit refresh ──────────────────────────────────────────────
    // Per-cell visuals:
    //   - fill white@6.
    //   - stroke 1dp white@16 by default, white@60 when active.
    public final void updateDigits() {
        // Repaints all six cells from the hidden field's text. It then pops a newly filled cell,
        // moves the cursor and gates the verify button.
        String text = codeInput.getText().toString();
        int i = 0;
        for (TextView v : digitViews) {
            Character c = i < text.length() ? text.charAt(i) : null;
            v.setText(c != null ? String.valueOf(c) : "");
            // The active cell is the next empty one. With all six filled, cell 5 stays active
            // because there is no cell 6. Without focus no cell is active.
            boolean active = codeInput.hasFocus()
                    && (i == text.length() || (i == 5 && text.length() == 6));
            v.setBackground(LaunchViews.roundedRect(
                    Color.argb(MathKt.roundToInt(15.299999f), 255, 255, 255),
                    LaunchViews.dpF(this, 12f),
                    // Stroke: white@16 inactive, white@60 active.
                    Color.argb(MathKt.roundToInt((active ? 0.6f : 0.16f) * 255f), 255, 255, 255),
                    LaunchViews.dp(this, 1f)));
            i++;
        }
        // Only growth pops a cell, and only the last filled cell. Pasting a whole code from 0 to 6
        // animates cell 5 alone.
        if (text.length() > lastCodeLength && text.length() > 0) {
            Context ctx = getContext();
            boolean reduceMotion = Settings.Global.getFloat(
                    ctx.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                    == 0f;
            if (!reduceMotion) {
                TextView target = digitViews.get(text.length() - 1);
                target.setScaleX(0.86f);
                target.setScaleY(0.86f);
                target.animate().scaleX(1f).scaleY(1f)
                        .setDuration(240)
                        .setInterpolator(new OvershootInterpolator(2.2f))
                        .start();
            }
        }
        // Stored after the comparison, so the next call compares against this length.
        lastCodeLength = text.length();
        updateCursor();
        // The verify button is enabled and fully opaque only at six characters. Otherwise it is
        // disabled at 0.45 alpha.
        boolean complete = text.length() == 6;
        verifyButton.setEnabled(complete);
        verifyButton.setAlpha(complete ? 1f : 0.45f);
    }

    // Enables the Send Code button only when the email field contains an '@'.
    public final void updateSendButton() {
        CharSequence text = emailInput.getText();
        // Checks the untrimmed text for an '@' anywhere. submitEmail applies the same '@' rule
        // after trimming.
        boolean valid = StringsKt.contains(text, '@', false);
        sendCodeButton.setEnabled(valid);
        sendCodeButton.setAlpha(valid ? 1f : 0.45f);
    }

}

/*
 * Builds a vertical column of a title, a body text and a continue button, with texts from Strings
 * filled with the agent's name. setAgent reapplies them. A tap on the button calls accept. accept
 * puts the button into its loading state and records a "consent" event with action "accept". The
 * submitting flag keeps later taps from repeating this, and nothing here resets it.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import teltevex.org.bites.R;

/**
 * The sheet's consent form (showConsent): a title and text about the chat with the agent, and a
 * button that accepts; JS answers the accept and hides the form.
 */
public final class DefaultFormView extends LinearLayout {
    public final AuthOverlayView callbacks;
    public final TextView titleView;
    public final TextView bodyView;
    public final ButtonView continueButton;
    public LaunchAgent agent;
    public boolean submitting;

    public DefaultFormView(Activity activity, AuthOverlayView callbacks) {
        super(activity);
        this.callbacks = callbacks;
        setOrientation(VERTICAL);
        // 24 dp at both sides and 28 dp on top, with no bottom padding.
        int side = LaunchViews.dp(this, 24f);
        setPadding(side, LaunchViews.dp(this, 28f), side, 0);
        titleView = new TextView(activity);
        LaunchViews.styleText(titleView, 22f, ResourcesCompat.getFont(activity, R.font.launch_momo_display), 0xFFFFFFFF, 28f, 16);
        bodyView = LaunchViews.bodyText(activity, 0.64f);
        continueButton = new ButtonView(activity, null, false);
        LaunchViews.addWithMargin(this, titleView, 0f, 6);
        LaunchViews.addWithMargin(this, bodyView, 8f, 4);
        LaunchViews.addSized(this, continueButton, 22f, LaunchViews.dp(this, 54f));
        LaunchViews.onTap(v -> accept(), continueButton);
        // Runs before any agent is set, so agent is still null here.
        applyStrings();
    }

    public final void setAgent(LaunchAgent agent) {
        this.agent = agent;
        applyStrings();
    }

    public final void applyStrings() {
        // A null agent gives an empty name rather than null.
        String name = agent != null ? agent.name : "";
        titleView.setText(Strings.get("onboarding.consentTitle", name, null, 4));
        bodyView.setText(Strings.get("onboarding.consentBody", name, null, 4));
        continueButton.setLabel(Strings.get("common.continue", null, null, 6));
    }

    public final void accept() {
        // One accept at a time; showConsent clears it for the next.
        if (submitting) {
            return;
        }
        submitting = true;
        continueButton.setLoading(true);
        PortraitRegistry.track("consent", MapsKt.mapOf(new Pair<>("action", "accept")));
    }
}

/*
 * Animates the agent intro's typing dots as a wave. On each frame, every dot gets a sine value
 * from two things: its index, at 0.65 rad per dot, and where the frame time falls in a 1200 ms
 * cycle. That value sets the dot's alpha and a small upward lift. The dots move only while the
 * intro is shown and opaque, its sheet is nearly closed, animations are not scaled to 0 and
 * battery saver is off. Otherwise every dot is reset to full alpha with no offset, and the frame
 * returns false.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * One frame of the agent intro's typing dots, a travelling wave; returns whether they move.
 */
public final class AgentDotsFrame implements Function2<Long, Double, Boolean> {
    public final AgentIntroView target;

    public AgentDotsFrame(AgentIntroView target) {
        this.target = target;
    }

    @Override
    public final Boolean invoke(Long arg1, Double arg2) {
        AgentIntroView holder = this.target;
        int variant = 0;
        boolean variantMatch = true;
        AgentIntroView agentIntroView2 = holder;
        long longValue3 = ((Long) arg1).longValue();
        ((Double) arg2).doubleValue();
        // A sheetProgress under 0.01 means the sheet is at rest; once it starts to open, the dots
        // stop moving.
        if (agentIntroView2.isShown() && agentIntroView2.getAlpha() > 0.0f && agentIntroView2.sheetProgress < 0.01f) {
            Context context3 = agentIntroView2.getContext();
            context3.getClass();
            if (Settings.Global.getFloat(context3.getContentResolver(), "animator_duration_scale", 1.0f) != 0.0f) {
                Context context4 = agentIntroView2.getContext();
                context4.getClass();
                Object systemService = context4.getSystemService("power");
                PowerManager powerManager;
                if (systemService instanceof PowerManager) {
                    powerManager = (PowerManager) systemService;
                } else {
                    powerManager = null;
                }
                if (powerManager != null && powerManager.isPowerSaveMode()) {
                    variantMatch = false;
                }
            } else {
                variantMatch = false;
            }
        } else {
            variantMatch = false;
        }
        // The frame time's place in a 1200 ms cycle becomes an angle: at 1500 ms, 1500 % 1200 =
        // 300, 300 / 1200 = 0.25, and the phase is π/2.
        double phase = ((longValue3 % 1200) / 1200.0d) * 2 * 3.141592653589793d;
        for (Object item : agentIntroView2.dots) {
            int nextIndex = variant + 1;
            if (variant < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View dotView = (View) item;
            // Maps the sine from [-1, 1] to [0, 1]. With phase π/2, dot 0 gets sin(π/2) = 1, which
            // gives 1, so it is fully opaque and lifted the whole 2 dp.
            float sin = (float) ((Math.sin((variant * 0.65d) + phase) + 1.0d) / 2.0d);
            // Alpha stays between 0.55 and 1.0 while moving, so no dot ever vanishes.
            float dotAlpha = variantMatch ? (0.45f * sin) + 0.55f : 1.0f;
            float offsetY = variantMatch ? (-LaunchViews.dpF(agentIntroView2, 2.0f)) * sin : 0.0f;
            dotView.setAlpha(dotAlpha);
            dotView.setTranslationY(offsetY);
            variant = nextIndex;
        }
        // False makes the AnimationRunner stop posting frames, leaving the dots at the still
        // values just set.
        return variantMatch;
    }
}

package unnamed;

/**
 * Second half of an action button's press animations: kind 0 settles the tap's scale-up back to
 * 1, kind 1 brings a blocked press's outward nudge back to 0.
 */
public final class ButtonEndAction implements Runnable {
    public final DeckActionButton button;
    public final int kind;

    public ButtonEndAction(DeckActionButton button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
        } else {
            this.button.animate().translationX(0.0f).setDuration(90L).start();
        }
    }
}

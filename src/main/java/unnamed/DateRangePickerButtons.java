/*
 * Supplies the text for the two buttons of a date range picker dialog, chosen by the index fixed
 * at construction. Each call takes a scope, a composer and a changed-flags integer, reads the
 * label from the shared props at that moment, falls back to a platform string when it is null, and
 * passes the text to TextLabel.render.
 */
package unnamed;

import expo.modules.ui.DateRangePickerDialogProps;

import kotlin.Unit;

/** Renders the dismiss (index 0) or confirm button label of a date range picker dialog. */
public final class DateRangePickerButtons implements Analytics {
  public final int index;
  public final DateRangePickerDialogProps props;

  public DateRangePickerButtons(DateRangePickerDialogProps props, int index) {
    this.index = index;
    this.props = props;
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    // Only index 0 selects the dismiss label; every other index takes the confirm path.
    switch (this.index) {
      case 0:
        ComposeScope $this$TextButton = (ComposeScope) p1;
        ComposeSlot $composer = (ComposeSlot) p2;
        int $changed = ((Integer) p3).intValue();
        $this$TextButton.getClass();
        // When shouldCompose returns false, props are not read and nothing is rendered;
        // skipToGroupEnd is called instead.
        if ($composer.shouldCompose($changed & 1, ($changed & 17) != 16)) {
          String label = props.getDismissButtonLabel();
          String output = label;
          if (label == null) {
            // Each branch opens a group with its own key, and the single closeGroup after the
            // if/else closes whichever one was opened, so a missing label and a supplied label
            // stay apart; any new branch needs its own openGroup to keep them paired.
            $composer.openGroup(-1985925175);
            output = StringResources.getString($composer, android.R.string.cancel);
          } else {
            $composer.openGroup(-1985926043);
          }
          $composer.closeGroup(false);
          TextLabel.render(
              output,
              null,
              0L,
              0L,
              0L,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              $composer,
              0,
              0,
              262142);
        } else {
          $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        ComposeScope $this$TextButton2 = (ComposeScope) p1;
        ComposeSlot $composer2 = (ComposeSlot) p2;
        int $changed2 = ((Integer) p3).intValue();
        $this$TextButton2.getClass();
        if ($composer2.shouldCompose($changed2 & 1, ($changed2 & 17) != 16)) {
          String conf = props.getConfirmButtonLabel();
          String confOutput = conf;
          if (conf == null) {
            // Same pattern as the dismiss case, with android.R.string.ok as the fallback when no
            // confirm label is set.
            $composer2.openGroup(1738770311);
            confOutput = StringResources.getString($composer2, android.R.string.ok);
          } else {
            $composer2.openGroup(1738769443);
          }
          $composer2.closeGroup(false);
          TextLabel.render(
              confOutput,
              null,
              0L,
              0L,
              0L,
              null,
              0L,
              0,
              false,
              0,
              0,
              null,
              $composer2,
              0,
              0,
              262142);
        } else {
          $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
  }
}

/*
 * Kind 0 acts on a pending launch. Only while launchPending is set does it clear the flag, drop
 * LAUNCH_NEW_UPDATE from pendingActions and refresh, so a second run does nothing. Every other
 * kind just clears checkInFlight.
 */
package unnamed;

public final class UpdateTask implements Runnable {
   public final int kind;
   public final UpdateController controller;

   public UpdateTask(UpdateController controller, int kind) {
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      UpdateController controller = this.controller;
      switch(kind) {
      case 0:
         if (!controller.launchPending) {
            return;
         }

         controller.launchPending = false;
         controller.pendingActions.remove(UpdateAction.LAUNCH_NEW_UPDATE);
         controller.refresh();
         break;
      default:
         controller.checkInFlight = false;
      }

   }
}

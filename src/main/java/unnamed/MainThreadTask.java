/*
 * A single Runnable that runs one of many small jobs on its target, chosen by the kind fixed at
 * construction. The kind decides which type the target is cast to, so a kind paired with the wrong
 * target fails with a ClassCastException. The jobs include closing a stream, draining a reference
 * queue, resending a hover event, opening a Sign in with Apple dialog, flushing and closing a
 * socket sink, driving list auto-scroll, settling a bottom sheet, starting a realtime connection,
 * peeking a drawer, fading a scrollbar and several channel and transport steps. Any kind with no
 * case of its own, including 7, 8 and 15, reaches the default branch, which treats the target as a
 * StreamConnection.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.util.Date;
import java.util.logging.Level;

public final class MainThreadTask implements Runnable {
	public final int kind;
	public final Object target;

	public MainThreadTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch(this.kind) {
			case 0: {
				StreamOwner stream = (StreamOwner) this.target;
				if(!stream.isOpen()) {
					return;
				}

				// Only an open stream is closed, with the Initial state and an OK status.
				stream.close(StreamState.Initial, ResultStatus.OK);
				return;
			}
			case 1: {
				ReferenceCleaner cleaner = (ReferenceCleaner) this.target;
				// The loop blocks on remove() and cleans each reference as it is enqueued. The
				// only way out is an interrupt, and the interrupt flag is set again so the owning
				// thread can still see it.
				while(true) {
					try {
						cleaner.clean(((TrackedReference)((ReferenceQueue)cleaner.queue).remove()));
					}
					catch(InterruptedException e) {
						Thread.currentThread().interrupt();
						return;
					}
				}
			}
			case 2: {
				RecyclerHostView hostView = (RecyclerHostView) this.target;
				// Removing this runnable from the view's queue stops an earlier post from firing a
				// second, duplicate resend.
				hostView.removeCallbacks(this);
				MotionEvent event = hostView.lastMotionEvent;
				if(event != null) {
					int actionMasked = event.getActionMasked();
					// Hover exit (10) and up (1) events are not resent
					if(actionMasked != 10 && actionMasked != 1) {
						int resendAction;
						// MotionEvent action codes are remapped as follows: hover move (7) stays
						// 7, scroll (8) becomes hover enter (9), hover enter (9) becomes hover
						// move (7), and every other action becomes move (2).
						if(actionMasked == 7) {
							resendAction = 7;
						}
						else if(actionMasked == 8) {
							resendAction = 9;
						}
						else if(actionMasked == 9) {
							resendAction = 7;
						}
						else {
							resendAction = 2;
						}

						hostView.sendSimulatedEvent(event, resendAction, hostView.lastEventTime, false);
					}
				}

				return;
			}
			case 3: {
				AppleSignInRequest request = (AppleSignInRequest) this.target;
				AppleSignInConfiguration configuration = (AppleSignInConfiguration) request.configuration;
				// The authorize URL carries the configured client id, redirect URI, response type,
				// scope and state. response_mode is always form_post, and a nonce is added only
				// when it is not blank.
				Uri.Builder builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon();
				builder.appendQueryParameter("client_id", configuration.clientId);
				builder.appendQueryParameter("redirect_uri", configuration.redirectUri);
				builder.appendQueryParameter("response_type", configuration.responseType);
				builder.appendQueryParameter("scope", configuration.scope);
				builder.appendQueryParameter("response_mode", "form_post");
				builder.appendQueryParameter("state", configuration.state);
				String nonce = configuration.nonce;
				if(!StringExt.isBlank(nonce)) {
					builder.appendQueryParameter("nonce", nonce);
				}

				String url = builder.build().toString();
				AuthenticationAttempt attempt = new AuthenticationAttempt(url, configuration.redirectUri, configuration.state);
				boolean fullScreen = configuration.fullScreen;
				AppleSignInDialog dialog = new AppleSignInDialog();
				Bundle arguments = new Bundle();
				arguments.putParcelable("authenticationAttempt", attempt);
				arguments.putBoolean("fullScreen", fullScreen);
				dialog.setArguments(arguments);
				// The callback is set on the dialog directly instead of being put into the
				// arguments Bundle.
				dialog.callback = ((SignInCallback) request.callback);
				dialog.show(((FragmentTransactionHost) request.fragmentHost), "SignInWithAppleButton-$id-SignInWebViewDialogFragment");
				return;
			}
			case 4: {
				BufferedSocketSink socketSink = (BufferedSocketSink) this.target;
				TransportConnection transport = socketSink.transport;
				// Flushing, closing the sink and closing the socket each have their own try block.
				// An IOException in one step goes to transport.onException and does not skip the
				// later steps.
				try {
					DataSink sink = socketSink.sink;
					if(sink != null) {
						DataBuffer buffer = socketSink.buffer;
						long size = buffer.size;
						// A write happens only when the buffer holds bytes, so an empty buffer
						// skips straight to closing.
						if(size > 0L) {
							sink.write(buffer, size);
						}
					}
				}
				catch(IOException e) {
					transport.onException(e);
				}

				try {
					DataSink sink = socketSink.sink;
					if(sink != null) {
						sink.close();
					}
				}
				catch(IOException e) {
					transport.onException(e);
				}

				try {
					Socket socket = socketSink.socket;
					if(socket != null) {
						socket.close();
					}
				}
				catch(IOException e) {
					transport.onException(e);
				}

				return;
			}
			case 5: {
				ListAutoScroller autoScroller = (ListAutoScroller) this.target;
				PopupListView targetView = autoScroller.target;
				ScrollRamp ramp = autoScroller.ramp;
				if(autoScroller.animating) {
					// The first frame after a start resets the ramp. It records the current time
					// as both the start and the delta base, sets stopTime to -1 so the ramp is not
					// stopping, and sets stopValue to 0.5.
					if(autoScroller.needsReset) {
						autoScroller.needsReset = false;
						ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
						ramp.stopTime = -1;
						ramp.deltaTime = ramp.startTime;
						ramp.stopValue = 0.5f;
					}

					// Animation ends once a stopped ramp has passed its ramp-down time, or at once
					// when shouldAnimate() returns false, whatever the ramp state.
					if(ramp.stopTime > 0 && (AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + (ramp.effectiveRampDown)) || (!autoScroller.shouldAnimate())) {
						autoScroller.animating = false;
						return;
					}

					if(autoScroller.needsCancel) {
						autoScroller.needsCancel = false;
						long uptime = SystemClock.uptimeMillis();
						// Action 3 is ACTION_CANCEL. A synthetic cancel is sent once so the target
						// view drops the touch it was tracking before scrolling takes over.
						MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0f, 0f, 0);
						targetView.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}

					if(ramp.deltaTime != 0) {
						long now = AnimationUtils.currentAnimationTimeMillis();
						float value = ramp.getValueAt(now);
						long elapsed = now - ramp.deltaTime;
						ramp.deltaTime = now;
						// The step is elapsed time × (4v − 4v²) × targetVelocity, truncated to an
						// int, and the middle factor peaks at 1 when v is 0.5. For example, 16 ms
						// elapsed with v = 0.25 gives a factor of 0.75, so a velocity of 2 scrolls
						// 24 pixels. The runnable then reposts itself for the next frame.
						autoScroller.listView.scrollListBy(((int)(((float)elapsed) * (-4f * value * value + 4f * value) * (ramp.targetVelocity))));
						targetView.postOnAnimation(this);
						return;
					}

					// A deltaTime of 0 means the ramp was never started, which is treated as a
					// runtime error.
					ReactPackageAdapter.throwRuntime("Cannot compute scroll delta before calling start()");
					return;
				}

				return;
			}
			case 6: {
				SheetSettleTask settleTask = (SheetSettleTask) this.target;
				// The posted flag is cleared first, so a new settle can be posted while this one
				// runs.
				settleTask.runnablePosted = false;
				BottomSheetBehavior behavior = (BottomSheetBehavior)settleTask.behavior;
				DragHelper dragHelper = behavior.Q;
				// While the drag helper is still settling, settleToState runs again toward the
				// same target state.
				if(dragHelper != null && dragHelper.continueSettling()) {
					settleTask.settleToState(settleTask.targetState);
					return;
				}

				if(behavior.P == 2) {
					behavior.U(settleTask.targetState);
				}

				return;
			}
			// Kind 7, a send motion's frame loop, is SendMotionFrame.
			// Kind 8, a voice message's progress while it plays, is VoiceProgressTask.
			case 9: {
				RealtimeConnectionManager manager = (RealtimeConnectionManager) this.target;
				boolean canConnect;
				// The check and the running flag are set under one lock, so only one run can see
				// canMakeConnection() true and mark the connection running. The inner lock is on
				// the same monitor and is reentrant.
				synchronized(manager) {
					canConnect = manager.canMakeConnection();
					if(canConnect) {
						synchronized(manager) {
							manager.connectionRunning = true;
						}
					}
				}

				if(canConnect) {
					BackoffMetadata backoff = manager.metadataStore.getBackoffMetadata();
					// While the stored backoff end time is still in the future, a retry is
					// scheduled for when it ends instead of connecting now.
					if(new Date(System.currentTimeMillis()).before(backoff.backoffEndTime)) {
						manager.retryWhenBackoffEnds();
						return;
					}

					InstallationsClient installations = (InstallationsClient) manager.installations;
					ResultTask idTask = installations.getId();
					ResultTask tokenTask = installations.getToken();
					// The connection continuation runs on the manager's executor only after both
					// the installation id task and the token task complete. A second
					// whenAllComplete then waits on that connect task before running callback kind
					// 5 on the same executor.
					TaskHandle connectTask = TaskUtils.whenAllComplete(idTask, tokenTask).continueWithTask(manager.executor, new ConnectionContinuation(2, manager, idTask, tokenTask));
					TaskUtils.whenAllComplete(new TaskHandle[]{connectTask}).continueWith(manager.executor, new TaskCallback(5, manager, connectTask));
					return;
				}

				return;
			}
			case 10: {
				UpdateScheduler scheduler = (UpdateScheduler) this.target;
				scheduler.updater.update();
				return;
			}
			case 11: {
				RefreshScheduler scheduler = (RefreshScheduler) this.target;
				scheduler.host.refresh();
				return;
			}
			case 12: {
				DialogHostFragment fragment = (DialogHostFragment) this.target;
				fragment.mOnDismissListener.onDismiss(fragment.mDialog);
				return;
			}
			case 13: {
				DrawerDragCallback callback = (DrawerDragCallback) this.target;
				SideDrawerLayout drawerLayout = callback.drawerLayout;
				// Gravity 3 is left and 5 is right. For a left drawer, peekLeft is −width +
				// edgeSize; for example, a 300-pixel drawer with a 20-pixel edge gives −280, so 20
				// pixels show. For a right drawer, it is the layout width minus the edge; for
				// example, 1080 − 20 gives 1060.
				int edgeSize = callback.dragHelper.edgeSize;
				int gravity = callback.gravity;
				boolean fromLeft = gravity == 3;
				View drawer;
				int peekLeft;
				if(fromLeft) {
					drawer = drawerLayout.findDrawerWithGravity(3);
					peekLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
				}
				else {
					drawer = drawerLayout.findDrawerWithGravity(5);
					peekLeft = drawerLayout.getWidth() - edgeSize;
				}

				// A peek happens only when the drawer is hidden further than the peek position and
				// its lock mode is 0. The peek closes the opposite drawer and cancels touches on
				// child views.
				if(drawer != null && (fromLeft && (drawer.getLeft()) < peekLeft || !fromLeft && (drawer.getLeft()) > peekLeft)) {
					if(drawerLayout.getDrawerLockMode(drawer) == 0) {
						DrawerLayoutParams layoutParams = (DrawerLayoutParams)drawer.getLayoutParams();
						callback.dragHelper.smoothSlideViewTo(drawer, peekLeft, drawer.getTop());
						layoutParams.isPeeking = true;
						drawerLayout.invalidate();
						View otherDrawer = drawerLayout.findDrawerWithGravity(gravity != 3 ? 3 : 5);
						if(otherDrawer != null) {
							drawerLayout.closeDrawer(otherDrawer);
						}

						drawerLayout.cancelChildViewTouch();
					}

					return;
				}

				return;
			}
			case 14: {
				PopupListView listView = (PopupListView) this.target;
				// The stored runnable reference is cleared before the drawable state is refreshed,
				// which marks this hover resolution as done.
				listView.resolveHoverRunnable = null;
				listView.drawableStateChanged();
				return;
			}
			case 16: {
				ScrollbarFader fader = (ScrollbarFader) this.target;
				ValueAnimator animator = fader.showHideAnimator;
				// States 1 and 2 both fade from the current animated value down to 0 over 500 ms
				// and move to state 3. State 1 cancels the running animator first. Every other
				// state is left alone.
				switch(fader.animationState) {
					case 1: {
						animator.cancel();
						fader.animationState = 3;
						animator.setFloatValues((Float) animator.getAnimatedValue(), 0f);
						animator.setDuration(500);
						animator.start();
						break;
					}
					case 2: {
						fader.animationState = 3;
						animator.setFloatValues((Float) animator.getAnimatedValue(), 0f);
						animator.setDuration(500);
						animator.start();
						break;
					}
					default: {
						break;
					}
				}

				return;
			}
			case 17: {
				BatchDispatcher dispatcher = (BatchDispatcher) this.target;
				// A flush happens only when events are pending.
				if(!dispatcher.pending.isEmpty()) {
					dispatcher.flush();
				}

				return;
			}
			case 18: {
				((FragmentTransactionHost)this.target).executePendingTransactions(true);
				return;
			}
			case 19: {
				((RefreshableDrawable)this.target).invalidateSelf();
				return;
			}
			case 20: {
				Subchannel subchannel = ((Subchannel)(((SubchannelUpdater)this.target).subchannel));
				ClientTransportHandle transport = subchannel.shutdownTransport;
				// Both fields are cleared before the shutdown, so the subchannel no longer holds
				// the old transport or its task.
				subchannel.shutdownTask = null;
				subchannel.shutdownTransport = null;
				transport.shutdown(ResultStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
				return;
			}
			case 21: {
				ObservableValue observable = (ObservableValue) this.target;
				Object pending;
				// The pending value is taken and the slot reset to NOT_SET in one locked step.
				// setValue then runs outside the lock.
				synchronized(observable.dataLock) {
					pending = observable.pendingData;
					observable.pendingData = ObservableValue.NOT_SET;
				}

				observable.setValue(pending);
				return;
			}
			case 22: {
				((ScheduledWork)this.target).perform();
				return;
			}
			case 23: {
				((ChannelImpl)(((ChannelHolder)this.target).channel)).enterIdleMode();
				return;
			}
			case 24: {
				ChannelImpl channel = ((ChannelTask)this.target).channel;
				channel.nameResolver.refresh();
				// The name resolver is always refreshed, but a connection is requested only while
				// the load balancer is active.
				if(channel.loadBalancerActive) {
					channel.loadBalancer.requestConnection();
				}

				return;
			}
			case 25: {
				SubchannelWrapper wrapper = (SubchannelWrapper) this.target;
				Subchannel subchannel = wrapper.subchannel;
				ResultStatus status = ChannelImpl.SHUTDOWN_STATUS;
				// The shutdown is handed to the subchannel's own executor instead of running on
				// the current thread.
				subchannel.executor.execute(new SubchannelTask(subchannel, status, 0));
				return;
			}
			case 26: {
				MessengerConnection connection = (MessengerConnection) this.target;
				ClientMap clients = connection.service.clients;
				MessengerHolder holder = connection.messengerHolder;
				// The client entry is keyed by the messenger's binder, so removal uses that binder
				// and not the holder.
				clients.remove(((Messenger)holder.messenger).getBinder());
				return;
			}
			case 27: {
				LimitIncreaser increaser = (LimitIncreaser) this.target;
				long current = increaser.currentValue;
				// The limit doubles, for example from 5000 to 10000. If doubling overflows into a
				// negative number, Math.max keeps the current value. compareAndSet applies the new
				// value and logs only if the limit still holds the value read.
				long increased = Math.max(current * 2, current);
				AdaptiveLimit limit = (AdaptiveLimit)increaser.limit;
				if(limit.value.compareAndSet(current, increased)) {
					AdaptiveLimit.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{limit.name, Long.valueOf(increased)});
				}

				return;
			}
			case 28: {
				TransportConnection transport = (TransportConnection) this.target;
				// The start task is queued first. Under the lock, the concurrent-stream cap is
				// then lifted to Integer.MAX_VALUE and waiting streams are started.
				transport.executor.execute(transport.startTask);
				synchronized(transport.lock) {
					transport.maxConcurrentStreams = 0x7FFFFFFF;
					((TransportConnection)(this.target)).startPendingStreams();
					return;
				}
			}
			default: {
				StreamConnection connection = (StreamConnection) this.target;
				// The idle check clears its own handle. A connected session with no activity for
				// more than 60000 ms is disconnected; for example, last activity at t and now at t
				// + 61000 disconnects. Otherwise, including when it is not connected, another
				// check is scheduled.
				connection.idleCheck = null;
				long now = System.currentTimeMillis();
				if(connection.isConnected() && now > connection.lastActivityTime + 60000) {
					connection.disconnect("connection_idle");
					return;
				}

				connection.scheduleIdleCheck();
			}
		}
	}
}

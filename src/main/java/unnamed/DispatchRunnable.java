/*
 * Packs many unrelated deferred tasks into one Runnable. The kind picks a branch in run, and
 * payload is the object that branch casts and acts on. A task is created with both values and run
 * later by whatever executor or handler receives it. run reads the two final fields and never
 * changes them. Most branches forward to a static helper of the payload's class. Others deliver a
 * queued message, detach a view, notify completion listeners or settle a pending result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.devsupport.DefaultDevLoadingViewImplementation;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.debug.DevMenuModule;
import com.facebook.react.modules.debug.DevSettingsModule;
import com.facebook.react.modules.devloading.DevLoadingModule;
import com.facebook.react.uimanager.RootViewUtil;
import com.facebook.react.uimanager.events.FabricEventDispatcher;
import com.facebook.react.views.view.ReactViewGroup;

import expo.modules.eternalinboxlist.EternalInboxListView;
import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.webview.DomWebView;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    public final Object payload;
    /**
     * Selects the branch in run. Kinds 14, 19, 20, 21 and 23, and any value below 0 or above 28,
     * reach the default branch, so their payload must be a TaskHolder or run throws
     * ClassCastException.
     */
    public final int kind;
    
    @Override public final void run() {
        int kind = this.kind;
        Object result = null;
        Object payload = this.payload;
        ViewGroup view = null;
        
        switch( kind ) {
            case 28:
                FabricEventDispatcher.a((FabricEventDispatcher)payload);
                break;
            case 27:
                ExpoComposeView.i((ExpoComposeView)payload);
                break;
            case 26:
                QueuedMessage message = (QueuedMessage)payload;
                try {
                    // Acquires the message's monitor before delivering it.
                    synchronized (message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        // Sits in finally so the message is marked processed whether handleMessage
                        // returns normally or throws.
                        message.markProcessed(true);
                    }
                } catch (PlaybackError error) {
                    Logs.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    ErrorHandler.handle(error);
                }
                break;
            case 25:
                Host host = (Host)payload;
                ChatPresenter presenter = host.presenter;
                presenter.postMessage(presenter.currentId(),1034, new MessageTask(19));
                break;
            case 24:
                VideoPlayer2 player = (VideoPlayer2)payload;
                SessionChannel session = player.audioChannel;
                Context context = player.context;
                String constant = ConstantsHolder.text;
                int audioSessionId = ModelRegistry.lookup(context).generateAudioSessionId();
                
                int sessionId = audioSessionId;
                // An id of -1 from generateAudioSessionId is stored as 0. Any other id, for
                // example 17, is stored unchanged in session.id and sent in the update.
                if( audioSessionId == -1 ){
                    sessionId = 0;
                }
                
                session.id = Integer.valueOf(sessionId);
                SessionUpdate update = new SessionUpdate(session, (Integer)session.id,0);
                HandlerPoster wrapper = (HandlerPoster)session.handler;
                // The update is posted only while the handler's looper thread is still alive. When
                // that thread has ended, the new id is stored but no update is sent.
                if( wrapper.handler.getLooper().getThread().isAlive() ){
                    wrapper.post(update);
                }
                break;
            case 22:
                EternalInboxListView.f((EternalInboxListView)payload);
                break;
            case 18:
                ToggleState state = (ToggleState)payload;
                state.enabled = false;
                break;
            case 17:
                View child = (ReactViewGroup)payload;
                // A null payload is skipped. result stays null unless the parent is a ViewGroup,
                // so a detached view, or one whose parent is not a ViewGroup, is left where it is.
                if (child != null) {
                    ViewParent parent = child.getParent();
                    if (parent instanceof ViewGroup) {
                        view = (ViewGroup)parent;
                        result = view;
                    }
                    if (result != null) view.removeView(child);
                }
                break;
            case 16:
                DoubleTapReloadRecognizer.a((DoubleTapReloadRecognizer)payload);
                break;
            case 15:
                DomWebView.b((DomWebView)payload);
                break;
            case 13:
                DefaultHardwareBackBtnHandler handler = (DefaultHardwareBackBtnHandler)payload;
                DeviceEventManagerModule.a(handler);
                break;
            case 12:
                DevSettingsModule settings = (DevSettingsModule)payload;
                DevSettingsModule.a(settings);
                break;
            case 11:
                DevMenuModule menu = (DevMenuModule)payload;
                DevMenuModule.a(menu);
                break;
            case 10:
                DevLoadingModule loading = (DevLoadingModule)payload;
                DevLoadingModule.b(loading);
                break;
            case 9:
                Holder2 flushHolder = (Holder2)payload;
                flushHolder.dispatcher.flush();
                break;
            case 8:
                Toggler toggler = (Toggler)payload;
                toggler.setActive(false);
                break;
            case 7:
                OperationTransition set = (OperationTransition)payload;
                if( FragmentLogger.isLoggable(2) ){
                    Log.v("FragmentManager","Transition for all operations has completed");
                }
                
                // Every operation in the set has its listener told, in iteration order, that the
                // whole set has completed. Each listener receives the set, not its own entry.
                Iterator iterator = set.operations.iterator();
                while( iterator.hasNext() ){
                    OpEntry entry = (OpEntry)iterator.next();
                    CompletionListener listener = (CompletionListener)entry.listener;
                    listener.onComplete(set);
                }
                break;
            case 6:
                ArrayList list = (ArrayList)payload;
                ListHelper.trim(list, 4);
                break;
            case 5:
                ValueHolder valueHolder = (ValueHolder)payload;
                ValueSupplier supplier = (ValueSupplier)valueHolder.value;
                // A null value means there is nothing to run, and the task ends quietly.
                if( supplier != null ){
                    supplier.invoke();
                }
                break;
            case 4:
                Releaser releaser = (Releaser)payload;
                releaser.release(null);
                break;
            case 3:
                PendingAction action = (PendingAction)payload;
                // The done flag makes the task run once. A second run of the same action neither
                // calls the callback again nor touches owner.pending. A null callback still gets
                // the action removed and marked done.
                if( action.done == false ){
                    Callback3 resultCallback = action.callback;
                    if( resultCallback != null ){
                        resultCallback.onResult(action.result);
                    }
                    
                    action.owner.pending.remove(action);
                    action.done = true;
                }
                break;
            case 2:
                DefaultDevLoadingViewImplementation impl = (DefaultDevLoadingViewImplementation)payload;
                DefaultDevLoadingViewImplementation.d(impl);
                break;
            case 1:
                ScrollTracker tracker = (ScrollTracker)payload;
                // The flag is raised and the counter reset to 0 only once idleMillis reaches
                // 300000. At 299999 both are left unchanged for a later run.
                if( tracker.idleMillis >= 300000L ){
                    FlagHolder flagHolder = (FlagHolder)tracker.holder.value;
                    flagHolder.flag = true;
                    tracker.idleMillis = 0L;
                }
                break;
            case 0:
                ChatPresenter currentPresenter = (ChatPresenter)payload;
                currentPresenter.postMessage(currentPresenter.currentId(),1028, new MessageTask(28));
                currentPresenter.queue.drain();
                break;
            default:
                // Catches every kind without its own case. Any payload that is not a TaskHolder
                // throws ClassCastException here.
                TaskHolder taskHolder = (TaskHolder)payload;
                taskHolder.execute();
        }
    }
    
    /**
     * General constructor. The kind must match the payload type that run casts to for that kind.
     */
    public DispatchRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
    
    /**
     * Builds a kind-26 task whose payload is the message, which run then delivers to the message's
     * target.
     */
    public DispatchRunnable(Host host, QueuedMessage message) {
        this.kind = 26;
        this.payload = message;
    }
    
    /**
     * Builds a kind-25 task whose payload is the host, which run uses to post through the host's
     * presenter.
     */
    public DispatchRunnable(Host host, int i){
        this.kind = 25;
        this.payload = host;
    }
    
}

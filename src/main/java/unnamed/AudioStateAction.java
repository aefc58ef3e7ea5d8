/*
 * Runs one of six audio module actions chosen by kind, each returning Unit, or null from an
 * unmatched mode. Kinds 0 to 3 walk the module's players, and kinds 2 and 3 also its recorders,
 * toggling the players' h flag and the recorders' n flag, so recorders marked by kind 2 are the
 * ones kind 3 acts on. Kind 4 fetches the AudioManager and registers the ringer-mode receiver. The
 * default kind unregisters that receiver, which throws if kind 4 never registered it, and launches
 * a release coroutine.
 */
package unnamed;

import android.content.IntentFilter;
import android.media.AudioManager;

import com.facebook.react.bridge.ReactContext;

import expo.modules.audio.AudioRecorder;
import expo.modules.audio.BaseAudioPlayer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class AudioStateAction implements em4 {
    public final x80 module;
    public final int kind;

    /**
     * kind selects the branch of invoke; any value other than 0 to 4 takes the default branch.
     */
    public AudioStateAction(x80 module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch(this.kind) {
            case 0: {
                x80 module = this.module;
                ObjectSequence players = module.getPlayers();
                SequenceIterator iterator = new SequenceIterator(players);
                while(true) {
                    if(!iterator.hasNext()) {
                        break;
                    }

                    BaseAudioPlayer player = (BaseAudioPlayer)iterator.next();
                    if(!player.q0()) {
                        continue;
                    }

                    player.v0();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                x80 module = this.module;
                // Queued entries are dropped before refreshState, then every player's h flag is
                // cleared, including players that q0() then skips.
                module.queued.clear();
                module.refreshState();
                ObjectSequence players = module.getPlayers();
                SequenceIterator iterator = new SequenceIterator(players);
                while(true) {
                    if(!iterator.hasNext()) {
                        break;
                    }

                    Object next = iterator.next();
                    ((BaseAudioPlayer)next).h = false;
                    BaseAudioPlayer player = (BaseAudioPlayer)next;
                    if(!player.q0()) {
                        continue;
                    }

                    player.v0();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                x80 module = this.module;
                if(!module.skipPlayers) {
                    // Players are still visited when the queue is not empty; only the refresh is
                    // skipped.
                    if(module.queued.isEmpty()) {
                        module.refreshState();
                    }

                    ObjectSequence players = module.getPlayers();
                    SequenceIterator iterator = new SequenceIterator(players);
                    while(iterator.hasNext()) {
                        BaseAudioPlayer player = (BaseAudioPlayer)iterator.next();
                        if(!player.q0()) {
                            continue;
                        }

                        // h is set only on players passing q0(); kind 1 and mode 2 of kind 3 are
                        // the paths that clear it again.
                        player.h = true;
                        player.v0();
                    }
                }

                // skipPlayers and skipRecorders are independent, so recorders are handled even
                // when players are skipped.
                if(!module.skipRecorders) {
                    Iterator iterator = module.recorders.values().iterator();
                    while(iterator.hasNext()) {
                        AudioRecorder recorder = (AudioRecorder)iterator.next();
                        if(!recorder.l) {
                            continue;
                        }

                        recorder.q0();
                        // n marks this recorder for kind 3, which calls s0() only on recorders
                        // that have both n and m set.
                        recorder.n = true;
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                x80 module = this.module;
                if(!module.skipPlayers) {
                    // When canResume is false the whole action returns here, so recorders are
                    // skipped too, not only players.
                    if(!module.canResume()) {
                        result = Unit.INSTANCE;
                        return result;
                    }

                    ObjectSequence players = module.getPlayers();
                    // Only players passing PlayerFilter.shared are considered; an empty list
                    // leaves every player unchanged.
                    List list = SequenceUtils.toList(new FilteredSequence(players, true, PlayerFilter.shared));
                    if(!(((Collection)list)).isEmpty()) {
                        // Mode ordinals 0 and 3 hand the list to processPlayers, 1 does nothing, 2
                        // clears h on each listed player, and any other ordinal returns null
                        // through noBranchMatched.
                        int ordinal = module.getMode().ordinal();
                        if(ordinal != 0) {
                            if(ordinal != 1) {
                                if(ordinal == 2) {
                                    Iterator iterator = ((Iterable)list).iterator();
                                    while(iterator.hasNext()) {
                                        ((BaseAudioPlayer)iterator.next()).h = false;
                                    }
                                }
                                else {
                                    if(ordinal != 3) {
                                        MatchErrors.noBranchMatched();
                                        return null;
                                    }

                                    x80.processPlayers(module, list);
                                }
                            }
                        }
                        else {
                            x80.processPlayers(module, list);
                        }
                    }
                }

                if(!module.skipRecorders) {
                    Iterator iterator = module.recorders.values().iterator();
                    while(iterator.hasNext()) {
                        AudioRecorder recorder = (AudioRecorder)iterator.next();
                        if(!recorder.n) {
                            continue;
                        }

                        if(!recorder.m) {
                            continue;
                        }

                        recorder.s0();
                    }
                }

                result = Unit.INSTANCE;
                return result;
            }
            case 4: {
                x80 module = this.module;
                ReactContext context = module.getAppContext().host.getReactContext();
                result = null;
                if(context != null) {
                    result = context.getSystemService("audio");
                }

                // getClass() throws NullPointerException when there is no React context or no
                // audio service, so the receiver is then not registered.
                result.getClass();
                module.audioManager = ((AudioManager)result);
                // The receiver gets each RINGER_MODE_CHANGED broadcast from now until the default
                // branch unregisters it.
                module.getContext().registerReceiver(module.ringerReceiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"));
                return Unit.INSTANCE;
            }
            default: {
                x80 module = this.module;
                module.getContext().unregisterReceiver(module.ringerReceiver);
                TaskDispatcher dispatcher = CoroutineDispatchers.defaultDispatcher;
                // Release work runs asynchronously on the main dispatcher within AppScope, so it
                // may still be pending when invoke returns.
                yl2.launch(AppScope.instance, MainDispatcherHolder.dispatcher, null, new ReleaseBlock(0, module, null), 2);
                return Unit.INSTANCE;
            }
        }
    }
}

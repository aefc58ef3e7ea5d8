/*
 * Routes a single Function1 call to one of thirty behaviours, chosen by the id fixed at
 * construction. These cover Expo video player getters, video cache control, view hooks, dev-host
 * update settings, and wrappers that bind one or two callbacks. Ids 0, 1, 7, 8, 9 and 10 expect a
 * List of callbacks, ids 17 and 18 a View, id 2 a uh4, and every other id casts its argument to an
 * Object array. Any Throwable raised inside, checked or not, leaves through rethrow unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import expo.modules.updates.UpdatesModule;
import expo.modules.updates.reloadscreen.ReloadScreenOptions;
import expo.modules.video.VideoView;
import expo.modules.video.player.VideoPlayer;
import expo.modules.video.records.AudioTrack;
import expo.modules.video.records.SubtitleTrack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher2 implements Function1 {
    /**
     * Picks the branch in invoke. Any id outside 0 to 28 falls to the default branch, which
     * returns the player's U field.
     */
    public final int id;

    public FunctionDispatcher2(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object args) {
        try {
            Function1 receiver;
            switch (this.id) {
                case 0: {
                    List varargs = (List) args;
                    // Calling getClass on the argument acts as the null check here and in the
                    // other branches, throwing NullPointerException before the argument is used.
                    varargs.getClass();
                    // Exactly one callback is accepted. Any other count is reported through
                    // DatePickerUtils.fail, and if that call returns, throw null raises a
                    // NullPointerException.
                    if (varargs.size() == 1) {
                        receiver = (Function1) varargs.get(0);
                        // Ids 0, 1 and 10 differ only in the number given to the wrapper: 23 here,
                        // 24 for id 1 and 25 for id 10.
                        return new SingleCallbackWrapper(23, receiver);
                    }
                    DatePickerUtils.fail("Function should have exactly 1 params, but %d were given.", Integer.valueOf(varargs.size()));
                    throw null;
                }
                case 1: {
                    List varargs = (List) args;
                    varargs.getClass();
                    if (varargs.size() == 1) {
                        receiver = (Function1) varargs.get(0);
                        return new SingleCallbackWrapper(24, receiver);
                    }
                    DatePickerUtils.fail("Function should have exactly 1 params, but %d were given.", Integer.valueOf(varargs.size()));
                    throw null;
                }
                case 2: {
                    uh4 name = (uh4) args;
                    if (name != null) {
                        // Returns true for every name except hwa.y. A null name is reported
                        // through ix0.g, and null is returned if that call returns.
                        return Boolean.valueOf(!name.equals(hwa.y));
                    }
                    ix0.g("Argument for @NotNull parameter 'name' of kotlin/reflect/jvm/internal/impl/types/TypeSubstitutor$1.invoke must not be null");
                    return null;
                }
                case 3: {
                    Object[] array = (Object[]) args;
                    ReloadScreenOptions it = (ReloadScreenOptions) array[0];
                    array.getClass();
                    return Unit.INSTANCE;
                }
                case 4: {
                    ((Object[]) args).getClass();
                    return Unit.INSTANCE;
                }
                case 5: {
                    Object[] array = (Object[]) args;
                    UpdatesModule.UpdatesConfigurationOverrideParam param = (UpdatesModule.UpdatesConfigurationOverrideParam) array[0];
                    array.getClass();
                    // A null parameter passes null to the dev host's handleError; otherwise its
                    // converted configuration override is passed.
                    SwitchUtils.getDevHost().handleError(param != null ? param.toUpdatesConfigurationOverride() : null);
                    return Unit.INSTANCE;
                }
                case 6: {
                    Object[] array = (Object[]) args;
                    Map map = (Map) array[0];
                    array.getClass();
                    // The map is handed to the dev host as given, including a null element.
                    SwitchUtils.getDevHost().setLaunchOptions(map);
                    return Unit.INSTANCE;
                }
                case 7: {
                    List varargs = (List) args;
                    varargs.getClass();
                    // Ids 7, 8 and 9 build the same pair wrapper and differ only in its number: 22
                    // here, 23 for id 8 and 24 for id 9.
                    if (varargs.size() == 2) {
                        Function1 function1 = (Function1) varargs.get(0);
                        Function1 function2 = (Function1) varargs.get(1);
                        return new CallbackPairWrapper(function1, function2, 22);
                    }
                    DatePickerUtils.fail("Function should have exactly 2 params, but %d were given.", Integer.valueOf(varargs.size()));
                    throw null;
                }
                case 8: {
                    List varargs = (List) args;
                    varargs.getClass();
                    if (varargs.size() == 2) {
                        Function1 function3 = (Function1) varargs.get(0);
                        Function1 function4 = (Function1) varargs.get(1);
                        return new CallbackPairWrapper(function3, function4, 23);
                    }
                    DatePickerUtils.fail("Function should have exactly 2 params, but %d were given.", Integer.valueOf(varargs.size()));
                    throw null;
                }
                case 9: {
                    List varargs = (List) args;
                    varargs.getClass();
                    if (varargs.size() == 2) {
                        Function1 function5 = (Function1) varargs.get(0);
                        Function1 function6 = (Function1) varargs.get(1);
                        return new CallbackPairWrapper(function5, function6, 24);
                    }
                    DatePickerUtils.fail("Function should have exactly 2 params, but %d were given.", Integer.valueOf(varargs.size()));
                    throw null;
                }
                case 10: {
                    List varargs = (List) args;
                    varargs.getClass();
                    if (varargs.size() == 1) {
                        receiver = (Function1) varargs.get(0);
                        return new SingleCallbackWrapper(25, receiver);
                    }
                    DatePickerUtils.fail("Function should have exactly 1 params, but %d were given.", Integer.valueOf(varargs.size()));
                    throw null;
                }
                case 11: {
                    Object[] array = (Object[]) args;
                    // The limit may be any Number and is widened to long, so an Integer works and
                    // a Double is truncated, as with 1.9 becoming 1.
                    long limitInBytes = ((Number) array[0]).longValue();
                    array.getClass();
                    VideoCache.getStorage().setLimit(limitInBytes);
                    return Unit.INSTANCE;
                }
                case 12: {
                    ((Object[]) args).getClass();
                    CacheStorage storage = VideoCache.getStorage();
                    CacheStorage.prepare();
                    File file = storage.getCacheDir();
                    // The current store is kept so it can be released after its replacement has
                    // been built.
                    CacheStore previous = (CacheStore) storage.source;
                    // A fresh random value is saved under cacheDir before the replacement store is
                    // built, while file still refers to the directory read beforehand, which is
                    // the one deleted below.
                    String random = UUID.randomUUID().toString();
                    random.getClass();
                    ((SharedPreferences) storage.prefs).edit().putString("cacheDir", random).apply();
                    storage.source = new CacheStore(storage.getCacheDir(), (CacheDatabase) storage.database, (HttpFactory) storage.http);
                    // The old store is released before its directory is removed.
                    previous.release();
                    FileOps.deleteRecursively(file);
                    Context context = (Context) ((WeakReference) storage.contextRef).get();
                    // Without a live context, the variants folder cannot be located, so
                    // IllegalStateThrower.fail is called instead of returning Unit.
                    if (context != null) {
                        FileOps.deleteRecursively(new File(context.getCacheDir(), "ExpoVideoCacheVariants"));
                        return Unit.INSTANCE;
                    }
                    IllegalStateThrower.fail();
                    return null;
                }
                case 13: {
                    ((Object[]) args).getClass();
                    File neededParams = VideoCache.getStorage().getCacheDir();
                    // Sums the length in bytes of each entry yielded by t34 over a top-down walk
                    // of the cache directory, filtered by FilePredicate(9). With no entries, the
                    // result is 0L.
                    m24 walk = new m24(neededParams, o24.TOP_DOWN, null);
                    FilePredicate predicate = new FilePredicate(9);
                    Iterator iterator = new t34(walk, true, predicate).iterator();
                    long neededParams2 = 0L;
                    while (iterator.hasNext()) {
                        File tempArray = (File) iterator.next();
                        tempArray.getClass();
                        neededParams2 += tempArray.length();
                    }
                    return Long.valueOf(neededParams2);
                }
                case 14: {
                    Object[] array = (Object[]) args;
                    VideoView it = (VideoView) array[0];
                    array.getClass();
                    it.enterFullscreen();
                    return Unit.INSTANCE;
                }
                case 15: {
                    Object[] array = (Object[]) args;
                    VideoView ref = (VideoView) array[0];
                    array.getClass();
                    // Removes the view's entry from VideoCache by its view id.
                    VideoCache.remove(ref.getVideoViewId());
                    return Unit.INSTANCE;
                }
                case 16: {
                    Object[] array = (Object[]) args;
                    VideoView it = (VideoView) array[0];
                    array.getClass();
                    // Only an IllegalStateException is logged and turned into
                    // UnsupportedPipException(7); other failures propagate as they are.
                    try {
                        it.enterPictureInPicture();
                    } catch (IllegalStateException ex) {
                        Log.e("ExpoVideo", "Current activity does not support picture-in-picture. Make sure you have configured the `expo-video` config plugin correctly.");
                        throw new UnsupportedPipException(7);
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    View view = (View) args;
                    VideoView videoView = (VideoView) view;
                    view.getClass();
                    // The cast to VideoView throws ClassCastException for any other kind of View.
                    VideoCache.register(videoView);
                    return Unit.INSTANCE;
                }
                case 18: {
                    View view = (View) args;
                    VideoView videoView = (VideoView) view;
                    view.getClass();
                    // The player view is written only when its controller setting differs from
                    // useNativeControls, so repeated calls with no change do nothing.
                    if (videoView.getPlayerView().getUseController() != videoView.getUseNativeControls()) {
                        videoView.getPlayerView().setUseController(videoView.getUseNativeControls());
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    // Builds the subtitle result from ref.g.buffer through h3b.a, while id 21 does
                    // the same for audio with ref.h.buffer through pa0.a.
                    h3b companion = SubtitleTrack.Companion;
                    MediaBufferInfo mediaBufferInfo = ref.g.buffer;
                    companion.getClass();
                    return h3b.a(mediaBufferInfo);
                }
                case 20: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    // Ids 20, 22 and 24 to 27 and the default branch return one VideoPlayer field
                    // as it is, with no conversion.
                    Object result = ref.h.selectedTrack;
                    return result;
                }
                case 21: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    pa0 companion = AudioTrack.Companion;
                    MediaBufferInfo mediaBufferInfo = ref.h.buffer;
                    companion.getClass();
                    return pa0.a(mediaBufferInfo);
                }
                case 22: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    Object result = ref.X;
                    return result;
                }
                case 23: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    StateDelegate delegate = ref.b0;
                    // The property reference VideoPlayer.n0[5] is only null-checked, and the value
                    // comes straight from the delegate's holder.
                    mw5 property = VideoPlayer.n0[5];
                    delegate.getClass();
                    property.getClass();
                    return ((StateHolder) delegate.holder).value;
                }
                case 24: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    Object result = ref.Y;
                    return result;
                }
                case 25: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    Object result = ref.V;
                    return result;
                }
                case 26: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    Object result = ref.W;
                    return result;
                }
                case 27: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    Object result = ref.S;
                    return result;
                }
                case 28: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    return ref.v0();
                }
                default: {
                    Object[] array = (Object[]) args;
                    VideoPlayer ref = (VideoPlayer) array[0];
                    array.getClass();
                    Object result = ref.U;
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // The caught Throwable itself propagates without wrapping, including the
            // UnsupportedPipException from id 16.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the wrapped calls through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException and the
        // original object is thrown.
        throw (T) thrown;
    }
}

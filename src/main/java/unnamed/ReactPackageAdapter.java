/*
 * Acts as a family of small callbacks behind seven interfaces. The kind fixed at construction
 * decides what each interface method does, and any kind a method does not name falls to that
 * method's default branch. The playback branches convert requests and track counts to and from
 * Bundles, rank codecs by name, adjust playback controls and route events for a worker. get serves
 * as a Provider for MainReactPackage factory results. Static helpers build and throw exceptions
 * with a given message.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.facebook.react.shell.MainReactPackage;

import java.util.Objects;

import javax.inject.Provider;

public final class ReactPackageAdapter implements Provider, CommandHandler, Consumer2, ValueMapper, CodecSelector, ListFactory, Handler2 {
    
    
    /**
     * Appends the number to the text, so (3, "bad index ") throws IllegalStateException with the
     * message "bad index 3".
     */
    public static void throwIllegalState(int i, String str) {
        String str2 = new StringBuilder(str).append(i).toString();
        throw new IllegalStateException( str2 );
    }
    public static void throwRuntime(String str){
        throw new RuntimeException(str);
    }
    public static void throwIndexOutOfBounds(String str){
        throw new IndexOutOfBoundsException(str);
    }
    
    /**
     * Fixed per instance. Each interface method switches on it separately, so one number can mean
     * different things in invoke, apply_2, dispatch, handleEvent and get.
     */
    public final int kind;
    
    public ReactPackageAdapter(int i) {
        this.kind = i;
    }
    

    @Override public void invoke(Object obj) {
        switch( this.kind ){
            // Kind 16 sets repeat mode 1. Every other kind mutes the control by setting its volume
            // to 0.
            case 16:
                PlaybackControl control = (PlaybackControl)obj;
                control.setRepeat(1);
                return;
            default:
                PlaybackControl mutedControl = (PlaybackControl)obj;
                mutedControl.setVolume(0.0F);
                return;
        }
    }
    
    @Override public int getCodecPriority(Object obj) {
        String name = ((CodecInfo)obj).name;
        // Names starting with OMX.google or c2.android get priority 1. Every other name gets 0,
        // except that below API 26 the one named raw audio decoder gets -1. From API 26 on, that
        // decoder also gets 0.
        if ( !name.startsWith("OMX.google") && !name.startsWith("c2.android") ) {
            if( Build.VERSION.SDK_INT < 26 ){
                return name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
            } else{
                return 0;
            }
        }
        return 1;
    }
    
    @Override public Object apply_2(Object obj) {
        int kind = this.kind;
        switch( kind ){
            
            // Serializes a PlaybackRequest. The uri is always written, while null strings and zero
            // ints are left out. The default branch reads missing ints back as 0, so offset and
            // duration survive a round trip.
            case 23:
                PlaybackRequest request = (PlaybackRequest) obj;
                // getClass acts as a null check: a null request throws NullPointerException before
                // any Bundle is built.
                request.getClass();
                Bundle bundle = new Bundle();
                bundle.putParcelable( PlaybackRequest.KEY_URI,request.uri);
                String title = request.title;
                if( title != null ){
                    bundle.putString(PlaybackRequest.KEY_TITLE,title );
                }
                
                title = request.subtitle;
                if( title != null ){
                    bundle.putString(PlaybackRequest.KEY_SUBTITLE,title );
                }
                
                kind = request.offset;
                if( kind != 0 ){
                    bundle.putInt(PlaybackRequest.KEY_OFFSET,kind );
                }
                
                kind = request.duration;
                if( kind != 0 ){
                    bundle.putInt(PlaybackRequest.KEY_DURATION,kind );
                }
                
                title = request.artist;
                if( title != null ){
                    bundle.putString(PlaybackRequest.KEY_ARTIST,title );
                }
                
                title = request.album;
                if( title != null ){
                    bundle.putString(PlaybackRequest.KEY_ALBUM,title );
                }
                
                return bundle;
            // Follows the same omission rule as kind 23. For example, count 0, index 2 and flags 0
            // yield a Bundle holding only the index key.
            case 22:
                TrackCounts counts = (TrackCounts) obj;
                counts.getClass();
                Bundle bundle2 = new Bundle();
                kind = counts.count;
                if( kind != 0 ){
                    bundle2.putInt(TrackCounts.KEY_COUNT,kind);
                }
                
                kind = counts.index;
                if( kind != 0 ){
                    bundle2.putInt(TrackCounts.KEY_INDEX,kind);
                }
                
                kind = counts.flags;
                if( kind != 0 ){
                    bundle2.putInt(TrackCounts.KEY_FLAGS,kind);
                }
                
                return bundle2;
            // Rebuilds a PlaybackRequest from a Bundle in the layout written by kind 23.
            default:
                Bundle source = (Bundle) obj;
                Uri uri = (Uri)source.getParcelable(PlaybackRequest.KEY_URI);
                // A Bundle without the uri key makes getClass throw NullPointerException. Missing
                // ints default to 0 and missing strings come back null.
                uri.getClass();
                String titleText = source.getString(PlaybackRequest.KEY_TITLE);
                String subtitleText = source.getString(PlaybackRequest.KEY_SUBTITLE);
                int offset = source.getInt(PlaybackRequest.KEY_OFFSET,0);
                int duration = source.getInt(PlaybackRequest.KEY_DURATION,0);
                String artistText = source.getString(PlaybackRequest.KEY_ARTIST);
                String albumText = source.getString(PlaybackRequest.KEY_ALBUM);
                PlaybackRequestBuilder builder = new PlaybackRequestBuilder();
                builder.uri = uri;
                builder.title = StringHelpers.orEmpty(titleText);
                builder.subtitle = subtitleText;
                builder.offset = offset;
                builder.duration = duration;
                builder.artist = artistText;
                builder.album = albumText;
                PlaybackRequest restored = new PlaybackRequest(builder);
                return restored;
        }
    }
    
    @Override public void dispatch(Command command, int i) throws RemoteException {
        switch( this.kind ){
            // Kinds 25 and 26 only null-check the command and never send anything. Any other kind
            // sends i, which may throw RemoteException.
            case 26:
                command.getClass();
                return;
            case 25:
                command.getClass();
                return;
            default:
                command.send(i);
                return;
        }
    }
    
    @Override public Object createUnsupported(RendererContext context, PeriodKey periodKey, int i) {
        // The context is null-checked, then ClassCastException is thrown for every input, so this
        // method never returns an object.
        context.getClass();
        throw new ClassCastException();
    }
    
    @Override public void handleEvent(TrackHolder holder) {
        switch( this.kind ){
            
            // Posts a kind-20 DispatchTask3 wrapping the worker onto that same worker.
            // requireNonNull fails fast when the holder has no worker.
            case 20:
                PlaybackWorker worker = holder.worker;
                Objects.requireNonNull(worker);
                DispatchTask3 task = new DispatchTask3(20, worker);
                worker.post(task);
                break;
            case 19:
                holder.sink.post(26,new IndexedEvent(29));
                break;
            case 18:
                // Only when the holder has a target does this assert that the caller runs on the
                // worker handler's looper. It also null-checks the worker and its queue.
                if( holder.hasTarget() ){
                    PlaybackWorker checkedWorker = holder.worker;
                    checkedWorker.getClass();
                    StateChecks.checkCondition(Looper.myLooper() == checkedWorker.handler.getLooper() );
                    checkedWorker.queue.getClass();
                }
                break;
            // Kinds other than 18, 19 and 20 throw ClassCastException.
            default:
                throw new ClassCastException();
        }
    }

    /**
     * Kinds 0 to 11 each map to one MainReactPackage factory method. Any other kind, negatives
     * included, falls through to d().
     */
    @Override public Object get() {
        int kind = this.kind;
        switch( kind ){
            case 11:
                return MainReactPackage.h();
            case 10:
                return MainReactPackage.c();
            case 9:
                return MainReactPackage.i();
            case 8:
                return MainReactPackage.q();
            case 7:
                return MainReactPackage.b();
            case 6:
                return MainReactPackage.m();
            case 5:
                return MainReactPackage.f();
            case 4:
                return MainReactPackage.g();
            case 3:
                return MainReactPackage.a();
            case 2:
                return MainReactPackage.n();
            case 1:
                return MainReactPackage.l();
            case 0:
                return MainReactPackage.j();
        }
        return MainReactPackage.d();
    }
    
}

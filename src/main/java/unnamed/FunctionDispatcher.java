/*
 * Runs one of many small operations through the Function1 interface, chosen by an opcode fixed at
 * construction. Each case casts its argument to the shape it expects: a list of callbacks, an
 * Object[] of arguments, a view, or nothing at all. The list cases check how many callbacks they
 * got and wrap them in WrappedFunction or ComposedFunction objects. Other cases report device and
 * runtime facts or act on web views and bottom sheet host views. Any throwable, including a
 * checked one, passes out unchanged through sneakyThrow.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import expo.modules.eternalbottomsheet.EternalBottomSheetHostView;
import expo.modules.webview.DomWebView;
import expo.modules.webview.ScrollToParam;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher implements Function1
{
    /**
     * The id becomes the opcode that selects the switch case on every invoke.
     */
    public FunctionDispatcher( int id )
    {
        opcode = id;
    }

    /**
     * The marker only picks this overload, which always selects opcode 15 and so returns
     * BuildConfig.FLAVOR.
     */
    public FunctionDispatcher( DefaultMarker marker )
    {
        opcode = 15;
    }

    @Override
    public final Object invoke( Object obj )
    {
        try {
            switch( opcode ) {
            // Catches every opcode without its own case, such as 25, 26 or a negative number. The
            // argument must be an EternalBottomSheetHostView, or the cast throws
            // ClassCastException.
            default: {
                ViewGroup group = (ViewGroup)obj;
                return ((EternalBottomSheetHostView)group).getReactChildCount();
            }

            case 15:
                return BuildConfig.FLAVOR;

            case 14: {
                AgpManifest agpmanifest = (AgpManifest)obj;
                return AgpManifestJVMParserKt.agpManifestFromJson( agpmanifest );
            }

            case 13: {
                List list = (List)obj;
                // Opcodes 13, 12 and 6 take exactly one callback. On any other size
                // reportParamCount runs first, and if it returns, throw null raises a
                // NullPointerException.
                if( list.size() != 1 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 1 params, but %d were given.", list.size() );
                    throw null;
                }
                Function1 function1 = (Function1)list.get( 0 );
                // The inner id differs from the opcode: 13 maps to 7, 12 to 6 and 6 to 5.
                return new WrappedFunction( 7, function1 );
            }

            case 12: {
                List list1 = (List)obj;
                if( list1.size() != 1 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 1 params, but %d were given.", list1.size() );
                    throw null;
                }
                Function1 function1_1 = (Function1)list1.get( 0 );
                return new WrappedFunction( 6, function1_1 );
            }

            case 11: {
                // Meta Quest headsets report an Oculus or Meta manufacturer and a "Quest" model
                boolean flag = true;
                String manufacturer = Build.MANUFACTURER;
                // For example, manufacturer "Oculus" with model "Quest 2" gives true. A
                // manufacturer outside the two prefixes gives false without the model being read.
                if( CharSequenceExt.startsWith( manufacturer, "Oculus", true ) || CharSequenceExt.startsWith( manufacturer, "Meta", true ) ) {
                    String model = Build.MODEL;
                    if( !StringOps.contains( model, "Quest", false ) )
                        flag = false;
                } else
                {
                    flag = false;
                }
                return flag;
            }

            case 10: {
                // Takes the part after the last "-" (here the whole string, since it has none) and
                // splits it on ".", so "58.0.23" becomes ["58", "0", "23"]. Each part must parse
                // as an integer and at least three parts must exist, or the parse or get(2) below
                // throws.
                Iterable list2 = (Iterable)StringOps.split( (CharSequence)ListOps.last( StringOps.split( "58.0.23", new String[] {
                    "-"
                }, 6 ) ), new String[] {
                    "."
                }, 6 );
                // The capacity is the source's size when it is a collection, otherwise 10.
                ArrayList inlinearraylist = new ArrayList( IterableOps.collectionSizeOrDefault( list2, 10 ) );
                for( String s1 : (Iterable<String>)list2 )
                    inlinearraylist.add( Integer.valueOf( Integer.parseInt( s1 ) ) );

                Pair[] pairs = new Pair[4];
                int major = ((Number) (inlinearraylist.get( 0 ))).intValue();
                int minor = ((Number) (inlinearraylist.get( 1 ))).intValue();
                int patch = ((Number) (inlinearraylist.get( 2 ))).intValue();
                pairs[0] = new Pair<>( "version", "58.0.23" );
                pairs[1] = new Pair<>( "major", Integer.valueOf( major ) );
                pairs[2] = new Pair<>( "minor", Integer.valueOf( minor ) );
                pairs[3] = new Pair<>( "patch", Integer.valueOf( patch ) );
                // Gives {version="58.0.23", major=58, minor=0, patch=23}.
                return MapOps.mapOf( pairs );
            }

            case 9:
                // A random (version 4) UUID, new on every call.
                return UUID.randomUUID().toString();

            case 8: {
                // Name-based (version 5, SHA-1) UUID from a namespace UUID and a name
                Object[] args = (Object[])obj;
                // args[0] is the name and args[1] is the namespace UUID string.
                Object nameArg = args[0];
                String namespace = (String)args[1];
                String name = (String)nameArg;
                UUID namespaceUuid;
                try {
                    namespaceUuid = UUID.fromString( namespace );
                } catch( IllegalArgumentException e ) {
                    String message = StringConcat.concat( "Namespace: `", namespace,
                            "` is not a valid namespace. Namespace should be a valid UUID string" );
                    // A malformed namespace becomes a ModuleException that quotes the bad string,
                    // rather than letting the IllegalArgumentException through.
                    throw new ModuleException( message, null );
                }
                MessageDigest digest = MessageDigest.getInstance( "SHA-1" );
                // The namespace is hashed as its 16 raw bytes in big-endian order (ByteBuffer's
                // default), followed by the name's bytes.
                ByteBuffer namespaceBuffer = ByteBuffer.wrap( new byte[16] );
                namespaceBuffer.putLong( namespaceUuid.getMostSignificantBits() );
                namespaceBuffer.putLong( namespaceUuid.getLeastSignificantBits() );
                digest.update( namespaceBuffer.array() );
                digest.update( name.getBytes( TextCharsets.DEFAULT ) );
                byte[] hash = digest.digest();
                // version 5 and RFC 4122 variant bits
                hash[6] = (byte)(hash[6] & 0xf | 0x50);
                hash[8] = (byte)(hash[8] & 0x3f | 0x80);
                // SHA-1 yields 20 bytes; only the first 16 are read into the two longs and the
                // last 4 are dropped.
                ByteBuffer hashBuffer = ByteBuffer.wrap( hash );
                long mostSigBits = hashBuffer.getLong();
                long leastSigBits = hashBuffer.getLong();
                return new UUID( mostSigBits, leastSigBits ).toString();
            }

            case 7:
                // Returns null when the http.agent system property is not set.
                return System.getProperty( "http.agent" );

            case 6: {
                List list3 = (List)obj;
                if( list3.size() != 1 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 1 params, but %d were given.", list3.size() );
                    throw null;
                }
                Function1 function1_2 = (Function1)list3.get( 0 );
                return new WrappedFunction( 5, function1_2 );
            }

            case 5: {
                List list4 = (List)obj;
                // Opcodes 5 down to 0 each need exactly two callbacks, passed in list order to a
                // ComposedFunction. The inner ids run 14, 13, 12, 11, 10 and 9 for opcodes 5, 4,
                // 3, 2, 1 and 0.
                if( list4.size() != 2 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 2 params, but %d were given.", list4.size() );
                    throw null;
                }
                Function1 function1_3 = (Function1)list4.get( 0 );
                Function1 function1_4 = (Function1)list4.get( 1 );
                return new ComposedFunction( function1_3, function1_4, 14 );
            }

            case 4: {
                List list5 = (List)obj;
                if( list5.size() != 2 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 2 params, but %d were given.", list5.size() );
                    throw null;
                }
                Function1 function1_5 = (Function1)list5.get( 0 );
                Function1 function1_6 = (Function1)list5.get( 1 );
                return new ComposedFunction( function1_5, function1_6, 13 );
            }

            case 3: {
                List list6 = (List)obj;
                if( list6.size() != 2 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 2 params, but %d were given.", list6.size() );
                    throw null;
                }
                Function1 function1_7 = (Function1)list6.get( 0 );
                Function1 function1_8 = (Function1)list6.get( 1 );
                return new ComposedFunction( function1_7, function1_8, 12 );
            }

            case 2: {
                List list7 = (List)obj;
                if( list7.size() != 2 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 2 params, but %d were given.", list7.size() );
                    throw null;
                }
                Function1 function1_9 = (Function1)list7.get( 0 );
                Function1 function1_10 = (Function1)list7.get( 1 );
                return new ComposedFunction( function1_9, function1_10, 11 );
            }

            case 1: {
                List list8 = (List)obj;
                if( list8.size() != 2 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 2 params, but %d were given.", list8.size() );
                    throw null;
                }
                Function1 function1_11 = (Function1)list8.get( 0 );
                Function1 function1_12 = (Function1)list8.get( 1 );
                return new ComposedFunction( function1_11, function1_12, 10 );
            }

            case 0: {
                List list9 = (List)obj;
                if( list9.size() != 2 ) {
                    DatePickerUtils.reportParamCount( "Function should have exactly 2 params, but %d were given.", list9.size() );
                    throw null;
                }
                Function1 function1_13 = (Function1)list9.get( 0 );
                Function1 function1_14 = (Function1)list9.get( 1 );
                return new ComposedFunction( function1_13, function1_14, 9 );
            }

            case 16:
                // Milliseconds since boot, not counting deep sleep, boxed as a Double.
                return (double)SystemClock.uptimeMillis();

            case 18: {
                // Root detection: test-keys build, Superuser.apk, or an su binary
                boolean emulator = EmulatorCheck.isEmulator();
                String tags = Build.TAGS;
                return (!emulator && tags != null && StringOps.contains( tags, "test-keys", false ))
                        || new File( "/system/app/Superuser.apk" ).exists()
                        || (!emulator && new File( "/system/xbin/su" ).exists());
            }

            case 17: {
                long l = Runtime.getRuntime().maxMemory();
                // maxMemory returns Long.MAX_VALUE when the heap has no limit, and that case is
                // reported as -1.0.
                return l != Long.MAX_VALUE ? (double)l : -1.0;
            }

            case 19: {
                Object[] args = (Object[])obj;
                Object tagArg = args[0];
                String code = (String)args[1];
                int tag = ((Number)tagArg).intValue();
                DomWebView webView;
                // The registry is read under its lock, while the script is injected after the lock
                // is released.
                synchronized( WebViewRegistry.LOCK ) {
                    WebViewReference entry = (WebViewReference)WebViewRegistry.views.get( tag );
                    if( entry != null )
                        webView = (DomWebView)entry.reference.get();
                    else
                        webView = null;
                }
                // A missing tag or an empty reference returns null instead of Unit, so the caller
                // can tell no view was reached.
                if( webView == null )
                    return null;
                webView.injectJavaScript( code );
                return Unit.INSTANCE;
            }

            case 20: {
                // Opcodes 20 to 22 take an Object[] whose first element is the DomWebView. Opcodes
                // 23, 24, 27 and 28 take the view itself.
                Object[] args = (Object[])obj;
                Object webView = args[0];
                ScrollToParam scrollTo = (ScrollToParam)args[1];
                ((DomWebView)webView).scrollTo( scrollTo );
                return Unit.INSTANCE;
            }

            case 21: {
                Object[] args = (Object[])obj;
                Object webView = args[0];
                String script = (String)args[1];
                ((DomWebView)webView).injectJavaScript( script );
                return Unit.INSTANCE;
            }

            case 22: {
                Object[] args = (Object[])obj;
                ((DomWebView)args[0]).forceReload();
                return Unit.INSTANCE;
            }

            case 23: {
                View view = (View)obj;
                ((DomWebView)view).onViewDestroys$expo_dom_webview_release();
                return Unit.INSTANCE;
            }

            case 24: {
                View view = (View)obj;
                ((DomWebView)view).reload();
                return Unit.INSTANCE;
            }

            case 27: {
                View view = (View)obj;
                ((EternalBottomSheetHostView)view).destroy();
                return Unit.INSTANCE;
            }

            case 28: {
                View view = (View)obj;
                ((EternalBottomSheetHostView)view).applyProps();
                return Unit.INSTANCE;
            }
            }
        } catch( Throwable thrown ) {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler treat
            // this path as ending.
            throw sneakyThrow( thrown );
        }
    }

    /**
     * Final, so each instance keeps one behaviour for its whole life.
     */
    public final int opcode;

    // Rethrows checked exceptions (e.g. from MessageDigest) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        // The cast to T is erased at runtime, so the original throwable propagates as-is without
        // being wrapped.
        throw (T)thrown;
    }
}

/*
 * Sets up the app process before React Native starts. onCreate registers the .ttf and .otf files
 * under assets/fonts with ReactFontManager and sets the new-architecture release level. It then
 * scans the base and split APKs for React Native's native libraries stored uncompressed, and may
 * put those in-APK library directories ahead of SoLoader's default sources. Only after that does
 * it load React Native and notify Expo's lifecycle dispatcher. The ReactHost is not built during
 * startup: it is created on the first getReactHost call through a Kotlin lazy made in the
 * constructor.
 */
package teltevex.org.bites;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.Log;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactNativeApplicationEntryPoint;
import com.facebook.react.common.ReleaseLevel;
import com.facebook.react.common.assets.ReactFontManager;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.DirectApkSoSource;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.SysUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import expo.modules.ApplicationLifecycleDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import unnamed.ResultUnwrap;
import unnamed.ReactHostFactory;

public final class MainApplication extends Application implements ReactApplication {
    public static final int DEFAULT_MODE;
    /**
     * Built in the constructor and read only through getReactHost.
     */
    public final Lazy reactHostLazy;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public final ReactHost getReactHost() {
        // The first call runs the factory; Kotlin's default lazy is synchronized, so concurrent
        // first calls still get a single host.
        return (ReactHost) reactHostLazy.getValue();
    }

    // React Native 0.81 still declares this; in the new architecture the app has only its ReactHost.
    @Override
    public final ReactNativeHost getReactNativeHost() {
        throw new UnsupportedOperationException("The app uses getReactHost(); it has no ReactNativeHost");
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Expo's dispatcher builds the lifecycle listeners once from the package providers and
        // keeps them; whichever of onCreate or this method runs first fills it.
        ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig);
    }

    public MainApplication() {
        Lazy reactHostLazy;
        ReactHostFactory factory;
        factory = new ReactHostFactory(17, MainApplication.this);
        // lazy only stores the factory, so the application object is fully constructed before the
        // host is built.
        reactHostLazy = LazyKt.lazy(factory);
        this.reactHostLazy = reactHostLazy;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ReactFontManager fontManager = ReactFontManager.Companion.getInstance();
        Object result;
        // The listing result is either the file-name array or a Kotlin failure object, and
        // exceptionOrNull below tells the two apart.
        try {
            String[] fontFileNames = this.getAssets().list("fonts");
            // A null listing is treated as an empty fonts folder, so nothing is registered.
            if (fontFileNames == null) {
                fontFileNames = new String[0];
            }
            result = fontFileNames;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }

        Throwable throwable = ResultUnwrap.exceptionOrNull(result);
        if (throwable == null) {
            String[] fonts = (String[]) result;
            ArrayList filteredFonts = new ArrayList();
            for (String fontFile : fonts) {
                // Matching is case-sensitive, so "Title.ttf" is registered but "Title.TTF" is
                // skipped.
                if (StringsKt.endsWith(fontFile, ".ttf", false) || StringsKt.endsWith(fontFile, ".otf", false)) {
                    filteredFonts.add(fontFile);
                }
            }

            Iterator fontIterator = filteredFonts.iterator();

            while (fontIterator.hasNext()) {
                String fontFile = (String) fontIterator.next();
                Object registration;
                try {
                    // The font name is the file name without its last extension:
                    // "My.Font-Bold.otf" registers as "My.Font-Bold".
                    String fontName = StringsKt.substringBeforeLast(fontFile, '.', fontFile);
                    Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/" + fontFile);
                    fontManager.addCustomFont(fontName, typeface);
                    registration = Unit.INSTANCE;
                } catch (Throwable e) {
                    registration = ResultKt.createFailure(e);
                }

                Throwable registrationError = ResultUnwrap.exceptionOrNull(registration);
                if (registrationError != null) {
                    // A font that fails to load is logged and skipped, and the loop goes on with
                    // the remaining files.
                    Log.w("AppFonts", "Unable to register " + fontFile, registrationError);
                }
            }
        } else {
            // If the folder cannot be listed, font registration is skipped but startup continues.
            Log.w("AppFonts", "Unable to read embedded fonts", throwable);
        }

        DefaultNewArchitectureEntryPoint entryPoint = DefaultNewArchitectureEntryPoint.INSTANCE;
        ReleaseLevel releaseLevel;
        try {
            // "stable" upper-cases to "STABLE", which valueOf resolves; the catch falls back to
            // the same STABLE value.
            String stageName = "stable".toUpperCase(Locale.ROOT);
            releaseLevel = ReleaseLevel.valueOf(stageName);
        } catch (IllegalArgumentException stage) {
            releaseLevel = ReleaseLevel.STABLE;
        }

        entryPoint.setReleaseLevel(releaseLevel);

        // The base APK comes first, followed by any split APKs, and that order carries into the
        // scan and into nativeSources.
        Collection apkPaths = (Collection) CollectionsKt.listOf(this.getApplicationInfo().sourceDir);
        String[] splitDirs = this.getApplicationInfo().splitSourceDirs;
        if (splitDirs == null) {
            splitDirs = new String[0];
        }

        ArrayList allApkPaths = new ArrayList<>(apkPaths.size() + splitDirs.length);
        allApkPaths.addAll(apkPaths);
        CollectionsKt.addAll(allApkPaths, splitDirs);
        String[] supportedAbis = SysUtil.getSupportedAbis();
        List abis = ArraysKt.toList(supportedAbis);
        // If this flag bit is set, or the device reports fewer than two ABIs, the scan below is
        // skipped and nativeSources stays empty, so SoLoader keeps its default sources.
        boolean extractsNativeLibs = (this.getApplicationInfo().flags & 0x10000000) != 0;
        Set nativeSources = SetsKt.emptySet();
        if (!extractsNativeLibs && abis.size() >= 2) {
            Set requiredLibs = ArraysKt.toSet(new String[]{"libreactnative.so", "libc++_shared.so"});
            Iterable abiIterable = (Iterable) abis;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(abiIterable, 10));
            // The LinkedHashMap keeps the ABIs in the order SysUtil reports them, and its capacity
            // is never below 16.
            LinkedHashMap storedLibsByAbi = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object abi : abiIterable) {
                storedLibsByAbi.put(abi, new LinkedHashSet<>());
            }

            // Every break out of this block leaves nativeSources empty, because it is assigned
            // only at the block's end.
            scan:
            {
                Iterator apkIterator = allApkPaths.iterator();
                while (apkIterator.hasNext()) {
                    ZipFile apk;
                    try {
                        apk = new ZipFile((String) apkIterator.next());
                    } catch (IOException e) {
                        // One APK that cannot be opened ends the whole scan.
                        break scan;
                    }

                    try {
                        for (Map.Entry entry : (Set<Map.Entry>) storedLibsByAbi.entrySet()) {
                            String arch = (String) entry.getKey();
                            Set libs = (Set) entry.getValue();
                            for (String lib : (Set<String>) requiredLibs) {
                                ZipEntry libEntry = apk.getEntry("lib/" + arch + "/" + lib);
                                // Only stored (uncompressed) entries count
                                if (libEntry != null && libEntry.getMethod() == 0) {
                                    // A set fills up across all APKs, so a library found in a
                                    // split APK counts for that ABI.
                                    libs.add(lib);
                                }
                            }
                        }
                    } catch (Throwable error) {
                        try {
                            // Lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            // The APK is closed with any close failure attached to the original
                            // error, which is then rethrown. An IOException ends the scan; any
                            // other throwable propagates out of onCreate.
                            CloseableKt.closeFinally(apk, error);
                            throw error;
                        } catch (IOException e) {
                            break scan;
                        }
                    }

                    try {
                        apk.close();
                    } catch (IOException e) {
                        // A failed close ends the scan as well.
                        break scan;
                    }
                    if (((Set) MapsKt.getValue(storedLibsByAbi, CollectionsKt.first(abis))).containsAll((Collection) requiredLibs)) {
                        break scan;
                    }
                }

                Collection storedLibSets = storedLibsByAbi.values();
                if (storedLibSets.isEmpty()) {
                    break scan;
                }
                boolean anyComplete = false;
                for (Object storedLibs : storedLibSets) {
                    if (((Set) storedLibs).containsAll((Collection) requiredLibs)) {
                        anyComplete = true;
                        break;
                    }
                }
                // The sources are built only when at least one ABI has every required library
                // stored.
                if (!anyComplete) {
                    break scan;
                }

                // Each entry has the form apkPath!/lib/abi, one for every APK and ABI pair,
                // grouped by APK: a base and one split on a two-ABI device give four entries.
                nativeSources = new LinkedHashSet<>();
                for (String apkPath : (ArrayList<String>) allApkPaths) {
                    ArrayList libDirs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(abiIterable, 10));
                    Iterator abiIterator = abiIterable.iterator();

                    while (abiIterator.hasNext()) {
                        libDirs.add(apkPath + "!/lib/" + (String) abiIterator.next());
                    }

                    CollectionsKt.addAll(nativeSources, libDirs);
                }
            }
        }

        // SoLoader is initialized with the merged-library mapping before the direct-APK source is
        // put ahead of the sources that init set up.
        if (!((Collection) nativeSources).isEmpty()) {
            try {
                // Lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                SoLoader.init(this, OpenSourceMergedSoMapping.INSTANCE);
                SoLoader.prependSoSource(new DirectApkSoSource(nativeSources));
            } catch (IOException e) {
                // A failure here is logged, and startup continues with SoLoader's default sources.
                Log.w("AppNativeLoader", "Keeping default native library sources", e);
            }
        }

        // This runs after the native source setup above, so any prepended source is already
        // registered when React Native loads.
        ReactNativeApplicationEntryPoint.loadReactNative(this);
        // Expo's listeners are notified last, once React Native has been loaded.
        ApplicationLifecycleDispatcher.onApplicationCreate(this);
    }
}
